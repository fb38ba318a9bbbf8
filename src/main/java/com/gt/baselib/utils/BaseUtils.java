package com.gt.baselib.utils;

import android.app.Application;
import android.content.Context;

import com.gt.baselib.app.BaseLibApp;

/**
 * Gives the base library's helpers the application context, kept by {@link BaseLibApp}.
 */
public class BaseUtils {

    public static void init(Application application) {
        BaseLibApp.getInstance().init(application);
    }

    /**
     * Null until init (or BaseLibApp.init) has been called.
     */
    public static Context getContext() {
        return BaseLibApp.getInstance().getAppContext();
    }
}
