package com.gt.magicbox.pgy;

import android.app.Activity;

import com.gt.magicbox.utils.commonutil.LogUtils;

/**
 * Plain stand-in for the helper around the Pgyer beta-distribution SDK (a hosted service that can't
 * be had here, no served package): the screens call checkAndRegister on start; it only records the
 * call, no beta update is ever offered.
 */
public class PgyUpdateHelper {
    private static PgyUpdateHelper helper;

    public static PgyUpdateHelper getHelper() {
        if (helper == null) {
            synchronized (PgyUpdateHelper.class) {
                if (helper == null) {
                    helper = new PgyUpdateHelper();
                }
            }
        }
        return helper;
    }

    public void checkAndRegister(Activity activity) {
        LogUtils.d("pgy beta update check is not available in this build: " + activity.getClass().getSimpleName());
    }
}
