package com.gt.magicbox.utils.commonutil;

import android.util.Log;

/**
 * The app's log helper: the chat library's LogUtils with the app's web-page log channel added.
 */
public class LogUtils extends cn.quaviro.dfchatlib.util.LogUtils {
    private static final String WEB_TAG = "magicbox_web";

    /** Debug log of any value (e.g. a StringBuilder) under a tag. */
    public static void d(String tag, Object msg) {
        d(tag, String.valueOf(msg));
    }

    /** Logs what the H5 pages and the web bridge report. */
    public static void web(String msg) {
        Log.d(WEB_TAG, String.valueOf(msg));
    }
}
