/*
 * Holds a process-wide static Context set through initAppContext; getAppContext returns null until
 * that call is made.
 */
package com.gt.printer;

import android.content.Context;

public class MyApplication {
    private static Context applicationContext;

    public static void initAppContext(Context appContext) {
        applicationContext = appContext;
    }

    public static Context getAppContext() {
        return applicationContext;
    }
}
