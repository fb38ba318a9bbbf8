package com.gt.magicbox.utils.commonutil;

import android.content.Context;

/**
 * Holds the application context that the helpers of this package read. MyApplication calls
 * {@link #init(Context)} first thing at start.
 */
public final class Utils {
    private static final long FAST_CLICK_INTERVAL = 500;
    private static Context context;
    private static long lastClickTime;

    private Utils() {
    }

    public static void init(Context context) {
        Utils.context = context.getApplicationContext();
    }

    public static Context getContext() {
        if (context != null) {
            return context;
        }
        throw new NullPointerException("u should init first");
    }

    /** True when called again within half a second of the previous call: the second tap is ignored. */
    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime < FAST_CLICK_INTERVAL;
        lastClickTime = now;
        return fast;
    }
}
