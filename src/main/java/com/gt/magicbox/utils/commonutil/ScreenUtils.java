package com.gt.magicbox.utils.commonutil;

import android.content.res.Resources;

/**
 * Screen size (the base library's ScreenUtils) with the density and status bar height.
 */
public class ScreenUtils extends com.gt.baselib.utils.ScreenUtils {

    /** Pixels per dp. */
    public static float getDpi() {
        return Utils.getContext().getResources().getDisplayMetrics().density;
    }

    public static int getStatusHeight() {
        Resources resources = Utils.getContext().getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
