/*
 * Shows an unread count as an app-icon badge by posting a notification with id 1 that carries the
 * count through ShortcutBadger. Each call first cancels the previous notification and posts a new
 * one only for a positive count. On Android O and later, the notification is put in a fixed
 * channel that is created before the post.
 */
package me.leolin.shortcutbadger.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import me.leolin.shortcutbadger.ShortcutBadger;

public class MIBadgeHelper {
    /**
     * Assigned on every show call and read by setupNotificationChannel, so that method depends on
     * show having set it first.
     */
    private static NotificationManager mNotificationManager;

    public static void show(Context context, int appIcon, int unreadNum) {
        mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (mNotificationManager == null) {
            return;
        }
        // Because the cancel comes before the count check, a count of zero or less leaves no
        // notification with id 1, which clears the badge, while a positive count replaces the old
        // one.
        mNotificationManager.cancel(1);//这里必须先清理
        if (unreadNum > 0) {//存在未读消息时才发出通知
            Notification.Builder builder = new Notification.Builder(context)
                    .setContentText("您有" + unreadNum + "未读").setSmallIcon(appIcon);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                setupNotificationChannel();
                // From Android O on, the channel id must match the channel just registered; a
                // notification with no matching channel is not shown.
                builder.setChannelId(NOTIFICATION_CHANNEL_ID);
            }
            Notification notification = builder.build();

            //发送角标需要和通知一起
            ShortcutBadger.applyNotification(context, notification, unreadNum);

            mNotificationManager.notify(1, notification);
        }
    }


    private static final String NOTIFICATION_CHANNEL_ID = "df_chat_channel_id";
    private static final String NOTIFICATION_CHANNEL_NAME = "df_chat_channel_name";
    private static void setupNotificationChannel(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //IMPORTANCE_DEFAULT 默认开，弹锁屏通知；IMPORTANCE_HIGH 默认开，弹锁屏通知且能平出
            NotificationChannel channel = new NotificationChannel(NOTIFICATION_CHANNEL_ID,
                    NOTIFICATION_CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
            mNotificationManager.createNotificationChannel(channel);
        }
    }

}
