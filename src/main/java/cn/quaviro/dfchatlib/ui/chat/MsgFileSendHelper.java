/*
 * Sends a local file as a chat message. sendFileMsg checks the path and builds a file payload with
 * name, extension, local path and size in KB. It then obtains the outgoing ChatMsg from
 * MiMCSendHelper. If the peer has deleted or blocked the user it reports failure through
 * OnSendListener; otherwise it hands the file details to UploadChatFileService.
 */
package cn.quaviro.dfchatlib.ui.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import cn.quaviro.dfchatlib.app.ChatFriendInfoCached;
import cn.quaviro.dfchatlib.db.model.ChatMsg;
import cn.quaviro.dfchatlib.mimc.MiMCSendHelper;
import cn.quaviro.dfchatlib.mimc.common.MsgHelper;
import cn.quaviro.dfchatlib.model.msg.DfChatFile;
import cn.quaviro.dfchatlib.service.UploadChatFileService;
import cn.quaviro.dfchatlib.ui.chat.iml.OnSendListener;
import cn.quaviro.dfchatlib.util.LogUtils;
import cn.quaviro.dfchatlib.util.StringUtils;

import com.alibaba.fastjson.JSON;

import java.io.File;
import java.math.BigDecimal;
import java.util.List;

/**
 * 文件消息发送类
 */
public class MsgFileSendHelper {

    private static MsgFileSendHelper helper;

    private MsgFileSendHelper() {
    }

    /**
     * Lazy single instance, created once under the class lock.
     */
    public static MsgFileSendHelper getHelper() {
        if (helper == null) {
            synchronized (MsgFileSendHelper.class) {
                if (helper == null) {
                    helper = new MsgFileSendHelper();
                }
            }
        }
        return helper;
    }

    /**
     * 发送文件消息
     * @param mContext 上下文
     * @param list 消息列表
     * @param isUnlimitedGroup 是否是超级群
     * @param relation 关系类型
     * @param industry 行业
     * @param sessionType 消息的会话类型
     * @param toAccountOrTopicId 消息接收者id
     * @param roomNo 群号
     * @param path 文件在本地的路径
     * @param onSendListener 发送失败回调
     */
    public void sendFileMsg(Context mContext, List<ChatMsg> list, boolean isUnlimitedGroup, long relation, String industry,
                            int sessionType, String toAccountOrTopicId, String roomNo, String path, OnSendListener onSendListener) {
        LogUtils.i("sendFileMsg path = " + path);
        // An empty path, a path with no dot or a missing file returns silently before any message
        // is built, and the listener is not called.
        if (StringUtils.isEmpty(path)) {
            return;
        }
        if (!path.contains(".")){
            return;
        }
        // The suffix is everything after the last dot. For example, "docs/a.tar.gz" gives "gz",
        // and a path ending in a dot gives an empty suffix.
        String pathSuffix = path.substring(path.lastIndexOf(".") + 1);
        LogUtils.i("sendFileMsg path so = " + pathSuffix);
        File file = new File(path);
        if (!file.exists()) {
            return;
        }

        DfChatFile dfChatFile = new DfChatFile();
        dfChatFile.setFileName(file.getName());
        dfChatFile.setFileSuffix(pathSuffix);
        dfChatFile.setFileUrl(path);
        // Size in KB is rounded to two decimals with BigDecimal rounding mode 4 (ROUND_HALF_UP).
        // 1536 bytes gives 1.5, and 1000 bytes gives 0.9765625, rounded to 0.98. An empty file
        // leaves the size unset.
        if (file.length() > 0) {
            BigDecimal bigDecimal = new BigDecimal(file.length() / 1024.0);
            String fileSizeKB = bigDecimal.setScale(2, 4).toString();
            dfChatFile.setFileSize(Double.parseDouble(fileSizeKB));
        }

        String payload = JSON.toJSONString(dfChatFile);
        ChatMsg message = MiMCSendHelper.getInstance().getSendChatMsg((int) relation, industry, sessionType,
                MsgHelper.needShowTime(list), toAccountOrTopicId, roomNo, payload.getBytes(), "FILE", isUnlimitedGroup, path);
        // Deleted is checked before blocked, so a peer that is both yields send state 3. Both
        // flags are statics of ChatFriendInfoCached.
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
            // Name, suffix and size go to the service as separate extras alongside the path and
            // message id; the payload JSON itself is not put in the intent.
            Intent i = new Intent(mContext, UploadChatFileService.class);
            i.putExtra("msg_type", "FILE");
            i.putExtra("msg_session_type", sessionType);
            i.putExtra("msg_is_unlimited_group", isUnlimitedGroup);
            i.putExtra("msg_id", message.getMsgId());
            i.putExtra("msg_to_account", toAccountOrTopicId);
            i.putExtra("msg_file_path", path);
            i.putExtra("fileName", dfChatFile.getFileName());
            i.putExtra("fileSuffix", dfChatFile.getFileSuffix());
            i.putExtra("fileSize", dfChatFile.getFileSize());
            // From Android 8.0 the upload service is started with startForegroundService, which
            // the platform requires for starts that may come from the background.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mContext.startForegroundService(i);
            } else {
                mContext.startService(i);
            }
        }
    }

}
