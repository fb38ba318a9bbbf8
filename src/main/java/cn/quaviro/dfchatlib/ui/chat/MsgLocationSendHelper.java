/*
 * Sends a location message. If the cached friend flags show the friend deleted or pulled black,
 * the message is instead stored only as a local MAP record with send state 3 or 4 respectively and
 * is not sent.
 */
package cn.quaviro.dfchatlib.ui.chat;

import cn.quaviro.dfchatlib.app.ChatFriendInfoCached;
import cn.quaviro.dfchatlib.db.model.ChatMsg;
import cn.quaviro.dfchatlib.mimc.MiMCSendHelper;
import cn.quaviro.dfchatlib.mimc.common.MsgHelper;
import cn.quaviro.dfchatlib.model.LocationChatData;
import cn.quaviro.dfchatlib.util.LogUtils;

import com.alibaba.fastjson.JSON;

import java.util.List;

public class MsgLocationSendHelper {
    private static MsgLocationSendHelper helper;

    private MsgLocationSendHelper() {
    }

    public static MsgLocationSendHelper getHelper() {
        if (helper == null) {
            synchronized (MsgLocationSendHelper.class) {
                if (helper == null) {
                    helper = new MsgLocationSendHelper();
                }
            }
        }
        return helper;
    }

    public void sendLocationMessage(List<ChatMsg> mMsgList, long relation, String industry, int sessionType, String toAccount, String topicId, LocationChatData dfMapLoc, boolean isUniGroup) {
        MiMCSendHelper miMCSendHelper = MiMCSendHelper.getInstance();
        LogUtils.d("sendLocationMessage");

        String dfLocStr = JSON.toJSONString(dfMapLoc);
        // 判断是否已删除好友
        if (ChatFriendInfoCached.deleted == 1) {
            // The local-only record carries no session type, topic id or group flag; the returned
            // message's state is then set to the same value that was passed in.
            ChatMsg mChatMsg = miMCSendHelper.doOnSendLocalMsg((int) relation, industry, MsgHelper.needShowTime(mMsgList), toAccount, dfLocStr.getBytes(), "MAP", 3);
            mChatMsg.setSendState(3);
            return;
        }
        // 判断是否已将好友拉黑
        if (ChatFriendInfoCached.pulledBlack == 1) {
            ChatMsg mChatMsg = miMCSendHelper.doOnSendLocalMsg((int) relation, industry, MsgHelper.needShowTime(mMsgList), toAccount, dfLocStr.getBytes(), "MAP", 4);
            mChatMsg.setSendState(4);
            return;
        }

        // The serialized location is sent only when neither flag is 1.
        miMCSendHelper.doOnSendMessage((int) relation, industry, sessionType, MsgHelper.needShowTime(mMsgList), toAccount, topicId, dfLocStr.getBytes(), "MAP", isUniGroup);
    }


}
