// Stand-in for FlowCamera (com.github.xiaozhou:flowcamera) LogUtil: logs under one tag through android.util.Log.
package com.hbzhou.open.flowcamera.util;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "FlowCamera";

    public static void d(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void e(String message) {
        Log.e(TAG, String.valueOf(message));
    }
}
