/*
 * Saves an organization tree and its contacts into LitePal and reads it back one level at a time.
 * doOnSaveData writes the root with saveOrUpdate keyed on belong and orgId, then saves the child
 * lists with saveAll along with each node's contacts as Friend rows, and LoopAnalysisSaveOrgData
 * recurses into deeper levels. queryFirstOrg fetches the row with orgId 0 and pid 0 for the
 * current account, and getOrgList loads the children of a given pid without that root, so a screen
 * can step down the tree by passing each node's id as the next pid.
 */
package cn.quaviro.dfchatlib.db;

import cn.quaviro.dfchatlib.db.model.DBOrganizations;
import cn.quaviro.dfchatlib.db.model.Friend;
import cn.quaviro.dfchatlib.sp.SpChat;
import cn.quaviro.dfchatlib.util.LogUtils;

import java.util.List;

import org.litepal.LitePal;
import org.litepal.crud.callback.FindCallback;
import org.litepal.crud.callback.FindMultiCallback;
import org.litepal.crud.callback.SaveCallback;
import org.litepal.crud.callback.UpdateOrDeleteCallback;

/**
 * 数据库管理类
 */
public class DBManagerOrganizations {
    private static DBManagerOrganizations mInstance = null;

    public static DBManagerOrganizations getInstance() {
        if (mInstance == null) {
            synchronized (DBManagerOrganizations.class) {
                if (mInstance == null)
                    mInstance = new DBManagerOrganizations();
            }
        }
        return mInstance;
    }

    /**
     * 循环遍历来保存整个组织结构
     */
    public void doOnSaveData(DBOrganizations data) {
        if (data == null) {
            return;
        }

        // saveOrUpdate makes a repeated load replace the root instead of adding a second one;
        // belong comes from the data itself, not from SpChat.
        data.saveOrUpdate("belong = ? and orgId = ?",
                data.getBelong(),
                String.valueOf(data.getOrgId()));

        // Contacts are saved as given; their belong and pid must already be set for the account-
        // and pid-scoped Friend queries to find them.
        saveOrgFriend(data.getContacts());

        if (data.getOrganizations() != null && !data.getOrganizations().isEmpty()) {
            saveOrg(data.getOrganizations());
            // Each child's contacts are saved, then the recursion continues with that child's own
            // children.
            for (DBOrganizations org : data.getOrganizations()) {
                saveOrgFriend(org.getContacts());
                LoopAnalysisSaveOrgData(org.getOrganizations());
            }
        }

    }

    private void saveOrg(List<DBOrganizations> lists) {
        if (lists == null || lists.isEmpty()) {
            return;
        }
        LitePal.saveAll(lists);
    }

    private void saveOrgFriend(List<Friend> lists) {
        if (lists == null || lists.isEmpty()) {
            return;
        }
        LitePal.saveAll(lists);
    }

    private void saveOrgFriendAsync(List<Friend> lists, SaveCallback callback) {
        if (lists == null || lists.isEmpty()) {
            callback.onFinish(false);
            return;
        }
        LitePal.saveAllAsync(lists).listen(callback);
    }

    /**
     * Saves one level with saveAll, then each node's contacts and children, descending through
     * recursion until a level is null or empty.
     */
    private void LoopAnalysisSaveOrgData(List<DBOrganizations> lists) {
        if (lists == null || lists.isEmpty()) {
            return;
        }

        saveOrg(lists);

        for (DBOrganizations data : lists) {
            saveOrgFriend(data.getContacts());

            if (data.getOrganizations() != null && !data.getOrganizations().isEmpty()) {
                saveOrg(data.getOrganizations());
                for (DBOrganizations org : data.getOrganizations()) {
                    saveOrg(org.getOrganizations());
                    saveOrgFriend(org.getContacts());
                    LoopAnalysisSaveOrgData(org.getOrganizations());
                }
            }
        }
    }

    public void queryFirstOrg(FindCallback<DBOrganizations> callback) {
        if (SpChat.getImAppAccount() == null) {
            return;
        }
        // The root is the row whose orgId and pid are both 0; findFirst yields one row even if
        // several match.
        LitePal.order("orgId ASC")
                .where("belong = ? and orgId = ? and pid = ?",
                        SpChat.getImAppAccount(), "0", "0")
                .findFirstAsync(DBOrganizations.class).listen(callback);
    }

    public void getOrgList(long pid, FindMultiCallback<DBOrganizations> callback) {
        if (SpChat.getImAppAccount() == null) {
            return;
        }
        // orgId != 0 keeps the root out of its own children: with pid 0 the root also has pid 0,
        // so without this it would list itself among the top-level units.
        LitePal.where("belong = ? and pid = ? and orgId != ?",
                SpChat.getImAppAccount(), String.valueOf(pid), "0")
                .findAsync(DBOrganizations.class).listen(callback);
    }

    public void deleteOrg() {
        if (SpChat.getImAppAccount() == null) {
            return;
        }
        // Removes the whole organization tree of the current account; the row count is only
        // logged.
        LitePal.deleteAllAsync(DBOrganizations.class, "belong = ?",
                        SpChat.getImAppAccount())
                .listen(new UpdateOrDeleteCallback() {
                    @Override
                    public void onFinish(int rowsAffected) {
                        LogUtils.d("deleteOrg onFinish = " + rowsAffected);
                    }
                });
    }

    public void deleteOrg(UpdateOrDeleteCallback callback) {
        if (SpChat.getImAppAccount() == null) {
            // A missing account is reported to the callback as 0 rows deleted.
            callback.onFinish(0);
            return;
        }
        LitePal.deleteAllAsync(DBOrganizations.class, "belong = ?",
                SpChat.getImAppAccount()).listen(callback);
    }
}
