package com.gt.magicbox.utils.commonutil;

import android.app.Activity;

/**
 * Hides the soft keyboard of a screen.
 */
public final class InputMethodUtils {
    private InputMethodUtils() {
    }

    public static void hideInputMethod(Activity activity) {
        KeyboardUtils.hideSoftInput(activity);
    }
}
