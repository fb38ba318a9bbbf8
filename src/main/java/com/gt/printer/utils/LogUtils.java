package com.gt.printer.utils;

import android.util.Log;

/**
 * Logcat output of the print module under one tag (or the tag given).
 */
public class LogUtils {
    private static final String TAG = "gt_printer";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void d(String tag, String msg, String detail) {
        Log.d(tag, msg + " " + detail);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
