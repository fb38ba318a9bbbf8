package com.app.jagles.sdk.utils;

import android.util.Log;

/**
 * Debug log of the add-device flow. Lines marked for the file are also kept in memory for the
 * session (the setup report) until {@link #closeFileOutput()}.
 */
public class LogcatUtil {
    private static final StringBuilder sFileLog = new StringBuilder();

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void d(String tag, String msg, boolean toFile) {
        Log.d(tag, msg);
        if (toFile) {
            synchronized (sFileLog) {
                sFileLog.append(tag).append(": ").append(msg).append('\n');
            }
        }
    }

    public static void closeFileOutput() {
        synchronized (sFileLog) {
            sFileLog.setLength(0);
        }
    }
}
