/*
 * Re-sends a stored chat message to a new recipient and picks the route by its bizType. Image,
 * GIF, emoticon, voice, video and file payloads are parsed, re-serialized to JSON and passed to
 * doOnSendForwardMsg. That method builds a fresh ChatMsg from the original and hands it to
 * MiMCSendHelper. Location, text and at-text messages are rebuilt through MsgLocationSendHelper
 * and MsgTextSendHelper instead, so they pass through those helpers' deleted and pulled-black
 * checks. Each helper is a lazily created process-wide singleton reached through getHelper().
 */
package cn.quaviro.dfchatlib.ui.chat;

import cn.quaviro.dfchatlib.db.model.ChatMsg;
import cn.quaviro.dfchatlib.mimc.MiMCManager;
import cn.quaviro.dfchatlib.mimc.MiMCSendHelper;
import cn.quaviro.dfchatlib.mimc.common.MsgHelper;
import cn.quaviro.dfchatlib.mimc.common.RoomMsgHelper;
import cn.quaviro.dfchatlib.model.LocationChatData;
import cn.quaviro.dfchatlib.model.msg.DfChatFile;
import cn.quaviro.dfchatlib.model.msg.DfChatImage;
import cn.quaviro.dfchatlib.model.msg.DfChatVideo;
import cn.quaviro.dfchatlib.model.msg.DfChatVoice;
import cn.quaviro.dfchatlib.model.msg.room.DfRoomAtNew;
import cn.quaviro.dfchatlib.sp.SpChat;
import cn.quaviro.dfchatlib.util.JumpHelper;
import cn.quaviro.dfchatlib.util.StringUtils;

import com.alibaba.fastjson.JSON;

import java.util.List;

public class MsgForwardSendHelper {

    private static MsgForwardSendHelper helper;

    private MsgForwardSendHelper() {
    }

    /**
     * Checks for null once without locking and again inside the class lock, so concurrent first
     * calls build only one instance.
     */
    public static MsgForwardSendHelper getHelper() {
        if (helper == null) {
            synchronized (MsgForwardSendHelper.class) {
                if (helper == null) {
                    helper = new MsgForwardSendHelper();
                }
            }
        }
        return helper;
    }

    public void doOnForward(List<ChatMsg> mMsgList, int relation, String industry, int sessionType, String toAccount, String topicId, ChatMsg chatMsg, boolean isUniGroup) {
        // Each case parses the stored message first; if parsing yields null the message is dropped
        // silently, and a bizType that matches no case forwards nothing.
        switch (chatMsg.getBizType()) {
            case "IMG":
            case "GIF":
            case "EMOTICON": {
                // The stored JSON is round-tripped through DfChatImage, so only what that model
                // carries is sent.
                DfChatImage dfChatImage = MsgHelper.parseImage(chatMsg.getMessage());
                if (dfChatImage != null) {
                    doOnSendForwardMsg(relation, sessionType, toAccount, chatMsg, JSON.toJSONString(dfChatImage), isUniGroup);
                }
            }
            break;
            case "VOICE": {
                DfChatVoice dfChatVoice = MsgHelper.parseVoice(chatMsg.getMessage());
                if (dfChatVoice != null) {
                    doOnSendForwardMsg(relation, sessionType, toAccount, chatMsg, JSON.toJSONString(dfChatVoice), isUniGroup);
                }
            }
            break;
            case "VIDEO": {
                DfChatVideo dfChatVideo = MsgHelper.parseVideo(chatMsg.getMessage());
                if (dfChatVideo != null) {
                    doOnSendForwardMsg(relation, sessionType, toAccount, chatMsg, JSON.toJSONString(dfChatVideo), isUniGroup);
                }
            }
            break;
            case "FILE": {
                DfChatFile dfChatFile = MsgHelper.parseFile(chatMsg.getMessage());
                if (dfChatFile != null) {
                    doOnSendForwardMsg(relation, sessionType, toAccount, chatMsg, JSON.toJSONString(dfChatFile), isUniGroup);
                }
            }
            break;
            case "MAP": {
                LocationChatData dfMapLoc = MsgHelper.parseLoc(chatMsg.getMessage());
                if (dfMapLoc != null) {
                    MsgLocationSendHelper.getHelper().sendLocationMessage(mMsgList, relation, industry, sessionType, toAccount, topicId, dfMapLoc, isUniGroup);
                }
            }
            break;
            case "TEXT": {
                // The stored text body is base64, so it is decoded back to plain text and sent as
                // a new TEXT message rather than copied.
                MsgTextSendHelper.getHelper().sendTextMsg(mMsgList, relation, industry, sessionType, toAccount, topicId, StringUtils.base64ToStr(chatMsg.getMessage()), isUniGroup);
            }
            break;
            case "ROOM_AT":
            case "ROOM_AT_NEW": {
                // In a group session the decoded text is re-sent as an at-message; in any other
                // session the mention structure is parsed and only its plain text goes out as
                // TEXT.
                if (sessionType == JumpHelper.SESSION_TYPE_GROUP) {
                    MsgTextSendHelper.getHelper().sendAtTextMsg(mMsgList, relation, industry, sessionType, toAccount, topicId, StringUtils.base64ToStr(chatMsg.getMessage()), isUniGroup);
                } else {
                    DfRoomAtNew dfRoomAt = RoomMsgHelper.getRoomAt(chatMsg.getMessage());
                    if (dfRoomAt != null) {
                        MsgTextSendHelper.getHelper().sendTextMsg(mMsgList, relation, industry, sessionType, toAccount, topicId, dfRoomAt.getText(), isUniGroup);
                    }
                }
            }
        }
    }


    public void doOnSendForwardMsg(int relation, int peerType, String toId, ChatMsg mChatMsg, String jsonStr, boolean isUniGroup) {
        MiMCManager miMCManager = MiMCManager.getInstance();
        // Without a MIMC user the forward is abandoned with no record and no callback.
        if (miMCManager.getMIMCUser() == null) {
            return;
        }
        // Display fields, including the original message body and send state, are copied from the
        // source; identity, time and addressing fields below are replaced so the copy is a
        // distinct outgoing message.
        ChatMsg chatMsg = new ChatMsg();
        chatMsg.setVersion(mChatMsg.getVersion());
        chatMsg.setMessage(mChatMsg.getMessage());
        chatMsg.setShowTime(mChatMsg.isShowTime());
        chatMsg.setShopId(mChatMsg.getShopId());
        chatMsg.setIndustry(mChatMsg.getIndustry());
        chatMsg.setRelationInfoString(mChatMsg.getRelationInfoString());
        chatMsg.setLineUpId(mChatMsg.getLineUpId());
        chatMsg.setChannel(mChatMsg.getChannel());
        chatMsg.setBizType(mChatMsg.getBizType());
        chatMsg.setBelong(mChatMsg.getBelong());
        chatMsg.setLocalUrl(mChatMsg.getLocalUrl());
        chatMsg.setSendState(mChatMsg.getSendState());


        // A new id and the current time keep the forwarded copy separate from the original; the
        // sender is always the local IM account from SpChat.
        String msgId = MsgHelper.nextID();
        chatMsg.setMsgId(msgId);
        chatMsg.setTimestamp(System.currentTimeMillis());
        chatMsg.setRelation(relation);
        chatMsg.setMsgAccount(toId);
        chatMsg.setFromToAccount(SpChat.getImAppAccount(), toId);
        chatMsg.setFromAccount(SpChat.getImAppAccount());
        chatMsg.setToAccount(toId);
        chatMsg.setSendMsgLabel(1);


        // A peerType of 2 uses toId as the topic id and registers a group callback; any other
        // value clears the topic and room number and registers a one-to-one callback. The callback
        // is registered before sending, so it is already in place when the send is issued.
        if (peerType == 2) {
            chatMsg.setTopicId(toId);
            miMCManager.addGroupMsgCallBack(chatMsg, true);
        } else {
            chatMsg.setTopicId("");
            chatMsg.setRoomNo(0L);
            miMCManager.addMsgCallBack(chatMsg, true);
        }

        // The payload is the re-serialized JSON, encoded with the platform default charset by
        // getBytes().
        MiMCSendHelper.getInstance().sendFileMessage(peerType, chatMsg, jsonStr.getBytes(), isUniGroup);
    }

}
