/*
 * Stores and queries Friend rows in a LitePal database, where each row is scoped to the signed-in
 * account through its belong column, so contacts and rooms of different accounts stay apart.
 * Almost every method first reads the current account from SpChat and stops when it is null;
 * single-row writers stamp that value into belong, and readers, updaters and deleters add "belong
 * = ?" to their conditions. People are matched on account, rooms on roomNo or topicId, and
 * relation selects a kind of contact. Methods come in blocking and Async forms; the Async ones
 * hand results to a LitePal callback, and several pass a failure value (false, null or 0) to it at
 * once when a guard fails.
 */
package cn.quaviro.dfchatlib.db;

import android.content.ContentValues;
import android.text.TextUtils;

import cn.quaviro.dfchatlib.db.model.Friend;
import cn.quaviro.dfchatlib.sp.SpChat;

import java.util.List;

import org.litepal.LitePal;
import org.litepal.crud.callback.FindCallback;
import org.litepal.crud.callback.FindMultiCallback;
import org.litepal.crud.callback.SaveCallback;
import org.litepal.crud.callback.UpdateOrDeleteCallback;

/**
 * 数据库管理类
 */
public class DBManagerFriend {
    /**
     * Created on first use by getInstance and then shared by every caller.
     */
    private static DBManagerFriend mInstance = null;

    /**
     * Double-checked locking: the outer null test skips the lock once the instance exists, and the
     * inner test stops two threads that both saw null from each building one.
     */
    public static DBManagerFriend getInstance() {
        if (mInstance == null) {
            synchronized (DBManagerFriend.class) {
                if (mInstance == null)
                    mInstance = new DBManagerFriend();
            }
        }
        return mInstance;
    }

    public void saveFriend(Friend bean) {
        String appAccount = SpChat.getImAppAccount();
        if (appAccount == null) {
            return;
        }
        if (bean == null) {
            return;
        }
        if (bean.getAccount() == null) {
            return;
        }
        // Setting belong before saving makes the stored row carry the current account, the same
        // value the match condition below uses.
        bean.setBelong(appAccount);
        // LitePal updates the rows matching account and belong, or inserts the bean when none
        // match, so saving the same friend twice leaves one row.
        bean.saveOrUpdate("account = ? and belong = ?", bean.getAccount(), appAccount);
    }

    public void saveFriendAsync(Friend bean) {
        String appAccount = SpChat.getImAppAccount();
        if (appAccount == null) {
            return;
        }
        if (bean == null) {
            return;
        }
        if (bean.getAccount() == null) {
            return;
        }
        bean.setBelong(appAccount);
        // The listener ignores the result, so callers of this overload cannot learn whether the
        // write succeeded.
        bean.saveOrUpdateAsync("account = ? and belong = ?", bean.getAccount(), appAccount).listen(new SaveCallback() {
            @Override
            public void onFinish(boolean success) {

            }
        });
    }

    public void saveFriendAsync(Friend friend, SaveCallback callback) {
        String appAccount = SpChat.getImAppAccount();
        if (appAccount == null) {
            // Each guard reports false to the callback, so the caller gets an answer even when
            // nothing is written.
            callback.onFinish(false);
            return;
        }
        if (friend == null) {
            callback.onFinish(false);
            return;
        }

        if (friend.getAccount() == null) {
            callback.onFinish(false);
            return;
        }

        friend.setBelong(appAccount);

        friend.saveOrUpdateAsync("account = ? and belong = ?",
                friend.getAccount(), appAccount).listen(callback);
    }

    public void saveFriendRoomAsync(Friend friend, SaveCallback callback) {
        String appAccount = SpChat.getImAppAccount();
        if (appAccount == null) {
            callback.onFinish(false);
            return;
        }
        if (friend == null) {
            callback.onFinish(false);
            return;
        }

        // Rooms are matched by topicId and belong instead of account, so a Friend without a
        // topicId is rejected here even if it has an account.
        if (friend.getTopicId() == null) {
            callback.onFinish(false);
            return;
        }

        friend.setBelong(appAccount);

        friend.saveOrUpdateAsync("topicId = ? and belong = ?",
                friend.getTopicId(), appAccount).listen(callback);
    }

    public void saveAllFriendAsync(List<Friend> friend, SaveCallback callback) {
        String appAccount = SpChat.getImAppAccount();
        // The list check runs before the account check; both report false to the callback.
        if (friend == null || friend.isEmpty()) {
            callback.onFinish(false);
            return;
        }

        if (appAccount == null) {
            callback.onFinish(false);
            return;
        }

        // The list is saved as given: belong is not set here, so each Friend keeps whatever belong
        // it already holds, and saveAll applies no account/belong match as saveOrUpdate does.
        LitePal.saveAllAsync(friend).listen(callback);
    }

    /**
     * 保存好友
     */
    public void saveFriend(List<Friend> lists) {
        String appAccount = SpChat.getImAppAccount();
        if (lists == null || lists.isEmpty()) {
            return;
        }
        if (appAccount == null) {
            return;
        }
        // Blocking form of saveAllFriendAsync with the same guards; belong is not stamped here
        // either.
        LitePal.saveAll(lists);
    }

    /**
     * 根据关系类型获取好友
     */
    public List<Friend> getFriendsByType(int relation) {
        if (SpChat.getImAppAccount() == null) {
            return null;
        }
        // "relation == ?" is SQLite equality, the same as "="; an empty result is turned into null
        // below, so callers must test for null rather than for an empty list.
        List<Friend> list = LitePal.where("relation == ? and belong = ?", String.valueOf(relation), SpChat.getImAppAccount())
                .find(Friend.class);
        if (list != null && list.size() > 0) {
            return list;
        } else {
            return null;
        }
    }

    public void getFriendsByTypeAsync(int relation, FindMultiCallback<Friend> callback) {
        if (SpChat.getImAppAccount() == null) {
            // Only the missing-account case is turned into null here; query results are passed on
            // exactly as LitePal returns them.
            callback.onFinish(null);
            return;
        }
        LitePal.where("relation == ? and belong = ?",
                String.valueOf(relation), SpChat.getImAppAccount()).findAsync(Friend.class)
                .listen(callback);
    }

    /**
     * 根据Account获取好友 account/device
     */
    public Friend getFriend(String device) {
        if (SpChat.getImAppAccount() == null) {
            return null;
        }
        if (device == null) {
            return null;
        }
        // The parameter may hold an account or a device id, both matched against the account
        // column; findFirst gives the first matching row or null.
        return LitePal.where("account = ? and belong = ?",
                device,
                SpChat.getImAppAccount()).findFirst(Friend.class);
    }

    public void getFriendAsync(String account, FindCallback<Friend> callback) {
        if (SpChat.getImAppAccount() == null) {
            callback.onFinish(null);
            return;
        }
        if (account == null) {
            callback.onFinish(null);
            return;
        }
        LitePal.where("account = ? and belong = ?",
                account,
                SpChat.getImAppAccount()).findFirstAsync(Friend.class).listen(callback);
    }

    /**
     * 根据父组织id来获取好友
     */
    public void getFriend(long pid, FindMultiCallback<Friend> callback) {
        if (SpChat.getImAppAccount() == null) {
            return;
        }
        LitePal.where("belong = ? and pid = ? and relation == ? and account IS NOT NULL",
                SpChat.getImAppAccount(),
                String.valueOf(pid),
                String.valueOf(2))
                .findAsync(Friend.class)
                .listen(callback);
    }

    public void updateRoomForbidden(String roomNo, int forbidden) {
        if (roomNo == null) {
            return;
        }
        if (SpChat.getImAppAccount() == null) {
            return;
        }
        // ContentValues holds only the columns to change; updateAll writes them into every row of
        // this room under the current account and leaves other columns untouched.
        ContentValues values = new ContentValues();
        values.put("forbidden", forbidden);
        LitePal.updateAll(Friend.class, values, "roomNo = ? and belong = ?",
                roomNo, SpChat.getImAppAccount());
    }

    public void updateRoomName(String roomNo, String roomName) {
        if (roomNo == null) {
            return;
        }
        if (roomName == null) {
            return;
        }
        if (SpChat.getImAppAccount() == null) {
            return;
        }

        ContentValues values = new ContentValues();
        values.put("roomName", roomName);

        LitePal.updateAll(Friend.class, values, "roomNo = ? and belong = ?",
                roomNo,
                SpChat.getImAppAccount());
    }

    public void updateRoomSearchAndJoin(String roomNo, int allowSearch, int allowJoin) {
        if (roomNo == null) {
            return;
        }
        if (SpChat.getImAppAccount() == null) {
            return;
        }

        ContentValues values = new ContentValues();
        // A value of -1 means leave that column unchanged: allowSearch 1 with allowJoin -1 writes
        // only allowSearch = 1.
        if (allowSearch != -1) {
            values.put("allowSearch", allowSearch);
        }
        if (allowJoin != -1) {
            values.put("allowJoin", allowJoin);
        }
        LitePal.updateAll(Friend.class, values, "roomNo = ? and belong = ?",
                roomNo,
                SpChat.getImAppAccount());
    }

    public void updateRoomInfo(String roomNo, int type, int category, int allowSearch, int allowJoin, int offlineNotice) {
        if (roomNo == null) {
            return;
        }
        if (SpChat.getImAppAccount() == null) {
            return;
        }
        // All five columns are overwritten; there is no -1 skip as in updateRoomSearchAndJoin.
        ContentValues values = new ContentValues();
        values.put("type", type);
        values.put("category", category);
        values.put("allowSearch", allowSearch);
        values.put("allowJoin", allowJoin);
        values.put("offlineNotice", offlineNotice);
        LitePal.updateAll(Friend.class, values, "roomNo = ? and belong = ?",
                roomNo,
                SpChat.getImAppAccount());
    }

    public void updateKeFuAsync(String account, long shopId, String industry, int channel) {
        if (account == null) {
            return;
        }
        if (SpChat.getImAppAccount() == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("shopId", shopId);
        values.put("industry", industry);
        values.put("channel", channel);
        // Runs off the calling thread, and the affected row count is discarded.
        LitePal.updateAllAsync(Friend.class, values, "account = ? and belong = ?",
                account,
                SpChat.getImAppAccount()).listen(new UpdateOrDeleteCallback() {
            @Override
            public void onFinish(int rowsAffected) {

            }
        });
    }

    public void upFriendRemarkName(String account, String remarkName) {
        if (account == null) {
            return;
        }
        if (remarkName == null) {
            return;
        }
        if (SpChat.getImAppAccount() == null) {
            return;
        }

        // Reads the row and writes it back, so a friend not yet stored stays absent instead of
        // being created with only a remark.
        Friend bean = getFriend(account);
        if (bean != null) {
            // Both remarkName and remarksName receive the same value, so either field reads the
            // new remark.
            bean.setRemarkName(remarkName);
            bean.setRemarksName(remarkName);
            bean.saveOrUpdate("account = ? and belong = ?", account, SpChat.getImAppAccount());
        }
    }

    public void updateDataAsync(String account, int offlineNotice) {
        if (TextUtils.isEmpty(account)) {
            return;
        }
        if (SpChat.getImAppAccount() == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("offlineNotice", offlineNotice);
        // Runs updateAll on the calling thread; TextUtils.isEmpty above rejects both null and ""
        // accounts.
        LitePal.updateAll(Friend.class, values, "account = ? and belong = ?",
                account, SpChat.getImAppAccount());
    }

    public void updateDataRoomAsync(String topicId, int offlineNotice) {
        if (TextUtils.isEmpty(topicId)) {
            return;
        }
        if (SpChat.getImAppAccount() == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("offlineNotice", offlineNotice);
        // Same as updateDataAsync, but matched by topicId so it targets room rows.
        LitePal.updateAll(Friend.class, values, "topicId = ? and belong = ?",
                topicId, SpChat.getImAppAccount());
    }

    public void deleteFriend(String account) {
        // getFriend supplies the null checks and the account scope; deleting through the loaded
        // bean removes that one row.
        Friend bean = getFriend(account);
        if (bean != null) {
            bean.delete();
        }
    }

    public void deleteFriendAsync(String account){
        Friend bean = getFriend(account);
        if (bean != null) {
            bean.deleteAsync().listen(new UpdateOrDeleteCallback() {
                @Override
                public void onFinish(int rowsAffected) {

                }
            });
        }
    }

    public void deleteFriendAsync(int relation,UpdateOrDeleteCallback callback){
        if (SpChat.getImAppAccount() == null) {
            // A missing account is reported to the callback as 0 rows deleted.
            callback.onFinish(0);
        }else {
            LitePal.deleteAllAsync(Friend.class, "relation = ? and belong = ?",
                            String.valueOf(relation), SpChat.getImAppAccount())
                    .listen(callback);
        }
    }

    public void deleteFriend(int relation) {
        if (SpChat.getImAppAccount() == null) {
            return;
        }
        // Deletes every contact of this relation for the current account in the background; the
        // row count is discarded.
        LitePal.deleteAllAsync(Friend.class, "relation = ? and belong = ?",
                        String.valueOf(relation), SpChat.getImAppAccount())
                .listen(new UpdateOrDeleteCallback() {
                    @Override
                    public void onFinish(int rowsAffected) {

                    }
                });
    }

    public void deleteRoom(String roomNo) {
        if (roomNo == null) {
            return;
        }
        if (SpChat.getImAppAccount() == null) {
            return;
        }
        // Removes all rows of this room for the current account.
        LitePal.deleteAllAsync(Friend.class, "roomNo = ? and belong = ?",
                        roomNo, SpChat.getImAppAccount())
                .listen(new UpdateOrDeleteCallback() {
                    @Override
                    public void onFinish(int rowsAffected) {

                    }
                });
    }

    public void deleteFriend() {
        if (SpChat.getImAppAccount() == null) {
            return;
        }
        // Clears every Friend row of the current account; rows whose belong names another account
        // stay.
        LitePal.deleteAllAsync(Friend.class, "belong = ?",
                        SpChat.getImAppAccount())
                .listen(new UpdateOrDeleteCallback() {
                    @Override
                    public void onFinish(int rowsAffected) {

                    }
                });
    }

    public void deleteFriend(UpdateOrDeleteCallback callback) {
        if (SpChat.getImAppAccount() == null) {
            callback.onFinish(0);
            return;
        }
        LitePal.deleteAllAsync(Friend.class, "belong = ?",
                SpChat.getImAppAccount()).listen(callback);
    }

    public void searchFriend(String key, FindMultiCallback<Friend> callback) {
        if (key == null) {
            return;
        }
        if (SpChat.getImAppAccount() == null) {
            return;
        }
        // The key is wrapped in % for a substring match in each of the five columns, e.g. key "li"
        // becomes "%li%"; GROUP BY account folds rows sharing an account into one result.
        LitePal.where("belong = ? and (account like ? or nickName like ? or remarkName like ?" +
                                "or roomNo like ? or roomName like ?) GROUP BY account",
                        SpChat.getImAppAccount(),
                        "%" + key + "%", "%" + key + "%", "%" + key + "%",
                        "%" + key + "%", "%" + key + "%")
                .findAsync(Friend.class).listen(callback);
    }

    public List<Friend> searchFriendNotRoom(String key, int type) {
        if (key == null) {
            return null;
        }
        if (SpChat.getImAppAccount() == null) {
            return null;
        }
        // Type 0 limits the search to relation 2 contacts; any other type searches all rows of the
        // account; both branches look only at account, nickName and remarkName, without the room
        // columns.
        if (type == 0) {
            return LitePal.where("belong = ? and relation = ?" +
                            " and (account like ? or nickName like ? or remarkName like ?) GROUP BY account",
                    SpChat.getImAppAccount(), String.valueOf(2), "%" + key + "%",
                    "%" + key + "%", "%" + key + "%").find(Friend.class);
        } else {
            return LitePal.where("belong = ? and (account like ? or nickName like ? or remarkName like ?) GROUP BY account",
                    SpChat.getImAppAccount(), "%" + key + "%",
                    "%" + key + "%", "%" + key + "%").find(Friend.class);
        }
    }
}
