package com.gt.printer.utils;

import android.content.Context;

/**
 * Holds the application context for the print module (set by the app at start).
 */
public class Utils {
    private static Context context;

    public static void init(Context context) {
        Utils.context = context.getApplicationContext();
    }

    public static Context getContext() {
        if (context == null) {
            throw new IllegalStateException("Utils.init has not been called");
        }
        return context;
    }
}
