package cn.quaviro.dfchatlib.service.handle;

import cn.quaviro.dfchatlib.app.ChatAppManager;
import cn.quaviro.dfchatlib.app.ChatFriendInfoCached;
import cn.quaviro.dfchatlib.db.DBManagerConversation;
import cn.quaviro.dfchatlib.db.DBManagerFriend;
import cn.quaviro.dfchatlib.db.DBManagerRoom;
import cn.quaviro.dfchatlib.db.model.ChatMsg;
import cn.quaviro.dfchatlib.db.model.ConversationDataBean;
import cn.quaviro.dfchatlib.db.model.Friend;
import cn.quaviro.dfchatlib.mimc.common.MsgHelper;
import cn.quaviro.dfchatlib.notice.ConversationUnreadCountBean;
import cn.quaviro.dfchatlib.sp.SpChat;
import cn.quaviro.dfchatlib.ui.activity.ChatActivity;
import cn.quaviro.dfchatlib.util.RxBusChat;
import cn.quaviro.dfchatlib.util.StringUtils;

import android.app.Activity;

import org.litepal.LitePal;

/**
 * 会话处理
 * <p>
 * Keeps the conversation list in step with the messages: a chat message becomes the last message of
 * its conversation (counted unread when someone else sent it and its chat is not open), a read
 * message of the own account clears the conversation's unread count, and every change is posted on
 * RxBusChat for the conversation list, with the new unread totals.
 */
public class HandleConversationMsgHelper {
    private static final HandleConversationMsgHelper HELPER = new HandleConversationMsgHelper();

    public static HandleConversationMsgHelper getHelper() {
        return HELPER;
    }

    /** The conversation a message belongs to: its group's topicId, else the other person's account. */
    private static String conversationAccount(ChatMsg msg) {
        return !StringUtils.isEmpty(msg.getTopicId()) ? msg.getTopicId() : msg.getMsgAccount();
    }

    /** Makes the message the last one of its conversation and saves the conversation. */
    public synchronized void dealDefaultMsg(ChatMsg msg) {
        String account = msg == null ? null : conversationAccount(msg);
        if (StringUtils.isEmpty(account)) {
            return;
        }
        boolean isGroup = !StringUtils.isEmpty(msg.getTopicId());
        ConversationDataBean bean = DBManagerConversation.getInstance().getConversation(account);
        if (bean == null) {
            bean = new ConversationDataBean();
            bean.setAccount(account);
            if (isGroup) {
                Friend room = DBManagerRoom.getInstance().getRoomsByTopicId(msg.getTopicId());
                if (room != null) {
                    bean.setName(room.getRoomName());
                    bean.setHeadUrl(room.getRoomHeadUrl());
                }
            } else {
                Friend friend = DBManagerFriend.getInstance().getFriend(account);
                if (friend != null) {
                    bean.setName(StringUtils.disPlay(friend.getNickName(), friend.getRemarkName()));
                    bean.setHeadUrl(friend.getHeadUrl());
                }
            }
        }
        bean.setBizType(msg.getBizType());
        bean.setPayload(msg.getMessage());
        bean.setTimestamp(String.valueOf(msg.getTimestamp()));
        bean.setFromAccount(msg.getFromAccount());
        bean.setToAccount(msg.getToAccount());
        bean.setRelation(isGroup ? 66 : msg.getRelation());
        bean.setChannel(msg.getChannel());
        bean.setSendState(msg.getSendState());
        bean.setRecall(msg.getRecall());
        if (isGroup) {
            bean.setTopicId(msg.getTopicId());
            if (msg.getRoomNo() != 0) {
                bean.setRoomNo(msg.getRoomNo());
            }
        }
        if (!MsgHelper.isMine(msg) && !isChatOpen(account)) {
            bean.setUnreadCount(bean.getUnreadCount() + 1);
        }
        bean.setRefreshMode(ConversationDataBean.MODE.UPDATE);
        DBManagerConversation.getInstance().updateData(bean);
        refreshConversation(bean);
    }

    /** True while a chat screen with this account or group is open. */
    private static boolean isChatOpen(String account) {
        if (!account.equals(ChatFriendInfoCached.toChatAccount)) {
            return false;
        }
        for (Activity activity : ChatAppManager.getInstance().getActivityStack()) {
            if (activity instanceof ChatActivity && !activity.isFinishing()) {
                return true;
            }
        }
        return false;
    }

    /**
     * A read message: when the own account sent it (on this or another device), the conversation's
     * messages have been read, so its unread count goes back to 0. A read message of the other side
     * (it read what was sent to it) leaves the conversation as it is.
     */
    public synchronized void msgRead(ChatMsg msg) {
        if (msg == null || !MsgHelper.isMine(msg)) {
            return;
        }
        String account = conversationAccount(msg);
        if (StringUtils.isEmpty(account)) {
            return;
        }
        ConversationDataBean bean = DBManagerConversation.getInstance().getConversation(account);
        if (bean == null || bean.getUnreadCount() == 0) {
            return;
        }
        bean.setUnreadCount(0);
        bean.setRefreshMode(ConversationDataBean.MODE.UPDATE);
        DBManagerConversation.getInstance().updateData(bean);
        refreshConversation(bean);
    }

    /** Tells the conversation list that this conversation changed, and posts the unread totals. */
    public void refreshConversation(ConversationDataBean bean) {
        if (bean == null) {
            return;
        }
        RxBusChat.get().post(bean);
        postUnreadCount();
    }

    /** Tells the conversation list to reload in the given mode (ALL, KE_FU_ADD, KE_FU_DELETE ...). */
    public void refreshConversation(ConversationDataBean.MODE mode) {
        refreshConversation(new ConversationDataBean(mode));
    }

    /** Posts the unread totals: chat messages, forwarded messages and moments. */
    public static void postUnreadCount() {
        int count = DBManagerConversation.getInstance().getUnreadCount(SpChat.getKeFu());
        int transmitCount = 0;
        ConversationDataBean transmit = getTransmit();
        if (transmit != null) {
            transmitCount = (int) transmit.getUnreadCount();
        }
        RxBusChat.get().post(new ConversationUnreadCountBean(count, transmitCount, SpChat.getMomentUnreadCount()));
    }

    private static ConversationDataBean getTransmit() {
        String belong = SpChat.getImAppAccount();
        if (belong == null) {
            return null;
        }
        return LitePal.where("bizType = ? and belong = ?", "TRANSMIT", belong)
                .findFirst(ConversationDataBean.class);
    }
}
