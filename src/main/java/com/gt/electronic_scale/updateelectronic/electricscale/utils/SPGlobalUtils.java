package com.gt.electronic_scale.updateelectronic.electricscale.utils;

import android.content.Context;

/**
 * Holds the context the scale manager works in.
 */
public class SPGlobalUtils {
    private static Context context;

    public static void setContext(Context context) {
        SPGlobalUtils.context = context.getApplicationContext();
    }
}
