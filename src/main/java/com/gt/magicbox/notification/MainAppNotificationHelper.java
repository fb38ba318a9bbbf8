package com.gt.magicbox.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import cn.quaviro.dfchatlib.push.bean.ChatNotifyReceiverRxBean;

import com.gt.magicbox.R;
import com.gt.magicbox.app.MainAppActivity;
import com.gt.magicbox.base.MyApplication;

/**
 * 聊天消息的系统通知，点击回到主页的消息 tab
 */
public class MainAppNotificationHelper {
    private static final String CHANNEL_ID = "df_chat_msg";
    private static int notifyId = 1000;

    public static void showChatNty(ChatNotifyReceiverRxBean bean) {
        if (bean == null) {
            return;
        }
        Context context = MyApplication.getAppContext();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 26 && manager.getNotificationChannel(CHANNEL_ID) == null) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "消息", NotificationManager.IMPORTANCE_HIGH));
        }
        Intent intent = new Intent(context, MainAppActivity.class);
        intent.putExtra(MainAppActivity.DF_CHAT_INDEX, true);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, notifyId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(bean.getTitle())
                .setContentText(bean.getContent())
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        manager.notify(notifyId++, builder.build());
    }
}
