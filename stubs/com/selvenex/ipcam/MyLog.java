// Stand-in for the IP camera SDK's log helper (com.selvenex.ipcam.MyLog): writes to logcat.
package com.selvenex.ipcam;

import android.util.Log;

public class MyLog {

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
