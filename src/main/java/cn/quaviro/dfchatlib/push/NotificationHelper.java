/*
 * Decides whether an incoming chat message should raise a pull-down notification, and what title
 * and text it shows. setNotify first drops messages that need no alert. It then builds the title
 * and text, either from an industry message payload or from an async room or friend name lookup.
 * show then checks the conversation's offlineNotice setting asynchronously and, only when alerts
 * are allowed, posts a ChatNotifyReceiverRxBean on RxBusChat for a subscriber to display.
 * cancelAll clears every notification the app has posted.
 */
package cn.quaviro.dfchatlib.push;

import android.app.NotificationManager;
import android.content.Context;

import cn.quaviro.dfchatlib.R;
import cn.quaviro.dfchatlib.app.ChatConversationCached;
import cn.quaviro.dfchatlib.app.DfChatLibApp;
import cn.quaviro.dfchatlib.db.DBManagerConversation;
import cn.quaviro.dfchatlib.db.DBManagerFriend;
import cn.quaviro.dfchatlib.db.DBManagerRoom;
import cn.quaviro.dfchatlib.db.model.ChatMsg;
import cn.quaviro.dfchatlib.db.model.ConversationDataBean;
import cn.quaviro.dfchatlib.db.model.Friend;
import cn.quaviro.dfchatlib.mimc.common.ChatCode;
import cn.quaviro.dfchatlib.mimc.common.MsgHelper;
import cn.quaviro.dfchatlib.model.msg.IndustryMsg;
import cn.quaviro.dfchatlib.push.bean.ChatNotifyReceiverRxBean;
import cn.quaviro.dfchatlib.ui.impl.OnQueryDataListener;
import cn.quaviro.dfchatlib.util.RxBusChat;
import cn.quaviro.dfchatlib.util.StringUtils;

import org.litepal.crud.callback.FindCallback;

/**
 * 描述：Notification
 */
public class NotificationHelper {

    /**
     * Lazily created on first getInstance call and kept for the process lifetime; the class holds
     * no other state.
     */
    private static NotificationHelper mNotificationHelper;

    public static NotificationHelper getInstance() {
        if (mNotificationHelper == null) {
            mNotificationHelper = new NotificationHelper();
        }
        return mNotificationHelper;
    }

    private NotificationHelper() {

    }

    //显示通知
    public void setNotify(Context mContext, ChatMsg chatMsg) {
        // 页面在前台展示不需要下拉
        if (DfChatLibApp.getInstance().isChatTopActivity()
                || !ChatCode.isBaseType(chatMsg.getBizType())
                || MsgHelper.isMine(chatMsg)
                || ChatCode.isRoomOperationType(chatMsg.getBizType())
                /* 下拉过滤不支持显示的消息类型 */
                || ChatConversationCached.getInstance().isVisible()) { //当前会话列表已显示无需下拉
            // Skips the alert when a chat screen is on top, the type is not a base type, the
            // message is our own, it is a room-operation message, or the conversation list is
            // visible.
            return;
        }
        // Industry messages carry their own title and body in the payload, so they skip the name
        // lookup and are flagged true for the receiver.
        if ("INDUSTRY_MSG".equals(chatMsg.getBizType())) {  //行业弹窗
            IndustryMsg industryMsg = MsgHelper.industryMsg(chatMsg.getMessage());

            String title = "";
            String content = "";
            if (industryMsg != null) {
                title = industryMsg.getInformTitle();
                content = industryMsg.getInformContent();
                // An industry payload with an empty body shows its title as the body, so the
                // notification never has blank text while a title exists.
                if (StringUtils.isEmpty(content)) {
                    content = title;
                }
            } else {
                // When the payload cannot be parsed, title and body both fall back to the generic
                // new-message string resource.
                title = mContext.getString(R.string.notification_new_msg);
                content = mContext.getString(R.string.notification_new_msg);
            }
            show(chatMsg.getTopicId(), chatMsg.getMsgAccount(), title, content, true);
        } else {
            // The display name is looked up asynchronously, so show runs later inside the
            // callback, and the body is the formatted message text.
            getNotifyDisplayName(chatMsg, new OnQueryDataListener<String>() {
                @Override
                public void onSuccess(String name) {
                    // If the lookup hands back null, the module name from DfChatLibApp becomes the
                    // title.
                    show(chatMsg.getTopicId(), chatMsg.getMsgAccount(),
                            name == null ? DfChatLibApp.getInstance().getModuleName() : name,
                            MsgHelper.stringFormatMsg(mContext, chatMsg), false);
                }
            });
        }
    }

    /**
     * A non-empty topicId marks a group chat, resolved by room name; otherwise the sender account
     * is resolved through the friend table. The listener gets a non-null fallback (topicId or
     * account) whenever the lookup finds nothing.
     */
    private void getNotifyDisplayName(ChatMsg chatMsg, OnQueryDataListener<String> listener) {
        if (!StringUtils.isEmpty(chatMsg.getTopicId())) { //群聊
            DBManagerRoom.getInstance().getRoomsByTopicIdAsync(chatMsg.getTopicId(), new FindCallback<Friend>() {
                @Override
                public void onFinish(Friend Room) {
                    if (listener == null) return;
                    // A missing room or a room with a null name falls back to the raw topicId as
                    // the title.
                    if (Room != null && Room.getRoomName() != null) {
                        listener.onSuccess(Room.getRoomName());
                    } else {
                        listener.onSuccess(chatMsg.getTopicId());
                    }
                }
            });
        } else {  //1-1
            DBManagerFriend.getInstance().getFriendAsync(chatMsg.getMsgAccount(), new FindCallback<Friend>() {
                @Override
                public void onFinish(Friend friend) {
                    if (listener == null) return;
                    if (friend != null) {
                        // The friend's name comes from StringUtils.disPlay applied to the nickname
                        // and the remark name.
                        listener.onSuccess(StringUtils.disPlay(friend.getNickName(), friend.getRemarkName()));
                    } else {
                        listener.onSuccess(chatMsg.getMsgAccount());
                    }
                }
            });
        }
    }

    /**
     * Static, so it can be called without the singleton. Nothing is posted until the async
     * conversation lookup completes, and nothing at all if that lookup never calls back.
     */
    public static void show(String topicId, String account, String title, String content, boolean isIndustryMsg) {
        isOfflineNotice(topicId, account, new FindCallback<Boolean>() {
            @Override
            public void onFinish(Boolean offNotice) {
                //消息免打扰
                if (!offNotice) {  //false表示需要下拉弹窗
                    ChatNotifyReceiverRxBean rxBean = new ChatNotifyReceiverRxBean(title, content,
                            account, topicId, isIndustryMsg);
                    RxBusChat.get().post(rxBean);
                }
            }
        });
    }

    /**
     * Cancels every notification this app has posted, not just chat ones, through the system
     * NotificationManager.
     */
    public static void cancelAll() {
        NotificationManager notificationManager = (NotificationManager) DfChatLibApp.getInstance().getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.cancelAll();
        }
    }

    /**
     * Reports true (muted) when offlineNotice is 0, else false (notify). Groups are looked up by topicId and
     * one-to-one chats by account; a missing row or null callback means findCallback is never
     * invoked.
     */
    private static void isOfflineNotice(String topicId, String account, FindCallback<Boolean> findCallback) {
        if (!StringUtils.isEmpty(topicId)) {   //群聊
            DBManagerConversation.getInstance().getConversationAsync(topicId, new FindCallback<ConversationDataBean>() {
                @Override
                public void onFinish(ConversationDataBean conversationDataBean) {
                    if (conversationDataBean != null && findCallback != null) {
                        findCallback.onFinish(conversationDataBean.getOfflineNotice() == 0);
                    }
                }
            });
        } else {   // 单聊
            DBManagerConversation.getInstance().getConversationAsync(account, new FindCallback<ConversationDataBean>() {
                @Override
                public void onFinish(ConversationDataBean conversationDataBean) {
                    if (conversationDataBean != null && findCallback != null) {
                        findCallback.onFinish(conversationDataBean.getOfflineNotice() == 0);
                    }
                }
            });
        }
    }

}
