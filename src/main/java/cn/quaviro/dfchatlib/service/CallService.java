/*
 * Foreground service that keeps a notification up while a voice call runs. Tapping the
 * notification opens VoiceCallActivity. Callers bind to get a CallBinder and store the call
 * account in it. That account becomes the notification title when onStartCommand builds the
 * notification, so it should be set before the service is started. The static helpers start and
 * stop the service by explicit intent.
 */
package cn.quaviro.dfchatlib.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import cn.quaviro.dfchatlib.R;
import cn.quaviro.dfchatlib.ui.activity.VoiceCallActivity;

/**
 * 描述：前台服务：语音通话时在通知栏常驻
 */
public class CallService extends Service {
    /**
     * The same channel id is used by both channel blocks in onStartCommand and by the notification
     * builder.
     */
    private static final String channelId = "df_chat_channel_id";
private static final String channelName = "df_chat_channel_name";

    @Override
    public IBinder onBind(Intent intent) {
        // Every bind returns the same binder instance, so all clients share one stored account.
        return callBinder;
    }

    private CallBinder callBinder = new CallBinder();

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName ,NotificationManager.IMPORTANCE_HIGH);
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(notificationChannel);
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
        Intent notificationIntent = new Intent(this, VoiceCallActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);
        // The title is read from the binder at start time; if no account was set it is null, and a
        // later setAccount does not change a notification already shown.
        builder.setContentTitle(callBinder.getAccount())
                .setContentText("语音通话中...")
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.mipmap.default_duofen)
                .setContentIntent(pendingIntent);
         // Android 8.0及以上必须指定 Channel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(
                    channelId,
                    channelName,
                    NotificationManager.IMPORTANCE_MIN // 低优先级避免干扰
            );
            channel.enableLights(false); // 关闭 LED 灯
            channel.setShowBadge(false); // 隐藏角标
            channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(channel);
            builder.setChannelId(channelId); // 关联 Channel
        }
        // The notification is posted under a fixed id, so each further onStartCommand replaces it
        // instead of adding a second one.
        startForeground(5566, builder.build());
        // START_NOT_STICKY: if the system kills the service, it is not recreated until
        // startService is called again.
        return START_NOT_STICKY;
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passing true also removes the ongoing notification when the service ends.
        stopForeground(true);
    }

    /**
     * Holds the call account for the service; the field lives on the binder, not the service.
     */
    public class CallBinder extends Binder{
        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        private String account;

    }

    /**
     * Plain startService call; stopService below stops it with an intent built the same way.
     */
    public static void startService (Context context){
        Intent callService = new Intent(context, CallService.class);
        context.startService(callService);
    }

    public static void stopService(Context context){
        Intent callService = new Intent(context, CallService.class);
        context.stopService(callService);
    }
}
