/*
 * Turns each incoming MIMC packet into a ChatMsg and passes it to MiMCManager with isSendMsg
 * false, so it is handled but never queued for an ack. A single-chat payload is parsed as
 * SendChatMsg and copied field by field. A group payload is parsed directly as ChatMsg, with the
 * topic id taking the place of the receiving account. If anything throws, a fallback ChatMsg is
 * built that carries the raw payload text as its message. Every message built here is marked with
 * send label 0 and read 0.
 */
package cn.quaviro.dfchatlib.mimc;

import cn.quaviro.dfchatlib.db.model.ChatMsg;
import cn.quaviro.dfchatlib.mimc.bean.SendChatMsg;

import com.alibaba.fastjson.JSON;
import com.xiaomi.mimc.MIMCGroupMessage;
import com.xiaomi.mimc.MIMCMessage;

/**
 * 将收到的MIMC消息转换为ChatMsg并交给 {@link MiMCManager} 处理
 */

public class MiMCReceivedHelper {

    private static MiMCReceivedHelper miMCReceivedHelper;

    /**
     * Created once, lazily, inside a class-level lock.
     */
    public static MiMCReceivedHelper getInstance() {
        if (miMCReceivedHelper == null) {
            synchronized (MiMCReceivedHelper.class) {
                if (miMCReceivedHelper == null) {
                    miMCReceivedHelper = new MiMCReceivedHelper();
                }
            }
        }
        return miMCReceivedHelper;
    }

    private MiMCReceivedHelper() {
    }

    public void handleMsgCallBack(MIMCMessage msg) {
        try {
            // An exception from parsing, or from addMsgCallBack itself, leads into the catch
            // block, which submits a fallback message instead.
            MiMCManager.getInstance().addMsgCallBack(transferReceivedMsgData(msg), false);
        } catch (Exception e) {
            // 解析失败时把原始payload作为消息内容
            ChatMsg chatMsg = new ChatMsg();
            // The fallback has no msgId or relation data. Its version is 0, its timestamp comes
            // from the packet, and the payload bytes are decoded with the platform default
            // charset.
            chatMsg.setVersion(0);
            chatMsg.setTimestamp(msg.getTimestamp());
            chatMsg.setMessage(new String(msg.getPayload()));
            chatMsg.setBizType(msg.getBizType());
            chatMsg.setFromAccount(msg.getFromAccount());
            chatMsg.setToAccount(msg.getToAccount());
            chatMsg.setFromToAccount(msg.getFromAccount(), msg.getToAccount());
            chatMsg.setSendMsgLabel(0);
            chatMsg.setRead(0);
            MiMCManager.getInstance().addMsgCallBack(chatMsg, false);
        }
    }

    private ChatMsg transferReceivedMsgData(MIMCMessage packet) {
        // If parsing fails, or returns null so that the next line throws, the exception reaches
        // handleMsgCallBack, which then uses the raw fallback.
        SendChatMsg sendChatMsg = JSON.parseObject(new String(packet.getPayload()), SendChatMsg.class);
        ChatMsg chatMsg = new ChatMsg();
        chatMsg.setVersion(sendChatMsg.getVersion());
        chatMsg.setMsgId(sendChatMsg.getMsgId());
        chatMsg.setTimestamp(sendChatMsg.getTimestamp());
        chatMsg.setMessage(sendChatMsg.getMessage());
        chatMsg.setShowTime(sendChatMsg.getShowTime());
        if (sendChatMsg.getExpandMsg() != null) {
            // The parsed expandMsg object is written back as a JSON string, which is the form
            // stored on ChatMsg.
            chatMsg.setExpandMsgString(JSON.toJSONString(sendChatMsg.getExpandMsg()));
        }
        if (sendChatMsg.getRelationInfo() != null) {
            // Relation fields are copied only when relationInfo is present; otherwise they keep
            // ChatMsg's defaults.
            chatMsg.setRelationInfoString(JSON.toJSONString(sendChatMsg.getRelationInfo()));
            chatMsg.setRelation(sendChatMsg.getRelationInfo().getRelation());
            chatMsg.setShopId(sendChatMsg.getRelationInfo().getShopId());
            chatMsg.setIndustry(sendChatMsg.getRelationInfo().getIndustry());
            chatMsg.setLineUpId(sendChatMsg.getRelationInfo().getLineUpId());
            chatMsg.setChannel(sendChatMsg.getRelationInfo().getChannel());
        }
        // bizType and accounts come from the packet envelope, not the payload, so they always
        // reflect the actual sender and receiver.
        chatMsg.setBizType(packet.getBizType());
        chatMsg.setFromAccount(packet.getFromAccount());
        chatMsg.setToAccount(packet.getToAccount());
        chatMsg.setFromToAccount(packet.getFromAccount(), packet.getToAccount());
        chatMsg.setSendMsgLabel(0);
        chatMsg.setRead(0);
        return chatMsg;
    }


    public void handleGroupMsgCallBack(MIMCGroupMessage msg) {
        try {
            // The group payload is parsed straight into ChatMsg, so any field it carries is kept
            // unless a setter below overwrites it. Version is forced to 0 either way.
            ChatMsg chatMsg = JSON.parseObject(new String(msg.getPayload()), ChatMsg.class);
            chatMsg.setVersion(0);
            chatMsg.setBizType(msg.getBizType());
            chatMsg.setFromAccount(msg.getFromAccount());
            chatMsg.setTopicId(String.valueOf(msg.getTopicId()));
            // Pairs the sender with the topic id, where single chat pairs the sender with the
            // receiver account.
            chatMsg.setFromToAccount(msg.getFromAccount(), String.valueOf(msg.getTopicId()));
            chatMsg.setRelation(66);
            chatMsg.setSendMsgLabel(0);
            chatMsg.setRead(0);

            // Serializes an expandMsg object parsed from the payload into its string form, as the
            // single-chat path does.
            if (chatMsg.getExpandMsg() != null) {
                chatMsg.setExpandMsgString(JSON.toJSONString(chatMsg.getExpandMsg()));
            }
            MiMCManager.getInstance().addGroupMsgCallBack(chatMsg, false);
        } catch (Exception e) {
            ChatMsg chatMsg = new ChatMsg();
            chatMsg.setVersion(0);
            chatMsg.setTimestamp(msg.getTimestamp());
            chatMsg.setMessage(new String(msg.getPayload()));
            chatMsg.setBizType(msg.getBizType());
            chatMsg.setFromAccount(msg.getFromAccount());
            chatMsg.setTopicId(String.valueOf(msg.getTopicId()));
            chatMsg.setFromToAccount(msg.getFromAccount(), String.valueOf(msg.getTopicId()));
            chatMsg.setRelation(66);
            chatMsg.setSendMsgLabel(0);
            chatMsg.setRead(0);
            MiMCManager.getInstance().addGroupMsgCallBack(chatMsg, false);
        }
    }

    /**
     * Same steps as handleGroupMsgCallBack, and the result also goes to addGroupMsgCallBack.
     */
    public void handleUnlimitedGroupMsgCallBack(MIMCGroupMessage msg) {
        try {
            ChatMsg chatMsg = JSON.parseObject(new String(msg.getPayload()), ChatMsg.class);
            chatMsg.setVersion(0);
            chatMsg.setBizType(msg.getBizType());
            chatMsg.setFromAccount(msg.getFromAccount());
            chatMsg.setTopicId(String.valueOf(msg.getTopicId()));
            chatMsg.setFromToAccount(msg.getFromAccount(), String.valueOf(msg.getTopicId()));
            chatMsg.setRelation(66);
            chatMsg.setSendMsgLabel(0);
            chatMsg.setRead(0);

            if (chatMsg.getExpandMsg() != null) {
                chatMsg.setExpandMsgString(JSON.toJSONString(chatMsg.getExpandMsg()));
            }

            MiMCManager.getInstance().addGroupMsgCallBack(chatMsg, false);
        } catch (Exception e) {
            ChatMsg chatMsg = new ChatMsg();
            chatMsg.setVersion(0);
            chatMsg.setTimestamp(msg.getTimestamp());
            chatMsg.setMessage(new String(msg.getPayload()));
            chatMsg.setBizType(msg.getBizType());
            chatMsg.setFromAccount(msg.getFromAccount());
            chatMsg.setTopicId(String.valueOf(msg.getTopicId()));
            chatMsg.setFromToAccount(msg.getFromAccount(), String.valueOf(msg.getTopicId()));
            chatMsg.setRelation(66);

            chatMsg.setSendMsgLabel(0);
            chatMsg.setRead(0);
            MiMCManager.getInstance().addGroupMsgCallBack(chatMsg, false);
        }
    }
}
