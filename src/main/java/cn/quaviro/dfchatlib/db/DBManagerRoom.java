/*
 * Stores chat-room data in LitePal tables: room rows as Friend records scoped to the signed-in IM
 * account through the "belong" column, and member rows as RoomMember records keyed by roomNo plus
 * account. Callers reach it through a lazily created singleton. Synchronous methods return the row
 * or null on the calling thread, while the Async and callback methods pass LitePal's listener
 * straight through. Member lists are batch-inserted the first time and upserted one by one
 * afterwards. Removal is either a hard delete or a soft delete that writes 1 into the "delete"
 * column, which several member queries then filter out.
 */
package cn.quaviro.dfchatlib.db;

import android.content.ContentValues;

import cn.quaviro.dfchatlib.db.impl.FindRoomCallback;
import cn.quaviro.dfchatlib.db.model.Friend;
import cn.quaviro.dfchatlib.db.model.RoomMember;
import cn.quaviro.dfchatlib.sp.SpChat;
import cn.quaviro.dfchatlib.util.LogUtils;
import cn.quaviro.dfchatlib.util.StringUtils;
import cn.quaviro.dfchatlib.util.ThreadUtil;
import cn.quaviro.netlibrary.http.bean.contact.RoomMembersBean;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;
import org.litepal.crud.callback.FindCallback;
import org.litepal.crud.callback.FindMultiCallback;
import org.litepal.crud.callback.SaveCallback;
import org.litepal.crud.callback.UpdateOrDeleteCallback;

/**
 * 聊天室操作
 */
public class DBManagerRoom {
    /**
     * The placeholder order is roomNo first, then account. This pair identifies one member row for
     * upserts, updates and single-member lookups.
     */
    private final static String MUST_CONDITIONS = "roomNo = ? and account = ?";
    private static DBManagerRoom mInstance;

    /**
     * The second null check inside the lock stops a thread that waited on the lock from building
     * another instance.
     */
    public static DBManagerRoom getInstance() {
        if (mInstance == null) {
            synchronized (DBManagerRoom.class) {
                if (mInstance == null) {
                    mInstance = new DBManagerRoom();
                }
            }
        }
        return mInstance;
    }

    //聊天室管理,非聊天室成员
    //保存
    public void saveFriendByRoomNo(Friend friend) {
        // A null account means no user is known, so nothing is written.
        String belong = SpChat.getImAppAccount();
        if (belong == null) {
            return;
        }
        // A roomNo of 0 is treated as unset, and the row is not saved.
        if (friend == null || friend.getRoomNo() == 0L) {
            return;
        }
        friend.setBelong(belong);
        // The row that matches both roomNo and belong is updated, and a new row is inserted when
        // none matches. Each local account therefore keeps its own copy of the same room: room 100
        // saved under accounts A and B gives two rows.
        friend.saveOrUpdate("roomNo = ? and belong = ?", String.valueOf(friend.getRoomNo()), belong);

    }

    //查询
    public Friend getRoomsByTopicId(String topicId) {
        if (StringUtils.isEmpty(topicId)) {
            return null;
        }
        String account = SpChat.getImAppAccount();
        if (account == null) {
            return null;
        }
        // findFirst yields null when the current account has no room with this topicId.
        return LitePal.where("belong = ? and topicId = ?", account, topicId)
                .findFirst(Friend.class);
    }


    /**
     * The callback is called directly with null on the early exits, so it must not be null.
     */
    public void getRoomsByTopicIdAsync(String topicId, FindCallback<Friend> callback) {
        if (StringUtils.isEmpty(topicId)) {
            callback.onFinish(null);
            return;
        }
        String account = SpChat.getImAppAccount();
        if (account == null) {
            callback.onFinish(null);
            return;
        }

        LitePal.where("belong = ? and topicId = ?", account, topicId)
                .findFirstAsync(Friend.class)
                .listen(callback);
    }

    public Friend getRoomsByRoomNo(String roomNo) {
        if (StringUtils.isEmpty(roomNo)) {
            return null;
        }
        String belong = SpChat.getImAppAccount();
        if (belong == null) {
            return null;
        }

        // roomNo is bound as a string argument and compared against the stored roomNo column.
        return LitePal.where("belong = ? and roomNo = ?", belong, roomNo)
                .findFirst(Friend.class);
    }

    public void getRoomsByRoomNoAsync(String roomNo, FindCallback<Friend> callback) {
        if (StringUtils.isEmpty(roomNo)) {
            callback.onFinish(null);
            return;
        }
        String belong = SpChat.getImAppAccount();
        if (belong == null) {
            callback.onFinish(null);
            return;
        }
        LitePal.where("belong = ? and roomNo = ?", belong, roomNo)
                .findFirstAsync(Friend.class)
                .listen(callback);
    }

    //更新分组category
    public void updateCategory(String roomNo, int category) {
        if (StringUtils.isEmpty(roomNo)) {
            return;
        }
        String belong = SpChat.getImAppAccount();
        if (belong == null) {
            return;
        }

        ContentValues values = new ContentValues();
        values.put("category", category);
        // Every Friend row of the current account with this roomNo gets the new category. When
        // none matches, nothing changes.
        LitePal.updateAll(Friend.class, values, "belong = ? and roomNo = ?", belong, roomNo);
    }

    //修改全员禁言
    public void updateForbidden(String topicId, int forbidden) {
        if (StringUtils.isEmpty(topicId)) {
            return;
        }
        String account = SpChat.getImAppAccount();
        if (account == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("forbidden", forbidden);
        // The room-wide forbidden flag is written to every matching Friend row of the current
        // account.
        LitePal.updateAll(Friend.class, values, "belong = ? and topicId = ?", account, topicId);
    }


    /**
     * 保存当前聊天室成员
     * 过滤已删除的
     *
     * @param topicId      根据topicId保存成员列表,保存进数据库的列表都是属于当前topicId的
     * @param roomMembers 新的列表
     */
    public void saveRoomMemberList(List<RoomMember> roomMembers, final String topicId) {
        // An empty or null list returns before any lookup, with no save and no log.
        if (roomMembers == null || roomMembers.isEmpty()) {
            return;
        }

        // The branch depends on whether the topic already has non-deleted members. With none, the
        // whole list is inserted in one async batch. Otherwise each member is upserted on roomNo
        // plus account, so every member must already carry its roomNo.
        getRoomMemberByTopicId(topicId, new FindMultiCallback<RoomMember>() {
            @Override
            public void onFinish(List<RoomMember> data) {
                if (data == null || data.isEmpty()) {
                    for (RoomMember roomMember : roomMembers) {
                        // topicId is stamped before the batch insert so that later topicId queries
                        // find these rows.
                        roomMember.setTopicId(topicId);
                    }
                    LitePal.saveAllAsync(roomMembers)
                            .listen(new SaveCallback() {
                                @Override
                                public void onFinish(boolean success) {
                                    LogUtils.d("first saveRoomMemberList " + success);
                                }
                            });
                    return;
                }
                for (RoomMember roomMember : roomMembers) {
                    roomMember.setTopicId(topicId);
                    // This upsert runs synchronously inside the find callback, one member after
                    // another.
                    saveRoomMember(roomMember);
                }
            }
        });
    }

    /**
     * 保存当前聊天室成员
     * 过滤删除的（保存依据roomNo,account进行分析）
     */
    public void saveRoomMember(final long roomNo, final String topicId, final List<RoomMembersBean> newList, final FindCallback<List<RoomMember>> findCallback) {
        // An empty or null list returns without ever calling findCallback.
        if (newList == null || newList.isEmpty()) {
            return;
        }
        // The pool thread keeps the conversion and the per-member upserts off the caller's thread.
        ThreadUtil.getPool().execute(new Runnable() {
            @Override
            public void run() {

                // A one-element array lets the anonymous callback write the flag that the later
                // branch reads.
                final boolean[] isDataEmpty = new boolean[1];
                getRoomMemberByTopicId(topicId, new FindMultiCallback<RoomMember>() {
                    @Override
                    public void onFinish(List<RoomMember> data) {
                        // The batch-insert path is taken only when no row at all is stored for
                        // this roomNo, deleted rows and other topicIds included; otherwise each
                        // member is upserted one at a time.
                        if (LitePal.where("roomNo = ?", String.valueOf(roomNo)).count(RoomMember.class) == 0) {
                            isDataEmpty[0] = true;
                            // The fetched list is discarded and replaced by an empty list that
                            // collects the converted members for the batch insert.
                            data = new ArrayList<>();
                        } else {
                            isDataEmpty[0] = false;
                        }
                        //数据格式转换
                        RoomMember roomMember;
                        // Each server bean is copied field by field into a RoomMember stamped with
                        // this call's roomNo and topicId.
                        for (RoomMembersBean member : newList) {
                            roomMember = new RoomMember();
                            roomMember.setAccount(member.getAccount());
                            roomMember.setAdmin(member.getAdmin());
                            roomMember.setForbidden(member.getForbidden());
                            // The bean's id is copied into the model's id as well.
                            roomMember.setId(member.getId());
                            roomMember.setForbidden(member.getForbidden());
                            roomMember.setName(member.getName());
                            roomMember.setNickName(member.getNickName());
                            roomMember.setHeadUrl(member.getHeadUrl());
                            roomMember.setDefaultHeader(member.getDefaultHeadUrl());
                            roomMember.setDelete(member.getDelete());
                            roomMember.setRoomNo(roomNo);
                            roomMember.setTopicId(topicId);
                            if (isDataEmpty[0]) {
                                //第一次保存
                                data.add(roomMember);
                            } else {
                                // Because the upsert is keyed on roomNo plus account, a resent
                                // member is overwritten instead of duplicated. Account 5 already
                                // stored in room 100 has its row updated, including its delete
                                // flag.
                                saveRoomMember(roomMember);
                            }
                        }
                        if (isDataEmpty[0]) {
                            //第一次的话全部保存
                            final List<RoomMember> roomMemberList = data;
                            LitePal.saveAllAsync(data)
                                    .listen(new SaveCallback() {
                                        @Override
                                        public void onFinish(boolean success) {
                                            LogUtils.d("chat room saveRoomMemberList " + success);
                                            if (findCallback != null) {
                                                // The converted list is delivered only after the
                                                // first-time batch insert finishes.
                                                findCallback.onFinish(roomMemberList);
                                            }
                                        }
                                    });
                        } else {
                            if (findCallback != null) {
                                // On the upsert path the callback always receives null, not the
                                // saved members.
                                findCallback.onFinish(null);
                            }
                        }
                    }
                });
            }
        });

    }

    //保存成员
    private void saveRoomMember(RoomMember roomMember) {
        if (roomMember == null) {
            return;
        }
        // Both keys are turned into strings because LitePal binds every condition argument as a
        // string.
        roomMember.saveOrUpdate(MUST_CONDITIONS, String.valueOf(roomMember.getRoomNo()), String.valueOf(roomMember.getAccount()));
    }

    public void saveRoomMemberAsync(RoomMember roomMember, SaveCallback saveCallback) {
        // roomMember is dereferenced without a check, so a null argument throws a
        // NullPointerException.
        roomMember.saveOrUpdateAsync(MUST_CONDITIONS, String.valueOf(roomMember.getRoomNo()), String.valueOf(roomMember.getAccount()))
                .listen(saveCallback);
    }


    //聊天室成员管理员设置
    public void updateAdmin(String roomNo, long account, int admin) {
        // Only roomNo is checked; account is a primitive and cannot be null.
        if (roomNo == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("admin", admin);
        LitePal.updateAll(RoomMember.class, values, MUST_CONDITIONS, roomNo, String.valueOf(account));
    }

    //批量设置管理员
    public void updateAdmin(final String roomNo, final List<Long> account, final int admin) {
        if (roomNo == null || account == null || account.isEmpty()) {
            LogUtils.e(" updateAdmin account is empty .");
            return;
        }
        // One async update is issued per account, and they run without any order between them.
        // finalI captures the index so each log line names its own account.
        for (int i = 0; i < account.size(); i++) {
            final int finalI = i;
            ContentValues values = new ContentValues();
            values.put("admin", admin);
            LitePal.updateAllAsync(RoomMember.class, values, MUST_CONDITIONS, roomNo, String.valueOf(account.get(i)))
                    .listen(new UpdateOrDeleteCallback() {
                        @Override
                        public void onFinish(int rowsAffected) {
                            LogUtils.d(" updateAdmin account = " + String.valueOf(account.get(finalI)));
                        }
                    });
        }
    }

    //修改禁言状态
    public void updateForbidden(final String roomNo, final List<Long> account, final int forbidden) {
        if (roomNo == null || account == null || account.isEmpty()) {
            LogUtils.e(" updateForbidden account is empty .");
            return;
        }
        for (int i = 0; i < account.size(); i++) {
            final int finalI = i;
            ContentValues values = new ContentValues();
            values.put("forbidden", forbidden);
            LitePal.updateAllAsync(RoomMember.class, values, MUST_CONDITIONS, roomNo, String.valueOf(account.get(i)))
                    .listen(new UpdateOrDeleteCallback() {
                        @Override
                        public void onFinish(int rowsAffected) {
                            LogUtils.d("updateForbidden account = " + String.valueOf(account.get(finalI)));
                        }
                    });
        }

    }

    //查询当前的管理员
    public RoomMember getRoomMemberAdmin(String roomNo) {
        if (StringUtils.isEmpty(roomNo)) {
            return null;
        }
        // Only the first row whose admin column equals 2 is returned. Rows marked deleted are not
        // excluded here.
        return LitePal.where("roomNo = ? and admin = ?", roomNo, "2")
                .findFirst(RoomMember.class);
    }

    public void getRoomMemberAdminAsync(String roomNo, FindCallback<RoomMember> callback) {
        if (StringUtils.isEmpty(roomNo)) {
            callback.onFinish(null);
            return;
        }
        LitePal.where("roomNo = ? and admin = ?", roomNo, "2")
                .findFirstAsync(RoomMember.class)
                .listen(callback);
    }

    /**
     * An empty roomNo returns without invoking the callback.
     */
    public void getRoomAdmin(String roomNo, int roleType, FindMultiCallback<RoomMember> callback) {
        if (StringUtils.isEmpty(roomNo)) {
            return;
        }
        // roleType is compared as a string against the admin column, and soft-deleted members are
        // skipped.
        LitePal.where("roomNo = ? and admin = ? and delete != ?", roomNo, String.valueOf(roleType), "1")
                .findAsync(RoomMember.class)
                .listen(callback);
    }


    public RoomMember getRoomMember(String roomNo, String account) {
        if (StringUtils.isEmpty(roomNo) || StringUtils.isEmpty(account)) {
            return null;
        }
        // No delete filter applies here, so a soft-deleted member is still returned.
        return LitePal.where(MUST_CONDITIONS, roomNo, account)
                .findFirst(RoomMember.class);
    }

    public RoomMember getRoomMemberForTopicId(String topicId, String account) {
        if (StringUtils.isEmpty(topicId) || StringUtils.isEmpty(account)) {
            return null;
        }
        return LitePal.where("topicId = ? and account = ?", topicId, account)
                .findFirst(RoomMember.class);
    }

    /**
     * roomNo and account are not checked, and no delete filter applies. The display text comes
     * from StringUtils.disPlay given the name and the nickname.
     */
    public String getRoomMemberName(String roomNo, String account) {

        RoomMember roomMember = LitePal.where(MUST_CONDITIONS, roomNo, account)
                .findFirst(RoomMember.class);
        if (roomMember == null) {
            return null;
        }
        return StringUtils.disPlay(roomMember.getName(), roomMember.getNickName());
    }


    /**
     * 查询当前房间成员,过滤已删除
     */
    public void getRoomMember(String roomNo, FindMultiCallback<RoomMember> findCallback) {
        // A null roomNo returns without invoking the callback.
        if (roomNo == null) {
            return;
        }
        LitePal.where("roomNo = ? and delete != ?", roomNo, "1")
                .findAsync(RoomMember.class)
                .listen(findCallback);
    }

    public void getRoomMemberByTopicIdChat(String topicId, final FindRoomCallback findRoomCallback) {
        if (topicId == null) {
            if (findRoomCallback != null) {
                // A null topicId reports no rows and a count of 0.
                findRoomCallback.onFinish(null, 0);
            }
            return;
        }
        // All rows of the topic are fetched, soft-deleted ones included, so the callback gets the
        // full list along with the count.
        LitePal.where("topicId = ? ", topicId)
                .findAsync(RoomMember.class)
                .listen(new FindMultiCallback<RoomMember>() {
                    @Override
                    public void onFinish(List<RoomMember> data) {

                        int roomMemCount = 0;
                        if (data != null && !data.isEmpty()) {
                            for (int i = 0; i < data.size(); i++) {
                                // Only rows whose delete value is exactly 0 count as current
                                // members.
                                if (data.get(i).getDelete() == 0) {
                                    roomMemCount++;
                                }

                            }
                        }
                        // The count passed on is the active total minus one. Example: four rows
                        // with one marked deleted give 3 active rows, so onFinish(data, 2). With
                        // no rows the value is -1.
                        findRoomCallback.onFinish(data, roomMemCount - 1);
                    }
                });

    }

    /**
     * 获取最新的聊天室成员
     * 过滤已删除的
     */
    public void getRoomMemberByTopicId(String topicId, FindMultiCallback<RoomMember> findCallback) {
        // A null topicId still calls back with null, so the caller is always notified.
        if (topicId == null) {
            if (findCallback != null) {
                findCallback.onFinish(null);
            }
            return;
        }
        LitePal.where("topicId = ? and delete != ?", topicId, "1")
                .findAsync(RoomMember.class)
                .listen(findCallback);
    }

    /**
     * 聊天室成员列表，没有权限过滤
     */
    public void getRoomMemberByRoomNo(String roomNo, FindMultiCallback<RoomMember> findCallback) {
        if (roomNo == null) {
            if (findCallback != null) {
                findCallback.onFinish(null);
            }
            return;
        }
        // Soft-deleted rows are included, unlike the topicId queries.
        LitePal.where("roomNo = ?", roomNo)
                .findAsync(RoomMember.class)
                .listen(findCallback);
    }

    /**
     * @param account      自身ID
     */
    public void getRoomMemberByTopicIdExcept(String topicId, String account, FindMultiCallback<RoomMember> findCallback) {
        // Either key being null reports null to a non-null callback.
        if (topicId == null || account == null) {
            if (findCallback != null) {
                findCallback.onFinish(null);
            }
            return;
        }
        //只显示未被删除的用户
        LitePal.where("topicId = ? and delete != ? and account != ?", topicId, "1", account)
                .findAsync(RoomMember.class)
                .listen(findCallback);
    }

    /**
     * 查询除去自成员
     */
    public void getRoomMemberExcept(String roomNo, String account, FindMultiCallback<RoomMember> findCallback) {
        // A null key returns without calling the callback at all.
        if (roomNo == null || account == null) {
            return;
        }
        //只显示未被删除的用户
        LitePal.where("roomNo = ? and account != ? and delete != ?", roomNo, account, "1")
                .findAsync(RoomMember.class)
                .listen(findCallback);
    }


    //查询当前群的禁言人员
    public List<RoomMember> getRoomForbiddenMember(String roomNo, int forbidden) {
        if (roomNo == null) {
            return null;
        }

        // This query runs synchronously and returns the list directly. The forbidden value is
        // matched as a string.
        return LitePal.where("roomNo = ? and forbidden = ? and delete != ?", roomNo, String.valueOf(forbidden), "1")
                .find(RoomMember.class);
    }


    //删除所有成员
    public void deleteRoomMemBer(String roomNo) {
        if (roomNo == null) {
            return;
        }
        // This physically removes every member row of the room. The listener does nothing with the
        // count.
        LitePal.deleteAllAsync(RoomMember.class, "roomNo = ?", roomNo)
                .listen(new UpdateOrDeleteCallback() {
                    @Override
                    public void onFinish(int rowsAffected) {

                    }
                });
    }

    //删除部分成员account
    public void deleteRoomMemBer(String roomNo, List<Long> account) {
        if (roomNo == null || account == null || account.isEmpty()) {
            LogUtils.e("deleteRoomMemBer data error.");
            return;
        }

        // One async delete is issued per account, and each one logs its own account when it
        // completes.
        for (final Long account1 : account) {
            LitePal.deleteAllAsync(RoomMember.class, "roomNo = ? and account =?", roomNo, String.valueOf(account1))
                    .listen(new UpdateOrDeleteCallback() {
                        @Override
                        public void onFinish(int rowsAffected) {
                            LogUtils.d("deleteRoomMemBer account = " + String.valueOf(account1));
                        }
                    });
        }

    }

    //删除成员account
    public void deleteRoomMemBer(String roomNo, String account) {
        if (roomNo == null || account == null) {
            return;
        }
        // Every row for this account in the room is removed, not just the first one.
        LitePal.deleteAllAsync(RoomMember.class, "roomNo = ? and account =?", roomNo, account)
                .listen(new UpdateOrDeleteCallback() {
                    @Override
                    public void onFinish(int rowsAffected) {
                        LogUtils.d("deleteRoomMemBer account = " + String.valueOf(account));
                    }
                });
    }

    //逻辑删除部分成员account
    public void invalidRoomMemBer(String roomNo, List<Long> account) {
        if (roomNo == null || account == null || account.isEmpty()) {
            LogUtils.e("delete status RoomMemBer data error.");
            return;
        }
        // Each update runs synchronously. The rows stay in the table with delete set to 1, so the
        // queries that filter on delete hide them.
        for (Long account1 : account) {
            ContentValues values = new ContentValues();
            values.put("delete", 1);
            LitePal.updateAll(RoomMember.class, values, MUST_CONDITIONS, roomNo, String.valueOf(account1));
        }
    }

    //设置成员account的删除状态
    public void invalidRoomMemBer(Long roomNo, Long account, int status) {

        // The boxed keys are checked because either may be null.
        if (roomNo == null || account == null) {
            LogUtils.e("delete status RoomMemBer data error.");
            return;
        }

        ContentValues values = new ContentValues();
        values.put("delete", status);
        // status is written as given, so passing 0 makes the member count as active again in
        // getRoomMemberByTopicIdChat.
        LitePal.updateAll(RoomMember.class, values, MUST_CONDITIONS, String.valueOf(roomNo), String.valueOf(account));

    }

}
