// Stand-in for ShortcutBadger (me.leolin, a fork with applyCount(Context,int,int)): sets launcher badge counts through the standard badge broadcast and Notification.number, on Xiaomi through the fork's MIBadgeHelper notification.
package me.leolin.shortcutbadger;

import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import me.leolin.shortcutbadger.util.MIBadgeHelper;

public final class ShortcutBadger {
    public static final String ACTION_BADGE_COUNT_UPDATE = "android.intent.action.BADGE_COUNT_UPDATE";

    private ShortcutBadger() {
    }

    /**
     * Broadcasts the app's badge count (0 clears it) for the launcher activity; false when the
     * app has no launcher activity. Xiaomi's launcher badges from a notification: there the count
     * goes to MIBadgeHelper, whose notification carries the app icon.
     */
    public static boolean applyCount(Context context, int appIcon, int badgeCount) {
        if ("Xiaomi".equalsIgnoreCase(Build.MANUFACTURER)) {
            MIBadgeHelper.show(context, appIcon, badgeCount);
            return true;
        }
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
