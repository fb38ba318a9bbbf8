/*
 * Sends a video message in two steps: it first records the message locally through getSendChatMsg
 * to get a message id, then hands the file to UploadChatFileService. If the cached friend flags
 * show the friend deleted or pulled black, the local message gets send state 3 or 4, the
 * listener's onFail is called and no upload starts.
 */
package cn.quaviro.dfchatlib.ui.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import cn.quaviro.dfchatlib.app.ChatFriendInfoCached;
import cn.quaviro.dfchatlib.db.model.ChatMsg;
import cn.quaviro.dfchatlib.mimc.MiMCSendHelper;
import cn.quaviro.dfchatlib.mimc.common.MsgHelper;
import cn.quaviro.dfchatlib.model.msg.DfChatVideo;
import cn.quaviro.dfchatlib.service.UploadChatFileService;
import cn.quaviro.dfchatlib.ui.chat.iml.OnSendListener;

import com.alibaba.fastjson.JSON;

import java.util.List;

public class MsgVideoSendHelper {
    private static MsgVideoSendHelper helper;

    private MsgVideoSendHelper() {
    }

    public static MsgVideoSendHelper getHelper() {
        if (helper == null) {
            synchronized (MsgVideoSendHelper.class) {
                if (helper == null) {
                    helper = new MsgVideoSendHelper();
                }
            }
        }
        return helper;
    }

    /**
     * 先生成本地消息获取msgId，再交由UploadChatFileService上传视频并发送
     */
    public void sendVideoFileMsg(Context context, List<ChatMsg> mMsgList, boolean isUniGroup, long relation, String industry, int sessionType, String toAccount, String roomGroupId, String path, double width, double height, double lengthTime, OnSendListener listener) {
        DfChatVideo dfChatVideo = new DfChatVideo();
        dfChatVideo.setWidth(width);
        dfChatVideo.setHeight(height);
        dfChatVideo.setContent(path);
        dfChatVideo.setLengthTime(lengthTime);
        String jsonStr = JSON.toJSONString(dfChatVideo);

        // The path goes both inside the JSON content and as a separate argument to getSendChatMsg.
        ChatMsg mChatMsg = MiMCSendHelper.getInstance().getSendChatMsg((int) relation, industry, sessionType, MsgHelper.needShowTime(mMsgList), toAccount, roomGroupId, jsonStr.getBytes(), "VIDEO", isUniGroup, path);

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

        Intent intent = new Intent(context, UploadChatFileService.class);
        intent.putExtra("msg_type", "VIDEO");
        intent.putExtra("msg_session_type", sessionType);
        intent.putExtra("msg_is_unlimited_group", isUniGroup);
        intent.putExtra("msg_id", mChatMsg.getMsgId());
        intent.putExtra("msg_to_account", toAccount);
        intent.putExtra("msg_file_path", path);
        intent.putExtra("width", width);
        intent.putExtra("height", height);
        // Unlike the image route, the duration also goes to the service, under the lengthTime
        // extra.
        intent.putExtra("lengthTime", lengthTime);

        // On API 26 and above, this start has to go through startForegroundService.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }
}
