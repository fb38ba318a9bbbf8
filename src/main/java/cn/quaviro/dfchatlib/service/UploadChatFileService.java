package cn.quaviro.dfchatlib.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import cn.quaviro.dfchatlib.R;
import cn.quaviro.dfchatlib.db.DBManagerChatMsg;
import cn.quaviro.dfchatlib.db.model.ChatMsg;
import cn.quaviro.dfchatlib.mimc.MiMCSendHelper;
import cn.quaviro.dfchatlib.model.msg.DfChatFile;
import cn.quaviro.dfchatlib.model.msg.DfChatImage;
import cn.quaviro.dfchatlib.model.msg.DfChatVideo;
import cn.quaviro.dfchatlib.model.msg.DfChatVoice;
import cn.quaviro.dfchatlib.notice.UpgradeChatMsg;
import cn.quaviro.dfchatlib.oss.OSSHelper;
import cn.quaviro.dfchatlib.oss.OnOssUploadListener;
import cn.quaviro.dfchatlib.util.FileUtils;
import cn.quaviro.dfchatlib.util.LogUtils;
import cn.quaviro.dfchatlib.util.RxBusChat;
import cn.quaviro.dfchatlib.util.StringUtils;

import com.alibaba.fastjson.JSON;

import org.litepal.crud.callback.FindCallback;

/**
 * 上传聊天文件
 * <p>
 * Uploads the file of an image, video, voice or file message that Msg*SendHelper stored as waiting,
 * then sends the message with the file's address. The chat screen follows the upload through
 * UpgradeChatMsg (operation 2: percent, then 100 with the sent content, or -1 when it failed).
 */
public class UploadChatFileService extends Service {
    private static final String CHANNEL_ID = "dfchat_upload";
    private int running;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startForeground(1002, buildNotification());
        if (intent == null) {
            stopWhenIdle();
            return START_NOT_STICKY;
        }
        running++;
        final String msgId = intent.getStringExtra("msg_id");
        DBManagerChatMsg.getInstance().getChatMsg(msgId, new FindCallback<ChatMsg>() {
            @Override
            public void onFinish(ChatMsg chatMsg) {
                if (chatMsg == null) {
                    LogUtils.e("UploadChatFileService no message " + msgId);
                    finished();
                    return;
                }
                upload(intent, chatMsg);
            }
        });
        return START_NOT_STICKY;
    }

    private void upload(final Intent intent, final ChatMsg chatMsg) {
        final String type = intent.getStringExtra("msg_type");
        final String path = intent.getStringExtra("msg_file_path");
        final String toAccount = intent.getStringExtra("msg_to_account");
        final int sessionType = intent.getIntExtra("msg_session_type", 1);
        final boolean isUniGroup = intent.getBooleanExtra("msg_is_unlimited_group", false);
        String fileName = chatMsg.getMsgId() + "_" + FileUtils.getFileName(path);
        OSSHelper.getHelper().upload(this, fileName, path, new OnOssUploadListener() {
            @Override
            public void onSuccessful(String url) {
                String content = content(intent, type, url);
                String pktId = MiMCSendHelper.getInstance().sendFileMessage(sessionType, chatMsg, content.getBytes(), isUniGroup);
                chatMsg.setPercent(100);
                chatMsg.setSendState(StringUtils.isEmpty(pktId) ? 2 : 0);
                DBManagerChatMsg.getInstance().saveChatMsg(chatMsg);
                RxBusChat.get().post(new UpgradeChatMsg(UpgradeChatMsg.CHAT_MSG_UPLOADING, toAccount, chatMsg.getMsgId(),
                        StringUtils.isEmpty(pktId) ? -1 : 100, content));
                finished();
            }

            @Override
            public void onFail(String errorMsg) {
                LogUtils.e("UploadChatFileService upload " + errorMsg);
                chatMsg.setSendState(2);
                DBManagerChatMsg.getInstance().saveChatMsg(chatMsg);
                RxBusChat.get().post(new UpgradeChatMsg(UpgradeChatMsg.CHAT_MSG_UPLOADING, toAccount, chatMsg.getMsgId(), -1));
                finished();
            }

            @Override
            public void onProgress(long currentSize, long totalSize) {
                int percent = totalSize <= 0 ? 0 : (int) (currentSize * 100 / totalSize);
                if (percent < 100) {
                    RxBusChat.get().post(new UpgradeChatMsg(UpgradeChatMsg.CHAT_MSG_UPLOADING, toAccount, chatMsg.getMsgId(), percent));
                }
            }
        });
    }

    /** The message content for the uploaded file, as the chat reads it for each type. */
    private static String content(Intent intent, String type, String url) {
        if ("VIDEO".equals(type)) {
            DfChatVideo video = new DfChatVideo();
            video.setContent(url);
            video.setWidth(intent.getDoubleExtra("width", 200));
            video.setHeight(intent.getDoubleExtra("height", 200));
            video.setLengthTime(intent.getDoubleExtra("lengthTime", 0));
            return JSON.toJSONString(video);
        } else if ("VOICE".equals(type)) {
            DfChatVoice voice = new DfChatVoice();
            voice.setContent(url);
            voice.setLengthTime(intent.getDoubleExtra("lengthTime", 0));
            return JSON.toJSONString(voice);
        } else if ("FILE".equals(type)) {
            DfChatFile file = new DfChatFile();
            file.setFileUrl(url);
            file.setFileName(intent.getStringExtra("fileName"));
            file.setFileSuffix(intent.getStringExtra("fileSuffix"));
            file.setFileSize(intent.getDoubleExtra("fileSize", 0));
            return JSON.toJSONString(file);
        }
        DfChatImage image = new DfChatImage();
        image.setContent(url);
        image.setWidth(intent.getDoubleExtra("width", 200));
        image.setHeight(intent.getDoubleExtra("height", 200));
        return JSON.toJSONString(image);
    }

    private void finished() {
        running--;
        stopWhenIdle();
    }

    private void stopWhenIdle() {
        if (running <= 0) {
            stopForeground(true);
            stopSelf();
        }
    }

    private Notification buildNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, getString(R.string.uploading), NotificationManager.IMPORTANCE_LOW));
        }
        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(getString(R.string.uploading))
                .build();
    }
}
