package com.gt.magicbox.utils.commonutil;

import android.app.Activity;

/**
 * Status bar colour.
 */
public final class BarUtils {
    private BarUtils() {
    }

    public static void setStatusBar(Activity activity, int color) {
        StatusBarUtilV1.setStatusBar(activity, color);
    }
}
