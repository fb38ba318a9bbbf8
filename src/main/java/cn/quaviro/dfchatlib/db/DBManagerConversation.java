package cn.quaviro.dfchatlib.db;

import android.content.ContentValues;

import cn.quaviro.dfchatlib.db.model.ConversationDataBean;
import cn.quaviro.dfchatlib.sp.SpChat;
import cn.quaviro.dfchatlib.util.StringUtils;

import java.util.List;

import org.litepal.LitePal;
import org.litepal.crud.callback.FindCallback;
import org.litepal.crud.callback.FindMultiCallback;
import org.litepal.crud.callback.SaveCallback;
import org.litepal.crud.callback.UpdateOrDeleteCallback;

/**
 * 功能描述：会话表管理类
 * <p>
 * Conversations of the current account (belong): one row per chat partner or group (account is the
 * partner's account or the group's topicId), plus the rows of system entries found by bizType
 * (TRANSMIT, ROOM_JOIN_APPLY) or by project tag (industry messages). Without a logged-in account
 * nothing is read or written. For a non-customer-service account, customer conversations (relation
 * 3) are left out of the lists and the unread count.
 */
public class DBManagerConversation {
    private static final String NOT_KE_FU = " and relation != 3";
    private static DBManagerConversation mInstance = null;

    public static DBManagerConversation getInstance() {
        if (null == mInstance) {
            synchronized (DBManagerConversation.class) {
                if (null == mInstance) {
                    mInstance = new DBManagerConversation();
                }
            }
        }
        return mInstance;
    }

    private static String belong() {
        return SpChat.getImAppAccount();
    }

    /** Saves the conversation under its account, as a new row or over the stored one. */
    public void saveOrUpdateConversationData(ConversationDataBean bean) {
        String belong = belong();
        if (bean == null || belong == null || StringUtils.isEmpty(bean.getAccount())) {
            return;
        }
        bean.setBelong(belong);
        bean.saveOrUpdate("account = ? and belong = ?", bean.getAccount(), belong);
    }

    public void saveOrUpdateAsync(ConversationDataBean bean, SaveCallback callback) {
        String belong = belong();
        if (bean == null || belong == null || StringUtils.isEmpty(bean.getAccount())) {
            callback.onFinish(false);
            return;
        }
        bean.setBelong(belong);
        bean.saveOrUpdateAsync("account = ? and belong = ?", bean.getAccount(), belong).listen(callback);
    }

    /** Same as {@link #saveOrUpdateConversationData}: every field of the bean is written. */
    public void updateData(ConversationDataBean bean) {
        saveOrUpdateConversationData(bean);
    }

    public void updateDataAsync(ConversationDataBean bean) {
        saveOrUpdateAsync(bean, new SaveCallback() {
            @Override
            public void onFinish(boolean success) {
            }
        });
    }

    /** Saves a system entry found by its bizType (for example the forwarded-messages entry). */
    public void saveFriendByBizTypeUnreadCount(ConversationDataBean bean, String bizType) {
        String belong = belong();
        if (bean == null || belong == null) {
            return;
        }
        bean.setBelong(belong);
        bean.setBizType(bizType);
        bean.saveOrUpdate("bizType = ? and belong = ?", bizType, belong);
    }

    /** Saves the entry of an industry's messages, found by its project tag. */
    public void saveProjectTagConversation(ConversationDataBean bean, long projectTag) {
        String belong = belong();
        if (bean == null || belong == null) {
            return;
        }
        bean.setBelong(belong);
        bean.setProjectTag(projectTag);
        bean.saveOrUpdate("projectTag = ? and belong = ?", String.valueOf(projectTag), belong);
    }

    /** Saves the single entry that collects the requests to join groups. */
    public void saveRoomJoinApply(ConversationDataBean bean) {
        saveFriendByBizTypeUnreadCount(bean, "ROOM_JOIN_APPLY");
    }

    public ConversationDataBean getConversation(String account) {
        String belong = belong();
        if (belong == null || StringUtils.isEmpty(account)) {
            return null;
        }
        return LitePal.where("account = ? and belong = ?", account, belong).findFirst(ConversationDataBean.class);
    }

    public void getConversation(String account, FindCallback<ConversationDataBean> callback) {
        getConversationAsync(account, callback);
    }

    public void getConversationAsync(String account, FindCallback<ConversationDataBean> callback) {
        String belong = belong();
        if (belong == null || StringUtils.isEmpty(account)) {
            callback.onFinish(null);
            return;
        }
        LitePal.where("account = ? and belong = ?", account, belong)
                .findFirstAsync(ConversationDataBean.class).listen(callback);
    }

    /** The entry of an industry's messages. */
    public void getConversation(long projectTag, FindCallback<ConversationDataBean> callback) {
        String belong = belong();
        if (belong == null) {
            callback.onFinish(null);
            return;
        }
        LitePal.where("projectTag = ? and belong = ?", String.valueOf(projectTag), belong)
                .findFirstAsync(ConversationDataBean.class).listen(callback);
    }

    public void getConversationBizType(String bizType, FindCallback<ConversationDataBean> callback) {
        String belong = belong();
        if (belong == null) {
            callback.onFinish(null);
            return;
        }
        LitePal.where("bizType = ? and belong = ?", bizType, belong)
                .findFirstAsync(ConversationDataBean.class).listen(callback);
    }

    /** Conversations with people of one relation (1 friends, 2 colleagues, 3 customers, 66 groups), newest first. */
    public void getConversationFriends(int relation, FindMultiCallback<ConversationDataBean> callback) {
        String belong = belong();
        if (belong == null) {
            callback.onFinish(null);
            return;
        }
        LitePal.order("CAST(timestamp AS INTEGER) DESC")
                .where("relation = ? and belong = ?", String.valueOf(relation), belong)
                .findAsync(ConversationDataBean.class).listen(callback);
    }

    /** Pinned conversations, the latest pinned first. */
    public void getConversationStickyList(boolean isKeFu, FindMultiCallback<ConversationDataBean> callback) {
        String belong = belong();
        if (belong == null) {
            callback.onFinish(null);
            return;
        }
        LitePal.order("sticky DESC")
                .where("sticky > 0 and belong = ?" + (isKeFu ? "" : NOT_KE_FU), belong)
                .findAsync(ConversationDataBean.class).listen(callback);
    }

    /** Conversations that are not pinned, newest message first. */
    public void getConversationListAsync(boolean isKeFu, FindMultiCallback<ConversationDataBean> callback) {
        String belong = belong();
        if (belong == null) {
            callback.onFinish(null);
            return;
        }
        LitePal.order("CAST(timestamp AS INTEGER) DESC")
                .where("sticky = 0 and belong = ?" + (isKeFu ? "" : NOT_KE_FU), belong)
                .findAsync(ConversationDataBean.class).listen(callback);
    }

    /** Unread messages of all conversations but the forwarded-messages entry. */
    public int getUnreadCount(boolean isKeFu) {
        String belong = belong();
        if (belong == null) {
            return 0;
        }
        List<ConversationDataBean> list = LitePal
                .where("unreadCount > 0 and belong = ? and (bizType is null or bizType != ?)" + (isKeFu ? "" : NOT_KE_FU), belong, "TRANSMIT")
                .find(ConversationDataBean.class);
        long count = 0;
        for (ConversationDataBean bean : list) {
            count += bean.getUnreadCount();
        }
        return (int) count;
    }

    /** Keeps the text typed but not sent in a conversation; an empty text clears it. */
    public void updateDraft(String account, String draft) {
        String belong = belong();
        if (belong == null || StringUtils.isEmpty(account)) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("draft", draft);
        LitePal.updateAllAsync(ConversationDataBean.class, values, "account = ? and belong = ?", account, belong)
                .listen(new UpdateOrDeleteCallback() {
                    @Override
                    public void onFinish(int rowsAffected) {
                    }
                });
    }

    public void deleteConversation(String account) {
        String belong = belong();
        if (belong == null || StringUtils.isEmpty(account)) {
            return;
        }
        LitePal.deleteAllAsync(ConversationDataBean.class, "account = ? and belong = ?", account, belong)
                .listen(new UpdateOrDeleteCallback() {
                    @Override
                    public void onFinish(int rowsAffected) {
                    }
                });
    }

    /** Deletes the conversation of a group, by its room number. */
    public void deleteConversationRoom(String roomNo) {
        String belong = belong();
        if (belong == null || StringUtils.isEmpty(roomNo)) {
            return;
        }
        LitePal.deleteAllAsync(ConversationDataBean.class, "roomNo = ? and belong = ?", roomNo, belong)
                .listen(new UpdateOrDeleteCallback() {
                    @Override
                    public void onFinish(int rowsAffected) {
                    }
                });
    }
}
