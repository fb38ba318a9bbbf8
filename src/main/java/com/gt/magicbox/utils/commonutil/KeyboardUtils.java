package com.gt.magicbox.utils.commonutil;

import android.app.Activity;
import android.view.View;

/**
 * Soft keyboard helpers: the fast-account module's KeyboardUtils, with the view's own context.
 */
public final class KeyboardUtils {
    private KeyboardUtils() {
    }

    public static void showSoftInput(Activity activity) {
        com.gt.fast_account.KeyboardUtils.showSoftInput(activity);
    }

    public static void showSoftInput(View view) {
        com.gt.fast_account.KeyboardUtils.showSoftInput(view, view.getContext());
    }

    public static void hideSoftInput(Activity activity) {
        com.gt.fast_account.KeyboardUtils.hideSoftInput(activity);
    }

    public static void hideSoftInput(View view) {
        com.gt.fast_account.KeyboardUtils.hideSoftInput(view, view.getContext());
    }
}
