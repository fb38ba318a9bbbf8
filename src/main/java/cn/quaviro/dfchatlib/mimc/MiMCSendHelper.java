/*
 * Builds outgoing chat records, sends them through the MIMC user held by MiMCManager and hands the
 * built records to MiMCManager for local storage. Public entry points take the group path when
 * conversationType is 2 and the one-to-one path otherwise. Each builder copies the shared
 * ChatFriendInfoCached shop, line-up and channel values into the record and Base64-encodes the
 * content. Only listed bizTypes are sent at once; others stay at send state 1, and a built record
 * can later be passed to sendFileMessage. transferSendMsgData turns every record into the JSON
 * wire payload.
 */
package cn.quaviro.dfchatlib.mimc;

import cn.quaviro.dfchatlib.app.ChatFriendInfoCached;
import cn.quaviro.dfchatlib.db.model.ChatMsg;
import cn.quaviro.dfchatlib.mimc.bean.RelationInfo;
import cn.quaviro.dfchatlib.mimc.bean.SendChatMsg;
import cn.quaviro.dfchatlib.mimc.common.MsgHelper;
import cn.quaviro.dfchatlib.model.msg.ConversationDelBean;
import cn.quaviro.dfchatlib.model.msg.ConversationReadBean;
import cn.quaviro.dfchatlib.sp.SpChat;
import cn.quaviro.dfchatlib.util.LogUtils;
import cn.quaviro.dfchatlib.util.StringUtils;

import com.alibaba.fastjson.JSON;

public class MiMCSendHelper {
    private static MiMCSendHelper miMCSendHelper;

    public static MiMCSendHelper getInstance() {
        if (miMCSendHelper == null) {
            synchronized (MiMCSendHelper.class) {
                if (miMCSendHelper == null) {
                    miMCSendHelper = new MiMCSendHelper();
                }
            }
        }
        return miMCSendHelper;
    }

    private MiMCSendHelper() {
    }

    /**
     * 用于发送封装消息
     *
     * @param relation
     * @param industry
     * @param showTime   是否显示时间
     * @param toAccount
     * @param content
     * @param bizType
     * @param sendState  0：消息发送成功 1：等待发送 2：消息发送失败
     */
    public ChatMsg doOnSendLocalMsg(int relation, String industry, boolean showTime, String toAccount, byte[] content, String bizType, int sendState) {
        // Unlike the other builders, this builds and stores a record without sending it and
        // without requiring a MIMC user; sendState is taken as given by the caller, and no roomNo
        // or topicId is set.
        ChatMsg chatMsg = new ChatMsg();
        chatMsg.setVersion(0);
        chatMsg.setRelation(relation);
        chatMsg.setIndustry(industry);
        chatMsg.setShopId(ChatFriendInfoCached.shopId);
        chatMsg.setLineUpId(ChatFriendInfoCached.lineUpId);
        chatMsg.setChannel(ChatFriendInfoCached.channel);
        // Each record gets a fresh id from MsgHelper.nextID and the current wall-clock time;
        // transferSendMsgData later copies both into the wire payload.
        chatMsg.setMsgId(MsgHelper.nextID());
        chatMsg.setTimestamp(System.currentTimeMillis());
        chatMsg.setMessage(StringUtils.strToBase64(content));
        chatMsg.setShowTime(showTime);
        chatMsg.setFromAccount(MiMCManager.getInstance().getAccount());
        chatMsg.setToAccount(toAccount);
        chatMsg.setFromToAccount(
                MiMCManager.getInstance().getAccount(),
                toAccount
        );
        chatMsg.setBizType(bizType);
        chatMsg.setSendState(sendState);
        chatMsg.setSendMsgLabel(1);
        chatMsg.setRead(0);
        //保存数据到本地 回调
        MiMCManager.getInstance().addMsgCallBack(chatMsg, true);
        return chatMsg;
    }

    /**
     * 用于发送 消息
     *
     * @param relation
     * @param industry
     * @param showTime   是否显示时间
     * @param toAccount
     * @param content
     * @param bizType
     */
    public void doOnSendMessage(int relation, String industry, int conversationType, boolean showTime, String toAccount, String roomNo, byte[] content, String bizType, boolean isIntelligent) {
        // Only the value 2 selects the group path, and any other value, such as 0 or 1, sends
        // one-to-one; the built record is discarded here, and when no MIMC user exists nothing
        // happens beyond a log line.
        if (conversationType == 2) {
            doOnSendGroupMsg(relation, industry, showTime, toAccount, roomNo, content, bizType, isIntelligent);
        } else {
            doOnSendMsg(relation, industry, showTime, toAccount, roomNo, content, bizType);
        }
    }

    /**
     * 获取存入本地数据源的消息
     *
     * @param relation
     * @param industry
     * @param conversationType
     * @param showTime
     * @param toAccount
     * @param roomNo
     * @param content
     * @param bizType
     * @param isIntelligent
     * @param localUrl
     * @return
     */
    public ChatMsg getSendChatMsg(int relation, String industry, int conversationType, boolean showTime, String toAccount, String roomNo, byte[] content, String bizType, boolean isIntelligent, String localUrl) {
        ChatMsg chatMsg;
        if (conversationType == 2) {
            chatMsg = doOnSendGroupMsg(relation, industry, showTime, toAccount, roomNo, content, bizType, isIntelligent);
        } else {
            chatMsg = doOnSendMsg(relation, industry, showTime, toAccount, roomNo, content, bizType);
        }
        // Both helpers return null only when no MIMC user exists, so null means nothing was built,
        // sent or stored.
        if (chatMsg == null) {
            return null;
        }
        // localUrl is set after the helper has already passed this record to MiMCManager's storage
        // callback.
        chatMsg.setLocalUrl(localUrl);
        return chatMsg;
    }

    /**
     * Sends an already built record with new content; it returns the SDK's packet id, or null when
     * no MIMC user exists, and does not update the record's sendState.
     */
    public String sendFileMessage(int conversationType, ChatMsg chatMsg, byte[] content, boolean isIntelligent) {
        if (conversationType == 2) {
            return doOnSendFileGroupMsg(chatMsg, content, isIntelligent);
        } else {
            return doOnSendFileMsg(chatMsg, content);
        }
    }

    /**
     * 用于发送文件消息
     *
     * @param chatMsg
     * @param content
     */
    private String doOnSendFileMsg(ChatMsg chatMsg, byte[] content) {
        if (MiMCManager.getInstance().getMIMCUser() == null) {
            LogUtils.e("doOnSendFileMsg getMIMCUser is null.");
            return null;
        }
        // The record's message is replaced by the Base64 of the new content while msgId, timestamp
        // and relation fields stay as built, so the wire payload keeps the original id.
        String stringBase64 = StringUtils.strToBase64(content);
        chatMsg.setMessage(stringBase64); //封装消息
        byte[] data = transferSendMsgData(chatMsg);
        String pktId = MiMCManager.getInstance().getMIMCUser().sendMessage(chatMsg.getMsgAccount(), data, chatMsg.getBizType());
        return pktId;
    }

    /**
     * 用于发送文件消息
     *
     * @param chatMsg
     * @param content
     */
    private String doOnSendFileGroupMsg(ChatMsg chatMsg, byte[] content, boolean isIntelligent) {
        if (MiMCManager.getInstance().getMIMCUser() == null) {
            LogUtils.e("doOnSendFileGroupMsg getMIMCUser is null.");
            return null;
        }
        String stringBase64 = StringUtils.strToBase64(content);
        chatMsg.setMessage(stringBase64); //封装消息
        byte[] data = transferSendMsgData(chatMsg);
        String pktId = "";
        if (isIntelligent) {
            // The target is parsed as a numeric group id, so a non-numeric getMsgAccount() throws
            // NumberFormatException before anything is sent; isIntelligent picks the
            // unlimited-group send.
            pktId = MiMCManager.getInstance().getMIMCUser().sendUnlimitedGroupMessage(Long.parseLong(chatMsg.getMsgAccount()), data, chatMsg.getBizType());
        } else {
            pktId = MiMCManager.getInstance().getMIMCUser().sendGroupMessage(Long.parseLong(chatMsg.getMsgAccount()), data, chatMsg.getBizType());
        }
        return pktId;
    }

    /**
     * 用于发送消息
     *
     * @param relation
     * @param industry
     * @param showTime   是否显示时间
     * @param toAccount
     * @param content
     * @param bizType
     */
    private ChatMsg doOnSendMsg(int relation, String industry, boolean showTime, String toAccount, String roomNo, byte[] content, String bizType) {
        // Returns null before building anything when no MIMC user exists, so no record is stored
        // in that case.
        if (MiMCManager.getInstance().getMIMCUser() == null) {
            LogUtils.e("doOnSendMsg getMIMCUser is null.");
            return null;
        }
        ChatMsg chatMsg = new ChatMsg();
        chatMsg.setVersion(0);
        chatMsg.setRelation(relation);
        chatMsg.setIndustry(industry);
        chatMsg.setShopId(ChatFriendInfoCached.shopId);
        chatMsg.setLineUpId(ChatFriendInfoCached.lineUpId);
        chatMsg.setChannel(ChatFriendInfoCached.channel);
        chatMsg.setMsgId(MsgHelper.nextID());
        chatMsg.setTimestamp(System.currentTimeMillis());
        String stringBase64 = StringUtils.strToBase64(content);
        chatMsg.setMessage(stringBase64); //封装消息
        chatMsg.setShowTime(showTime);
        chatMsg.setFromAccount(MiMCManager.getInstance().getAccount());
        chatMsg.setToAccount(toAccount);
        chatMsg.setFromToAccount(
                MiMCManager.getInstance().getAccount(),
                toAccount
        );
        // roomNo is optional; a non-empty value must be a decimal long or Long.parseLong throws
        // NumberFormatException.
        if (!StringUtils.isEmpty(roomNo)) {
            chatMsg.setRoomNo(Long.parseLong(roomNo));
        }
        chatMsg.setBizType(bizType);
        // Starts at 1 (waiting); only a bizType in the list below is sent now and moves to 0 or 2,
        // while every other type is stored still waiting.
        chatMsg.setSendState(1);
        chatMsg.setSendMsgLabel(1);
        chatMsg.setRead(0);
        //只有以下类型在此直接发送
        boolean isSend =
                bizType.equals("TEXT") ||
                        bizType.equals("MAP") ||
                        bizType.equals("GIF") ||
                        bizType.equals("EMOTICON") ||
                        //已读
                        bizType.equals("MSG_READ") ||
                        bizType.equals("ROOM_READ") ||
                        //撤回
                        bizType.equals("MSG_RECALL") ||
                        bizType.equals("ROOM_RECALL") ||
                        //语音通话
                        bizType.equals("INITIATE_VOICE_CALL") ||
                        //取消语音通话
                        bizType.equals("VOICE_CALL_CANCEL") ||
                        //拒绝语音通话
                        bizType.equals("VOICE_CALL_REJECT") ||
                        //同意语音通话
                        bizType.equals("VOICE_CALL_AGREE") ||
                        //超时未接听
                        bizType.equals("VOICE_CALL_TIMEOUT") ||
                        //申请好友
                        bizType.equals("ADD_FRIEND_REQUEST") ||
                        //通过好友
                        bizType.equals("ADD_FRIEND_RESPONSE") ||
                        //删除好友
                        bizType.equals("DEL_FRIEND") ||
                        //拉黑
                        bizType.equals("PULL_BLACK_FRIEND") ||
                        //取消拉黑
                        bizType.equals("CANCEL_PULL_BLACK_FRIEND") ||
                        //CRM
                        bizType.equals("CRM_INTENTION_CUSTOMER") ||
                        bizType.equals("CRM_CUSTOMER") ||
                        bizType.equals("CRM_CUSTOMER_OPPORTUNITY") ||
                        bizType.equals("CRM_CONTRACT");
        // bizType must be non-null because equals is called on it; types outside the list are
        // built and stored but not sent here.
        if (isSend) {
            byte[] sendData = transferSendMsgData(chatMsg);
            // The value returned by sendMessage, held in fromAccount, counts as success when
            // non-empty: an empty or null result stores sendState 2, anything else 0, and the
            // record is stored through addMsgCallBack either way.
            String fromAccount = MiMCManager.getInstance().getMIMCUser().sendMessage(toAccount, sendData, bizType);
            if (StringUtils.isEmpty(fromAccount)) {
                chatMsg.setSendState(2); //失败
            } else {
                chatMsg.setSendState(0); //成功
            }
        }

        //保存数据到本地 回调
        MiMCManager.getInstance().addMsgCallBack(chatMsg, true);
        return chatMsg;
    }

    /**
     * 用于发送群组消息
     *
     * @param relation
     * @param industry
     * @param showTime   是否显示时间
     * @param toAccount
     * @param content
     * @param bizType
     */
    private ChatMsg doOnSendGroupMsg(int relation, String industry, boolean showTime, String toAccount, String roomNo, byte[] content, String bizType, boolean isIntelligent) {
        if (MiMCManager.getInstance().getMIMCUser() == null) {
            LogUtils.e("doOnSendGroupMsg getMIMCUser is null.");
            return null;
        }
        ChatMsg chatMsg = new ChatMsg();
        chatMsg.setVersion(0);
        chatMsg.setRelation(relation);
        chatMsg.setIndustry(industry);
        chatMsg.setShopId(ChatFriendInfoCached.shopId);
        chatMsg.setLineUpId(ChatFriendInfoCached.lineUpId);
        chatMsg.setChannel(ChatFriendInfoCached.channel);
        chatMsg.setMsgId(MsgHelper.nextID());
        chatMsg.setTimestamp(System.currentTimeMillis());
        String stringBase64 = StringUtils.strToBase64(content);
        chatMsg.setMessage(stringBase64); //封装消息
        chatMsg.setShowTime(showTime);
        chatMsg.setFromAccount(MiMCManager.getInstance().getAccount());
        chatMsg.setToAccount(toAccount);
        chatMsg.setFromToAccount(
                MiMCManager.getInstance().getAccount(),
                toAccount
        );
        if (!StringUtils.isEmpty(roomNo)) {
            chatMsg.setRoomNo(Long.parseLong(roomNo));
        }
        chatMsg.setBizType(bizType);
        chatMsg.setSendState(1);
        chatMsg.setSendMsgLabel(1);
        // For groups the target account is also recorded as topicId, and the payload is built
        // before the send decision even when the type is not sent.
        chatMsg.setTopicId(toAccount);
        byte[] sendData = transferSendMsgData(chatMsg);
        //只有以下类型在此直接发送
        boolean isSend =
                bizType.equals("TEXT") ||
                        bizType.equals("MAP") ||
                        bizType.equals("GIF") ||
                        bizType.equals("EMOTICON") ||
                        //已读
                        bizType.equals("MSG_READ") ||
                        bizType.equals("ROOM_READ") ||
                        //撤回
                        bizType.equals("MSG_RECALL") ||
                        bizType.equals("ROOM_RECALL") ||
                        bizType.equals("ROOM_AT") ||
                        bizType.equals("ROOM_AT_NEW");
        // The group list differs from the one-to-one list: it adds ROOM_AT and ROOM_AT_NEW and
        // leaves out the voice call, friend and CRM types, so, for example, INITIATE_VOICE_CALL in
        // a group is stored at state 1 without being sent.
        if (isSend) {
            String fromAccount = "";
            if (isIntelligent) {
                // toAccount doubles as the numeric group id, so it must parse as a long;
                // isIntelligent chooses the unlimited-group send.
                fromAccount = MiMCManager.getInstance().getMIMCUser().sendUnlimitedGroupMessage(Long.parseLong(toAccount), sendData, bizType);
            } else {
                fromAccount = MiMCManager.getInstance().getMIMCUser().sendGroupMessage(Long.parseLong(toAccount), sendData, bizType);
            }

            if (StringUtils.isEmpty(fromAccount)) {
                chatMsg.setSendState(2); //失败
            } else {
                chatMsg.setSendState(0); //成功
            }
        }

        //保存数据到本地 回调
        MiMCManager.getInstance().addGroupMsgCallBack(chatMsg, true);
        // Group records are stored through addGroupMsgCallBack rather than addMsgCallBack, with
        // the same empty-result rule for state 0 or 2.
        return chatMsg;
    }

    /**
     * 发送通知告诉服务器 已读数量
     *
     * @param contactsId
     */
    public void sendReadCount(long contactsId, int type, long count) {
        // Read and delete notices go to the account from SpChat.getImAppAccount rather than to a
        // chat partner, and they are neither stored locally nor checked for a send result.
        if (MiMCManager.getInstance().getMIMCUser() == null) {
            LogUtils.e("sendReadCount getMIMCUser is null.");
            return;
        }
        // Only version, id and timestamp are set; the relation fields are left unset, so the
        // RelationInfo in the payload carries whatever a new ChatMsg holds.
        ChatMsg chatMsg = new ChatMsg();
        chatMsg.setVersion(0);
        chatMsg.setMsgId(MsgHelper.nextID());
        chatMsg.setTimestamp(System.currentTimeMillis());
        ConversationReadBean readBean = new ConversationReadBean();
        // readTime is the record's timestamp in milliseconds, written as a decimal string.
        readBean.setReadTime(chatMsg.getTimestamp() + "");
        // count is narrowed to int, so values above Integer.MAX_VALUE wrap; for example,
        // 2147483648 becomes -2147483648.
        readBean.setCount((int) count);
        readBean.setContactsId(contactsId);
        readBean.setType(type);
        // The bean is serialized to JSON and Base64-encoded, then wrapped again as the message
        // field of the JSON payload.
        String message = JSON.toJSONString(readBean);
        chatMsg.setMessage(StringUtils.strToBase64(message));
        byte[] sendData = transferSendMsgData(chatMsg);
        // Requires a logged-in MIMC user; the method returns early above when there is none.
        MiMCManager.getInstance().getMIMCUser().sendMessage(SpChat.getImAppAccount(), sendData, "CONVERSATION_READ");
    }

    /**
     * 发送通知告诉服务器 清空消息
     *
     * @param contactsId
     */
    public void sendDeleteCount(long contactsId, int type) {
        if (MiMCManager.getInstance().getMIMCUser() == null) {
            LogUtils.e("sendDeleteCount getMIMCUser is null.");
            return;
        }
        ChatMsg chatMsg = new ChatMsg();
        chatMsg.setVersion(0);
        chatMsg.setMsgId(MsgHelper.nextID());
        chatMsg.setTimestamp(System.currentTimeMillis());
        ConversationDelBean delBean = new ConversationDelBean();
        delBean.setContactsId(contactsId);
        delBean.setType(type);
        // Same layering as sendReadCount, but the bean holds only the contact id and type, with no
        // read time or count.
        String message = JSON.toJSONString(delBean);
        chatMsg.setMessage(StringUtils.strToBase64(message));
        byte[] sendData = transferSendMsgData(chatMsg);
        // Same precondition as sendReadCount: returns early above when there is no MIMC user.
        MiMCManager.getInstance().getMIMCUser().sendMessage(SpChat.getImAppAccount(), sendData, "CONVERSATION_DEL");
    }

    /**
     * Copies only version, msgId, timestamp, message, showTime and the five relation fields into
     * the payload; accounts, bizType, roomNo, topicId and sendState stay local, and bizType
     * travels as the separate MIMC send argument.
     */
    private byte[] transferSendMsgData(ChatMsg chatMsg) {
        RelationInfo relationInfo = new RelationInfo();
        relationInfo.setRelation(chatMsg.getRelation());
        relationInfo.setShopId(chatMsg.getShopId());
        relationInfo.setIndustry(chatMsg.getIndustry());
        relationInfo.setLineUpId(chatMsg.getLineUpId());
        relationInfo.setChannel(chatMsg.getChannel());
        SendChatMsg sendChatMsg = new SendChatMsg();
        sendChatMsg.setVersion(chatMsg.getVersion());
        sendChatMsg.setMsgId(chatMsg.getMsgId());
        sendChatMsg.setTimestamp(chatMsg.getTimestamp());
        sendChatMsg.setMessage(chatMsg.getMessage());
        sendChatMsg.setShowTime(chatMsg.isShowTime());
        sendChatMsg.setRelationInfo(relationInfo);
        String json = JSON.toJSONString(sendChatMsg);
        LogUtils.i("transferSendMsgData = " + json);
        // The JSON text is encoded with the platform default charset.
        return json.getBytes();
    }
}
