// Stand-in for Toast (com.hjq:toast) ToastUtils: the app only initialises it with its application, which it keeps.
package com.hjq.toast;

import android.app.Application;

public class ToastUtils {
    private static Application application;

    public static void init(Application app) {
        application = app;
    }
}
