// Stand-in for Tiny (com.zxy.android:tiny): an image compressor the app only initialises with its application.
package com.zxy.tiny;

import android.app.Application;

public class Tiny {
    private static final Tiny INSTANCE = new Tiny();
    private Application application;

    public static Tiny getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        this.application = application;
    }
}
