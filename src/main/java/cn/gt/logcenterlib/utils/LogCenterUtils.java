package cn.gt.logcenterlib.utils;

import android.util.Log;

import cn.gt.logcenterlib.LogCenter;

/**
 * Debug log that also goes to the log centre: printed when LogCenter prints logs, and saved as a
 * "ui" entry (event = tag) to the batched log files that LogCenter.uploadFile sends.
 */
public class LogCenterUtils {
    private static final String TAG = "LogCenter";

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (LogCenter.getInstance().isPrintLog()) {
            Log.d(tag, msg);
        }
        LogCenter.getInstance().logUISave(tag, msg);
    }
}
