/*
 * Thin wrappers around android.util.Log that drop a message unless the shared static mDebuggable
 * is at least the call's level, so a larger value lets more levels through. The one-argument
 * overloads log under the fixed tag in mTag, and the overloads that take a tag use the caller's
 * tag. s and sf print to standard output instead of logcat, and json serializes an object with
 * fastjson before logging it at debug level.
 */
package cn.quaviro.dfchatlib.util;

import android.util.Log;

import com.alibaba.fastjson.JSON;

public class LogUtils {
    public static final int LEVEL_VERBOSE = 1;
    public static final int LEVEL_DEBUG = 2;
    public static final int LEVEL_INFO = 3;
    public static final int LEVEL_WARN = 4;
    public static final int LEVEL_ERROR = 5;
    public static final int LEVEL_SYSTEM = 6;
    public static final int LEVEL_OFF = 0;

    /**
     * OR-ing the values 1 to 6 gives 7, which is above every level constant, so the default passes
     * every check below; at LEVEL_OFF (0) every check fails.
     */
    public static final int LEVEL_ALL = LEVEL_DEBUG | LEVEL_ERROR | LEVEL_INFO | LEVEL_SYSTEM | LEVEL_VERBOSE | LEVEL_WARN;
    private static int mDebuggable = LEVEL_ALL; // 默认打开日志打印

    private static String mTag = "bingo_im";

    public static void v(String msg) {
        if (mDebuggable >= LEVEL_VERBOSE)
            Log.v(mTag, msg);
    }

    public static void d(String msg) {
        if (mDebuggable >= LEVEL_DEBUG)
            Log.d(mTag, msg);
    }

    public static void i(String msg) {
        if (mDebuggable >= LEVEL_INFO)
            Log.i(mTag, msg);
    }

    public static void w(String msg) {
        if (mDebuggable >= LEVEL_WARN)
            Log.w(mTag, msg);
    }

    public static void w(Throwable tr) {
        if (mDebuggable >= LEVEL_WARN)
            Log.w(mTag, "", tr);
    }

    /**
     * A null msg drops the call entirely, even when a Throwable is supplied.
     */
    public static void w(String msg, Throwable tr) {
        if (mDebuggable >= LEVEL_WARN && null != msg)
            Log.w(mTag, msg, tr);
    }

    public static void e(String msg) {
        if (mDebuggable >= LEVEL_ERROR)
            Log.e(mTag, msg);
    }

    /**
     * Gated on the error threshold rather than LEVEL_SYSTEM, and printed between dash rulers on
     * standard output.
     */
    public static void sf(String msg) {
        if (mDebuggable >= LEVEL_ERROR)
            System.out.println("----------" + msg + "----------");
    }

    public static void s(String msg) {
        if (mDebuggable >= LEVEL_ERROR)
            System.out.println(msg);
    }

    /** Logs the text of any object (the network module logs an error's class this way). */
    public static void e(Object msg) {
        if (mDebuggable >= LEVEL_ERROR)
            Log.e(mTag, String.valueOf(msg));
    }

    public static void e(Throwable tr) {
        if (mDebuggable >= LEVEL_ERROR)
            Log.e(mTag, "", tr);
    }

    public static void e(String msg, Throwable tr) {
        if (mDebuggable >= LEVEL_ERROR && null != msg)
            Log.e(mTag, msg, tr);
    }

    public static void v(String tag, String msg) {
        if (mDebuggable >= LEVEL_VERBOSE)
            Log.v(tag, msg);
    }

    public static void d(String tag, String msg) {
        if (mDebuggable >= LEVEL_DEBUG)
            Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        if (mDebuggable >= LEVEL_INFO)
            Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        if (mDebuggable >= LEVEL_WARN)
            Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        if (mDebuggable >= LEVEL_ERROR)
            Log.e(tag, msg);
    }

    /**
     * The tag becomes part of the message text, not the logcat tag; the entry goes through
     * d(String) under mTag.
     */
    public static void json(String tag, Object obj) {
        d(tag + " json = " + JSON.toJSON(obj).toString());
    }
}
