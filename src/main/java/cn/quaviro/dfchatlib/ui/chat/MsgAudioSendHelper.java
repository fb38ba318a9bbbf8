/*
 * Sends a recorded voice clip. sendAudioFile wraps the local path and duration in a voice payload
 * and asks MiMCSendHelper for the outgoing ChatMsg. It reports failure through OnSendListener when
 * the peer has deleted or blocked the user, or when the file is missing. Otherwise it passes the
 * message id and file details to UploadChatFileService for upload.
 */
package cn.quaviro.dfchatlib.ui.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import cn.quaviro.dfchatlib.app.AppConst;
import cn.quaviro.dfchatlib.app.ChatFriendInfoCached;
import cn.quaviro.dfchatlib.db.model.ChatMsg;
import cn.quaviro.dfchatlib.mimc.MiMCSendHelper;
import cn.quaviro.dfchatlib.mimc.common.MsgHelper;
import cn.quaviro.dfchatlib.model.msg.DfChatVoice;
import cn.quaviro.dfchatlib.service.UploadChatFileService;
import cn.quaviro.dfchatlib.ui.chat.iml.OnSendListener;
import cn.quaviro.dfchatlib.util.LogUtils;

import com.alibaba.fastjson.JSON;

import java.io.File;
import java.util.List;

/**
 * 发送语音消息
 */
public class MsgAudioSendHelper {

    private static MsgAudioSendHelper helper;

    private MsgAudioSendHelper() {
    }

    /**
     * Lazy single instance, guarded by a double check under the class lock.
     */
    public static MsgAudioSendHelper getHelper() {
        if (helper == null) {
            synchronized (MsgAudioSendHelper.class) {
                if (helper == null) {
                    helper = new MsgAudioSendHelper();
                }
            }
        }
        return helper;
    }

    public void sendAudioFile(Context mContext, List<ChatMsg> list, boolean isUnlimitedGroup, long relation, String industry, int sessionType,
                              String toAccountOrTopicId, String roomNo, String path, double duration, OnSendListener onSendListener) {
        LogUtils.d("sendAudioFile = " + path + ", duration = " + duration);
        DfChatVoice dfChatVoice = new DfChatVoice();
        dfChatVoice.setContent(path);
        dfChatVoice.setLengthTime(duration);
        // The payload holds the local path, not a remote address; the upload service also receives
        // the path separately as an intent extra.
        String payload = JSON.toJSONString(dfChatVoice);
        //生成待发送的消息体
        ChatMsg message = MiMCSendHelper.getInstance().getSendChatMsg((int) relation, industry, sessionType,
                MsgHelper.needShowTime(list), toAccountOrTopicId, roomNo, payload.getBytes(), "VOICE", isUnlimitedGroup, path);
        // Checks run in the order deleted, then blocked, then file existence, so a peer that is
        // both deleted and blocked yields send state 3. Both flags are statics of
        // ChatFriendInfoCached and are shared by every send.
        if (ChatFriendInfoCached.deleted == 1) {
            message.setSendState(3);
            if (onSendListener != null) {
                onSendListener.onFail(message);
            }
        } else if (ChatFriendInfoCached.pulledBlack == 1) {
            message.setSendState(4);
            if (onSendListener != null) {
                onSendListener.onFail(message);
            }
        } else {
            // A missing file is reported to onSendListener as a failure and nothing is uploaded.
            if (!new File(path).exists()) {
                LogUtils.e("upload file not exists.");
                message.setSendState(AppConst.SEND_ERROR);
                if (onSendListener != null) {
                    onSendListener.onFail(message);
                }
                return;
            }
            //交给上传服务上传语音文件
            Intent i = new Intent(mContext, UploadChatFileService.class);
            i.putExtra("msg_type", "VOICE");
            i.putExtra("msg_session_type", sessionType);
            i.putExtra("msg_is_unlimited_group", isUnlimitedGroup);
            i.putExtra("msg_id", message.getMsgId());
            i.putExtra("msg_to_account", toAccountOrTopicId);
            i.putExtra("msg_file_path", path);
            i.putExtra("lengthTime", dfChatVoice.getLengthTime());
            // From Android 8.0 a service that may be started from the background must use
            // startForegroundService, and the platform then requires it to call startForeground
            // promptly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mContext.startForegroundService(i);
            } else {
                mContext.startService(i);
            }
        }
    }
}
