// Stand-in for ShortcutBadger (me.leolin, a fork with applyCount(Context,int,int)): sets launcher badge counts through the standard badge broadcast and Notification.number.
package me.leolin.shortcutbadger;

import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

public final class ShortcutBadger {
    public static final String ACTION_BADGE_COUNT_UPDATE = "android.intent.action.BADGE_COUNT_UPDATE";

    private ShortcutBadger() {
    }

    /**
     * Broadcasts the app's badge count (0 clears it) for the launcher activity; false when the
     * app has no launcher activity.
     */
    public static boolean applyCount(Context context, int appIcon, int badgeCount) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ComponentName component = launch == null ? null : launch.getComponent();
        if (component == null) {
            return false;
        }
        Intent intent = new Intent(ACTION_BADGE_COUNT_UPDATE);
        intent.putExtra("badge_count", Math.max(0, badgeCount));
        intent.putExtra("badge_count_package_name", component.getPackageName());
        intent.putExtra("badge_count_class_name", component.getClassName());
        context.sendBroadcast(intent);
        return true;
    }

    /** Launchers that badge from notifications read the count from Notification.number. */
    public static void applyNotification(Context context, Notification notification, int badgeCount) {
        notification.number = badgeCount;
    }
}
