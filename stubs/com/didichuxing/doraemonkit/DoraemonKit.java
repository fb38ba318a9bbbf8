// Stand-in for DoraemonKit (com.didichuxing.doraemonkit): an in-app developer tool panel; the stand-in installs no panel and only records that it was asked to.
package com.didichuxing.doraemonkit;

import android.app.Application;

public class DoraemonKit {
    private static Application application;

    public static void install(Application app) {
        application = app;
    }
}
