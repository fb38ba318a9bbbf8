package com.velleno.utils;

import android.util.Log;

/**
 * Logcat output of the push module, above a level set with {@link #selLevel(int)} (Log.VERBOSE ... Log.ERROR).
 */
public class PushLog {
    private static int level = Log.VERBOSE;

    public static void selLevel(int level) {
        PushLog.level = level;
    }

    public static void v(String tag, String msg) {
        if (level <= Log.VERBOSE) Log.v(tag, msg);
    }

    public static void d(String tag, String msg) {
        if (level <= Log.DEBUG) Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        if (level <= Log.INFO) Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        if (level <= Log.ERROR) Log.e(tag, msg);
    }
}
