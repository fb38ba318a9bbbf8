/*
 * Stores and queries chat messages in the LitePal ChatMsg table for the logged-in account.
 * saveChatMsg sets each row's belong column to SpChat.getImAppAccount(), and most queries, updates
 * and deletes filter on it, so messages saved under one account are not returned for another.
 * Writes and deletes mostly go through LitePal's async API with empty listeners, so callers get no
 * completion signal. Page and last-message reads run on the calling thread, and the paged queries
 * re-sort their result with SortUtils. Group read receipts are merged on a ThreadUtil pool thread
 * inside a synchronized method.
 */
package cn.quaviro.dfchatlib.db;

import android.content.ContentValues;

import cn.quaviro.dfchatlib.db.model.ChatMsg;
import cn.quaviro.dfchatlib.mimc.common.MsgHelper;
import cn.quaviro.dfchatlib.mimc.common.RoomMsgHelper;
import cn.quaviro.dfchatlib.sp.SpChat;
import cn.quaviro.dfchatlib.util.LogUtils;
import cn.quaviro.dfchatlib.util.SortUtils;
import cn.quaviro.dfchatlib.util.StringUtils;
import cn.quaviro.dfchatlib.util.ThreadUtil;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;
import org.litepal.crud.callback.FindCallback;
import org.litepal.crud.callback.FindMultiCallback;
import org.litepal.crud.callback.SaveCallback;
import org.litepal.crud.callback.UpdateOrDeleteCallback;

/**
 * 功能描述：聊天消息表管理类
 */
public class DBManagerChatMsg {

    private static DBManagerChatMsg mInstance = null;

    /**
     * Creates the single instance lazily, checking a second time inside the class lock so that
     * threads racing on the first call end up sharing one instance.
     */
    public static DBManagerChatMsg getInstance() {
        if (null == mInstance) {
            synchronized (DBManagerChatMsg.class) {
                if (null == mInstance) {
                    mInstance = new DBManagerChatMsg();
                }
            }
        }
        return mInstance;
    }

    /**
     * 保存消息
     */
    public synchronized void saveChatMsg(ChatMsg chatMsg) {
        LogUtils.json("DBManagerChatMsg saveChatMsg saveOrUpdate = ", chatMsg);
        final String imAppAccount = SpChat.getImAppAccount();
        // belong is set on the object even when the save below is skipped because msgId or the
        // account is null.
        chatMsg.setBelong(imAppAccount);
        if (chatMsg.getMsgId() != null && imAppAccount != null) {
            // The value from MsgHelper.getMsgAccount, derived from the sender and receiver, is
            // stored with the row.
            String msgAccount = MsgHelper.getMsgAccount(chatMsg.getFromAccount(),
                    chatMsg.getToAccount());
            chatMsg.setMsgAccount(msgAccount);
            // The row is keyed on msgId plus belong, so saving a message already stored for this
            // account updates that row instead of inserting a duplicate. The listener ignores the
            // outcome.
            chatMsg.saveOrUpdateAsync("msgId = ? and belong = ?", chatMsg.getMsgId(), imAppAccount)
                    .listen(new SaveCallback() {
                        @Override
                        public void onFinish(boolean success) {
                        }
                    });
        }
    }


    /**
     * 更新单聊消息为已读状态
     * <p>
     * msgId  消息id
     * read   已读标志: 0-未读 1-已读
     */
    public void updateUnreadState(String msgId, long readTime) {
        final String imAppAccount = SpChat.getImAppAccount();
        if (msgId != null && imAppAccount != null) {
            ContentValues values = new ContentValues();
            // Every row with this msgId for the current account gets read set to the string 1,
            // together with readTime; nothing happens when msgId or the account is null.
            values.put("read", "1");
            values.put("readTime", readTime);
            LitePal.updateAllAsync(ChatMsg.class, values,
                    "msgId = ? and belong = ?", msgId, imAppAccount)
                    .listen(new UpdateOrDeleteCallback() {
                        @Override
                        public void onFinish(int rowsAffected) {
                        }
                    });
        }
    }

    /**
     * 更新群聊消息的已读账号列表
     * <p>
     * fromAccount  已读账号
     * topicId      用于解析消息id列表
     */
    public void updateRoomUnreadState(final String fromAccount, final String topicId) {
        if (StringUtils.isEmpty(fromAccount) || StringUtils.isEmpty(topicId)) {
            return;
        }
        final String imAppAccount = SpChat.getImAppAccount();
        if (StringUtils.isEmpty(imAppAccount)) {
            return;
        }
        // MsgHelper.msgIdList derives the message ids from topicId; a null or empty list ends the
        // call before any thread work starts.
        final List<String> msgIdList = MsgHelper.msgIdList(topicId);
        if (msgIdList == null || msgIdList.isEmpty()) {
            return;
        }
        // The per-message read-modify-write runs on a pool thread, not on the caller's thread.
        ThreadUtil.getPool().execute(new Runnable() {
            @Override
            public void run() {
                loopUpdate(msgIdList, imAppAccount, fromAccount);
            }
        });
    }

    /**
     * synchronized, so two receipts for the same message cannot both read the old list and
     * overwrite each other's addition. fromAccount must parse as a long. Ids with no local row are
     * skipped.
     */
    private synchronized void loopUpdate(List<String> msgIdList, String imAppAccount, String fromAccount) {
        List<Long> read;
        for (String msgId : msgIdList) {
            ChatMsg chatMsg = LitePal.where("msgId = ? and belong = ?", msgId, imAppAccount)
                    .findFirst(ChatMsg.class);
            if (chatMsg != null) {
                // Example: a stored [1001] and fromAccount 1002 give [1001,1002], which is written
                // back as JSON with saveOrUpdate on the same msgId and belong. A null parse result
                // starts from an empty list.
                read = RoomMsgHelper.parseRoomReadList(chatMsg.getReadAccountsJson());
                if (read == null) {
                    read = new ArrayList<>();
                }
                // The account is appended only when the parsed read list does not already contain
                // it. Repeated receipts from the same account leave the list as it was.
                if (!read.contains(Long.parseLong(fromAccount))) {
                    read.add(Long.parseLong(fromAccount));
                }
                chatMsg.setReadAccountsJson(JSON.toJSONString(read));
                chatMsg.saveOrUpdate("msgId = ? and belong = ?", msgId, imAppAccount);
            }
        }
    }

    /**
     * 更新消息为已撤回状态
     * <p>
     * msgId  消息id
     */
    public void updateMsgRecall(String msgId) {
        final String imAppAccount = SpChat.getImAppAccount();
        if (msgId != null && imAppAccount != null) {
            ContentValues values = new ContentValues();
            // Marks every matching row as recalled by writing the string 1 into recall; a null
            // msgId or account makes no change.
            values.put("recall", "1");
            LitePal.updateAllAsync(ChatMsg.class, values,
                    "msgId = ? and belong = ?", msgId, imAppAccount)
                    .listen(new UpdateOrDeleteCallback() {
                        @Override
                        public void onFinish(int rowsAffected) {
                        }
                    });
        }
    }

    /**
     * 删除消息
     */
    public void deleteChatMsg(ChatMsg chatMsg) {
        // Deletes this row through LitePal; a null message is ignored.
        if (chatMsg != null) {
            chatMsg.deleteAsync()
                    .listen(new UpdateOrDeleteCallback() {
                        @Override
                        public void onFinish(int rowsAffected) {
                        }
                    });
        }
    }

    /**
     * 查询消息
     */
    public void getChatMsg(String msgId, FindCallback<ChatMsg> callback) {
        // A null msgId returns without ever invoking the callback.
        if (msgId == null) {
            return;
        }
        LitePal.where("msgId = ?", msgId).findFirstAsync(ChatMsg.class).listen(callback);
    }

    /**
     * 查询消息所有文件类型消息 IMG,GIF,EMOTICON,VOICE,VIDEO,FILE
     */
    public void getLocalChatMsgFile(FindMultiCallback<ChatMsg> callback) {
        // Lists the current account's messages whose bizType is one of six fixed media types,
        // newest first, and passes them to the callback.
        LitePal.order("timestamp DESC").where("belong = ? and (bizType = ? or bizType = ? or bizType = ?" +
                        " or bizType = ? or bizType = ? or bizType = ?)", SpChat.getImAppAccount(), "IMG", "GIF", "EMOTICON"
                , "VOICE", "VIDEO", "FILE")
                .findAsync(ChatMsg.class).listen(callback);
    }

    /**
     * 查询消息所有文件类型消息 byType
     */
    public void getLocalChatMsgFile(String byType, FindMultiCallback<ChatMsg> callback) {
        // A null type returns without invoking the callback.
        if (byType == null) {
            return;
        }
        LitePal.order("timestamp DESC").where("belong = ? and bizType = ?", SpChat.getImAppAccount(), byType)
                .findAsync(ChatMsg.class).listen(callback);
    }

    /**
     * 查询本地聊天数据
     */
    public List<ChatMsg> getLocalChatMsg(String mChatToAccount, long start) {
        if (StringUtils.isEmpty(mChatToAccount)) {
            LogUtils.e("mChatToAccount is empty.");
            return null;
        }
        // start 0 selects timestamp > 0, which gives the newest 30 rows; a nonzero start selects
        // only rows older than it. Example: passing the oldest loaded timestamp fetches the 30
        // rows before it. Rows whose relation is 66 are excluded.
        String where = start == 0 ? "timestamp > ? and (fromAccount = ? or toAccount = ?) and belong = ? and relation != ?" :
                "timestamp < ? and (fromAccount = ? or toAccount = ?) and belong = ? and relation != ?";
        List<ChatMsg> chatMsgList = LitePal.order("timestamp DESC").where(where, String.valueOf(start), mChatToAccount, mChatToAccount, SpChat.getImAppAccount(),String.valueOf(66)).limit(30).find(ChatMsg.class);
        if (chatMsgList != null) {
            // The query returns rows newest first, and SortUtils.sortChatMsg then reorders the
            // page before it is returned.
            SortUtils.sortChatMsg(chatMsgList);
        }
        return chatMsgList;
    }

    /**
     * 查询本地聊天数据
     */
    public List<ChatMsg> getLocalChatMsg(String mChatToAccount, String extra, long start,long extraTime) {
        if (StringUtils.isEmpty(mChatToAccount)) {
            LogUtils.e("mChatToAccount is empty.");
            return null;
        }
        // Here extraTime picks the branch and is the bound passed to the query. Zero gives the
        // newest 30 rows; any other value gives the 30 before it.
        String where = extraTime == 0 ? "timestamp > ? and (fromAccount = ? or toAccount = ?) and belong = ? and relation != ?" :
                "timestamp < ? and (fromAccount = ? or toAccount = ?) and belong = ? and relation != ?";
        List<ChatMsg> chatMsgList = LitePal.order("timestamp DESC").where(where, String.valueOf(extraTime), mChatToAccount, mChatToAccount, SpChat.getImAppAccount(), String.valueOf(66)).limit(30).find(ChatMsg.class);
        if (chatMsgList != null) {
            SortUtils.sortChatMsg(chatMsgList);
        }
        return chatMsgList;
    }

    /**
     * 查询群聊天消息
     * GroupId
     */
    public List<ChatMsg> getLocalChatMsgRoom(String topicId, long start) {
        if (StringUtils.isEmpty(topicId)) {
            LogUtils.e("topicId is empty.");
            return null;
        }
        // Same paging scheme as the single-chat query, but keyed on topicId, with 50 rows per page
        // and no relation filter.
        String where = start == 0 ? "timestamp > ? and belong = ? and topicId = ?" :
                "timestamp < ? and belong = ? and topicId = ?";
        List<ChatMsg> list = LitePal.order("timestamp DESC").where(where, String.valueOf(start), SpChat.getImAppAccount(), topicId).
                limit(50).find(ChatMsg.class);
        if (list != null) {
            SortUtils.sortChatMsg(list);
        }
        return list;
    }

    /**
     * 查询群聊天消息
     * RoomNo
     */
    public List<ChatMsg> getLocalChatMsgRoomByRoomNo(String roomNo) {
        if (StringUtils.isEmpty(roomNo)) {
            LogUtils.e("roomNo is empty.");
            return null;
        }
        // Returns only the newest 50 rows for the room; there is no paging cursor here.
        List<ChatMsg> list = LitePal.order("timestamp DESC").where("belong = ? and roomNo = ?", SpChat.getImAppAccount(), roomNo)
                .limit(50).find(ChatMsg.class);
        if (list != null) {
            SortUtils.sortChatMsg(list);
        }
        return list;
    }

    /**
     * 获取单聊的最后一条消息
     * topicId = account
     */
    public ChatMsg getLastMsg(String topicId) {
        if (StringUtils.isEmpty(topicId) || StringUtils.isEmpty(SpChat.getImAppAccount())) {
            return null;
        }
        // The newest row with this account on either side, excluding relation 66. Returns null
        // when there is no such row or no account is logged in.
        return LitePal.order("timestamp DESC").where("(fromAccount = ? or toAccount = ?) and belong = ?" +
                " and relation != ?", topicId, topicId, SpChat.getImAppAccount(), String.valueOf(66)).findFirst(ChatMsg.class);
    }

    /**
     * 获取单聊的最后一条消息
     * topicId = chatToAccount
     */
    public ChatMsg getLastMsg(String chatToAccount, String extra, long start) {
        // Fetches the newest page of up to 30 rows (extraTime 0) and returns its final element
        // after SortUtils has sorted it, or null for an empty or missing page.
        List<ChatMsg> chatMsgList = getLocalChatMsg(chatToAccount, extra, start,0);
        ChatMsg chatMsg = null;
        if (chatMsgList != null && chatMsgList.size() > 0) {
            chatMsg = chatMsgList.get(chatMsgList.size() - 1);
        }
        return chatMsg;
    }

    /**
     * 获取群聊的最后一条消息
     * GroupId
     */
    public ChatMsg getLastMsgRoom(String topicId) {
        if (topicId == null) {
            return null;
        }
        // The newest row for this group topic among the current account's rows.
        return LitePal.order("timestamp DESC").where("topicId = ? and belong = ?", topicId, SpChat.getImAppAccount()).findFirst(ChatMsg.class);
    }

    /**
     * 删除聊天消息
     */
    public void deleteChatMsg(String topicId) {
        if (topicId == null) {
            return;
        }
        // Removes every message where topicId is the sender or the receiver, limited to the
        // current account's rows.
        LitePal.deleteAllAsync(ChatMsg.class, "(fromAccount = ? or toAccount = ?) and belong = ?",
                topicId, topicId, SpChat.getImAppAccount())
                .listen(new UpdateOrDeleteCallback() {
                    @Override
                    public void onFinish(int rowsAffected) {
                    }
                });
    }

    /**
     * 删除群聊消息
     */
    public void deleteRoomChatMsg(String topicId) {
        if (topicId == null) {
            return;
        }
        // Removes all group messages for this topic from the current account's rows.
        LitePal.deleteAllAsync(ChatMsg.class, "topicId = ? and belong = ?",
                topicId, SpChat.getImAppAccount()).listen(new UpdateOrDeleteCallback() {
            @Override
            public void onFinish(int rowsAffected) {
            }
        });
    }

}
