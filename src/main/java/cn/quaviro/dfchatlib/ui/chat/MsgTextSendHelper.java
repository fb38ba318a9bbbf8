/*
 * Sends text, at-text, read-receipt and recall messages through MiMCSendHelper.doOnSendMessage.
 * Text and at-text first run checkDeleted and checkPulledBlack against the cached friend flags; a
 * hit writes a local-only message and stops the send. Read receipts and recalls skip both those
 * checks and the MIMC user check. They pick a ROOM_ or MSG_ bizType depending on whether the
 * session type is the group session.
 */
package cn.quaviro.dfchatlib.ui.chat;

import cn.quaviro.dfchatlib.app.ChatFriendInfoCached;
import cn.quaviro.dfchatlib.db.model.ChatMsg;
import cn.quaviro.dfchatlib.mimc.MiMCManager;
import cn.quaviro.dfchatlib.mimc.MiMCSendHelper;
import cn.quaviro.dfchatlib.mimc.common.MsgHelper;
import cn.quaviro.dfchatlib.model.msg.DfMsgReCall;
import cn.quaviro.dfchatlib.model.msg.DfMsgRead;
import cn.quaviro.dfchatlib.util.JumpHelper;

import com.alibaba.fastjson.JSON;

import java.util.List;

public class MsgTextSendHelper {
    private static MsgTextSendHelper helper;

    private MsgTextSendHelper() {
    }

    public static MsgTextSendHelper getHelper() {
        if (helper == null) {
            synchronized (MsgTextSendHelper.class) {
                if (helper == null) {
                    helper = new MsgTextSendHelper();
                }
            }
        }
        return helper;
    }

    /**
     * When the deleted flag is 1, records the text locally with state 3 and returns true so the
     * caller stops; the record's bizType is always TEXT.
     */
    private boolean checkDeleted(List<ChatMsg> mMsgList, long relation, String industry, String toAccount, String text) {
        if (ChatFriendInfoCached.deleted == 1) {
            MiMCSendHelper.getInstance().doOnSendLocalMsg((int) relation, industry, MsgHelper.needShowTime(mMsgList), toAccount, text.getBytes(), "TEXT", 3);
            return true;
        }
        return false;
    }

    /**
     * Same as checkDeleted but for the pulled-black flag, recording state 4.
     */
    private boolean checkPulledBlack(List<ChatMsg> mMsgList, long relation, String industry, String toAccount, String text) {
        if (ChatFriendInfoCached.pulledBlack == 1) {
            MiMCSendHelper.getInstance().doOnSendLocalMsg((int) relation, industry, MsgHelper.needShowTime(mMsgList), toAccount, text.getBytes(), "TEXT", 4);
            return true;
        }
        return false;
    }

    public void sendTextMsg(List<ChatMsg> mMsgList, long relation, String industry, int sessionType, String toAccount, String roomAccount, String text, boolean isUniGroup) {
        // 判断是否已删除好友
        if (checkDeleted(mMsgList, relation, industry, toAccount, text)) {
            return;
        }
        // 判断是否已将好友拉黑
        if (checkPulledBlack(mMsgList, relation, industry, toAccount, text)) {
            return;
        }

        MiMCManager miMCManager = MiMCManager.getInstance();
        if (miMCManager.getMIMCUser() == null) {
            return;
        }
        MiMCSendHelper.getInstance().doOnSendMessage((int) relation, industry, sessionType, MsgHelper.needShowTime(mMsgList), toAccount, roomAccount, text.getBytes(), "TEXT", isUniGroup);
    }

    /**
     * Same flow as sendTextMsg but with bizType ROOM_AT_NEW; a blocked at-message is still
     * recorded locally as TEXT by the shared checks.
     */
    public void sendAtTextMsg(List<ChatMsg> mMsgList, long relation, String industry, int sessionType, String toAccount, String roomAccount, String text, boolean isUniGroup) {
        // 判断是否已删除好友
        if (checkDeleted(mMsgList, relation, industry, toAccount, text)) {
            return;
        }
        // 判断是否已将好友拉黑
        if (checkPulledBlack(mMsgList, relation, industry, toAccount, text)) {
            return;
        }

        MiMCManager miMCManager = MiMCManager.getInstance();
        if (miMCManager.getMIMCUser() == null) {
            return;
        }
        MiMCSendHelper.getInstance().doOnSendMessage((int) relation, industry, sessionType, MsgHelper.needShowTime(mMsgList), toAccount, roomAccount, text.getBytes(), "ROOM_AT_NEW", isUniGroup);
    }

    public void sendDataUnread(List<ChatMsg> mMsgList, int relation, String industry, int sessionType, String toAccount, String roomGroupId, boolean isUniGroup, List<String> msgIdList) {
        // A null or empty id list sends nothing, so no empty receipt goes out.
        if (msgIdList == null || msgIdList.isEmpty()) {
            return;
        }
        MiMCSendHelper miMCSendHelper = MiMCSendHelper.getInstance();
        // One receipt carries every id in the list plus the current time; for example, two ids in
        // a group session give one ROOM_READ message, and in any other session one MSG_READ.
        DfMsgRead dfMsgRead = new DfMsgRead();
        dfMsgRead.setReadMsgIds(msgIdList);
        dfMsgRead.setTime(System.currentTimeMillis());
        String jsonStr = JSON.toJSONString(dfMsgRead);

        miMCSendHelper.doOnSendMessage(relation, industry, sessionType, MsgHelper.needShowTime(mMsgList), toAccount, roomGroupId, jsonStr.getBytes(), sessionType == JumpHelper.SESSION_TYPE_GROUP ? "ROOM_READ" : "MSG_READ", isUniGroup);
    }

    public void sendRecallMsg(List<ChatMsg> mMsgList, int relation, String industry, int sessionType, String toAccount, String roomGroupId, boolean isUniGroup, String recallMsgId) {
        MiMCSendHelper miMCSendHelper = MiMCSendHelper.getInstance();
        // The recall names one message id and the current time; group sessions use ROOM_RECALL and
        // others use MSG_RECALL.
        DfMsgReCall mDfMsgReCall = new DfMsgReCall();
        mDfMsgReCall.setRecallMsgId(recallMsgId);
        mDfMsgReCall.setTime(System.currentTimeMillis());
        String jsonStr = JSON.toJSONString(mDfMsgReCall);
        miMCSendHelper.doOnSendMessage(relation, industry, sessionType, MsgHelper.needShowTime(mMsgList), toAccount, roomGroupId, jsonStr.getBytes(), sessionType == JumpHelper.SESSION_TYPE_GROUP ? "ROOM_RECALL" : "MSG_RECALL", isUniGroup);
    }

}
