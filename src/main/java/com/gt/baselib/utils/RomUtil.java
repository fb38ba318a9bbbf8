package com.gt.baselib.utils;

import android.text.TextUtils;
import android.util.Log;

import java.lang.reflect.Method;

/**
 * Tells which vendor ROM the device runs.
 */
public class RomUtil {
    private static final String KEY_EMUI_VERSION = "ro.build.version.emui";

    /**
     * Huawei's EMUI sets the system property ro.build.version.emui.
     */
    public static boolean isEmui() {
        return !TextUtils.isEmpty(getProp(KEY_EMUI_VERSION));
    }

    private static String getProp(String name) {
        try {
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            Method get = systemProperties.getMethod("get", String.class);
            return (String) get.invoke(null, name);
        } catch (Exception e) {
            Log.e("RomUtil", String.valueOf(e));
            return null;
        }
    }
}
