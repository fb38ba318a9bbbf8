/*
 * Sends image-type chat messages. An IMG message is first recorded locally through getSendChatMsg
 * to get a message id, then checked against the cached friend-deleted and pulled-black flags, then
 * handed to UploadChatFileService. GIF and emoticon messages skip the local record and the upload:
 * their path goes straight into the JSON payload and is sent through doOnSendMessage. The listener
 * is called only on the two friend-state failures of the upload route.
 */
package cn.quaviro.dfchatlib.ui.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import cn.quaviro.dfchatlib.app.ChatFriendInfoCached;
import cn.quaviro.dfchatlib.db.model.ChatMsg;
import cn.quaviro.dfchatlib.mimc.MiMCManager;
import cn.quaviro.dfchatlib.mimc.MiMCSendHelper;
import cn.quaviro.dfchatlib.mimc.common.MsgHelper;
import cn.quaviro.dfchatlib.model.msg.DfChatImage;
import cn.quaviro.dfchatlib.service.UploadChatFileService;
import cn.quaviro.dfchatlib.ui.chat.iml.OnSendListener;

import com.alibaba.fastjson.JSON;

import java.util.List;

public class MsgImageSendHelper {
    private static MsgImageSendHelper helper;

    private MsgImageSendHelper() {
    }

    public static MsgImageSendHelper getHelper() {
        if (helper == null) {
            synchronized (MsgImageSendHelper.class) {
                if (helper == null) {
                    helper = new MsgImageSendHelper();
                }
            }
        }
        return helper;
    }

    /**
     * Convenience overload that fixes the type to IMG and takes the upload route.
     */
    public void sendImgMsg(Context context, List<ChatMsg> mMsgList, boolean isUniGroup, long relation, String industry, int sessionType, String toAccount, String topicId, String path, double width, double height, OnSendListener listener) {
        sendImgMsg(context, "IMG", mMsgList, isUniGroup, relation, industry, sessionType, toAccount, topicId, path, width, height, listener);
    }

    public void sendGifMsg(Context context, List<ChatMsg> mMsgList, boolean isUniGroup, long relation, String industry, int sessionType, String toAccount, String topicId, String path, double width, double height, OnSendListener listener) {
        // The path is placed in the content as given, alongside width and height; nothing is
        // uploaded on this route.
        DfChatImage dfChatImage = new DfChatImage();
        dfChatImage.setWidth(width);
        dfChatImage.setHeight(height);
        dfChatImage.setContent(path);
        String jsonStr = JSON.toJSONString(dfChatImage);


        MiMCManager miMCManager = MiMCManager.getInstance();
        if (miMCManager.getMIMCUser() == null) {
            return;
        }

        // relation is narrowed to int; a value outside int range wraps. If there is no MIMC
        // user, nothing is sent and the listener is never called.
        MiMCSendHelper.getInstance().doOnSendMessage((int) relation, industry, sessionType, MsgHelper.needShowTime(mMsgList), toAccount, topicId, jsonStr.getBytes(), "GIF", isUniGroup);
    }


    /**
     * Identical to sendGifMsg except that the bizType is EMOTICON; the friend-state flags are not
     * checked on this route.
     */
    public void sendEmoticonMsg(Context context, List<ChatMsg> mMsgList, boolean isUniGroup, long relation, String industry, int sessionType, String toAccount, String topicId, String path, double width, double height, OnSendListener listener) {
        DfChatImage dfChatImage = new DfChatImage();
        dfChatImage.setWidth(width);
        dfChatImage.setHeight(height);
        dfChatImage.setContent(path);
        String jsonStr = JSON.toJSONString(dfChatImage);


        MiMCManager miMCManager = MiMCManager.getInstance();
        if (miMCManager.getMIMCUser() == null) {
            return;
        }

        MiMCSendHelper.getInstance().doOnSendMessage((int) relation, industry, sessionType, MsgHelper.needShowTime(mMsgList), toAccount, topicId, jsonStr.getBytes(), "EMOTICON", isUniGroup);
    }


    /**
     * 先生成本地消息获取msgId，再交由UploadChatFileService上传文件并发送
     */
    public void sendImgMsg(Context context, String type, List<ChatMsg> mMsgList, boolean isUniGroup, long relation, String industry, int sessionType, String toAccount, String topicId, String path, double width, double height, OnSendListener listener) {
        DfChatImage dfChatImage = new DfChatImage();
        dfChatImage.setWidth(width);
        dfChatImage.setHeight(height);
        dfChatImage.setContent(path);
        String jsonStr = JSON.toJSONString(dfChatImage);

        // getSendChatMsg returns the locally created message whose id is passed to the upload
        // service; a null result ends the call with no listener callback.
        ChatMsg mChatMsg = MiMCSendHelper.getInstance().getSendChatMsg((int) relation, industry, sessionType, MsgHelper.needShowTime(mMsgList), toAccount, topicId, jsonStr.getBytes(), type, isUniGroup, path);
        if (mChatMsg == null) {
            return;
        }

        // 判断是否已删除好友
        if (ChatFriendInfoCached.deleted == 1) {
            mChatMsg.setSendState(3);
            if (listener != null) {
                listener.onFail(mChatMsg);
            }
            return;
        }
        // 判断是否已将好友拉黑
        if (ChatFriendInfoCached.pulledBlack == 1) {
            mChatMsg.setSendState(4);
            if (listener != null) {
                listener.onFail(mChatMsg);
            }
            return;
        }

        // The service receives type, session type, group flag, message id, recipient, path and
        // size through these extras; width and height are put as doubles.
        Intent intent = new Intent(context, UploadChatFileService.class);
        intent.putExtra("msg_type", type);
        intent.putExtra("msg_session_type", sessionType);
        intent.putExtra("msg_is_unlimited_group", isUniGroup);
        intent.putExtra("msg_id", mChatMsg.getMsgId());
        intent.putExtra("msg_to_account", toAccount);
        intent.putExtra("msg_file_path", path);
        intent.putExtra("width", width);
        intent.putExtra("height", height);

        // From Android 8.0 (API 26), a service started while the app may be in the background must
        // be started with startForegroundService, and that service then has to call
        // startForeground promptly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }

    }
}
