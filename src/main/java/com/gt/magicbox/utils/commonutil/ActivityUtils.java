package com.gt.magicbox.utils.commonutil;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * Activities of this app.
 */
public final class ActivityUtils {
    private ActivityUtils() {
    }

    /** Class name of the activity on top of this app's task, or "" when none is known. */
    public static String getTopActivity(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.AppTask> tasks = am == null ? null : am.getAppTasks();
        if (tasks != null && !tasks.isEmpty()) {
            ActivityManager.RecentTaskInfo info = tasks.get(0).getTaskInfo();
            if (info != null && info.topActivity != null) {
                return info.topActivity.getClassName();
            }
        }
        android.app.Activity current = AppManager.getInstance().currentActivity();
        return current == null ? "" : current.getClass().getName();
    }
}
