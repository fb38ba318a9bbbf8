package com.gt.magicbox.utils.commonutil;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import java.util.List;

/**
 * Services of this app.
 */
public final class ServiceUtils {
    private ServiceUtils() {
    }

    public static boolean isServiceRunning(String className) {
        ActivityManager am = (ActivityManager) Utils.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> infos = am == null ? null : am.getRunningServices(Integer.MAX_VALUE);
        if (infos != null) {
            for (ActivityManager.RunningServiceInfo info : infos) {
                if (className.equals(info.service.getClassName())) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean stopService(Class<?> cls) {
        return Utils.getContext().stopService(new Intent(Utils.getContext(), cls));
    }
}
