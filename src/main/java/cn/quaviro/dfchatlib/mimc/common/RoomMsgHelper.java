/*
 * Turns room notice payloads into beans, display tips and local database records. Most parsers
 * pass the content through StringUtils.base64ToStr and read the result with fastjson into a Df*
 * bean. The room-creation path instead reads the text that MsgHelper.parseText extracts. The tip
 * methods return a fallback (the raw content, an empty string or fixed text) when decoding fails,
 * instead of throwing. The storage methods write Friend and RoomMember records through the
 * DBManagerRoom singleton, and the member lookups for display run off the main thread through
 * RxJava. The class holds no state.
 */
package cn.quaviro.dfchatlib.mimc.common;

import android.text.TextUtils;

import cn.quaviro.dfchatlib.db.DBManagerRoom;
import cn.quaviro.dfchatlib.db.model.ChatMsg;
import cn.quaviro.dfchatlib.db.model.Friend;
import cn.quaviro.dfchatlib.db.model.RoomMember;
import cn.quaviro.dfchatlib.mimc.bean.ExpandMsgModel;
import cn.quaviro.dfchatlib.model.ChatDisplayInfo;
import cn.quaviro.dfchatlib.model.msg.room.DfRoomAdminChange;
import cn.quaviro.dfchatlib.model.msg.room.DfRoomAtNew;
import cn.quaviro.dfchatlib.model.msg.room.DfRoomBulletin;
import cn.quaviro.dfchatlib.model.msg.room.DfRoomChangeOwner;
import cn.quaviro.dfchatlib.model.msg.room.DfRoomCreate;
import cn.quaviro.dfchatlib.model.msg.room.DfRoomDelete;
import cn.quaviro.dfchatlib.model.msg.room.DfRoomForbidden;
import cn.quaviro.dfchatlib.model.msg.room.DfRoomJoin;
import cn.quaviro.dfchatlib.model.msg.room.DfRoomJoinApply;
import cn.quaviro.dfchatlib.model.msg.room.DfRoomKick;
import cn.quaviro.dfchatlib.model.msg.room.DfRoomName;
import cn.quaviro.dfchatlib.model.msg.room.DfRoomRemove;
import cn.quaviro.dfchatlib.sp.SpChat;
import cn.quaviro.dfchatlib.util.LogUtils;
import cn.quaviro.dfchatlib.util.RxSchedulerHelper;
import cn.quaviro.dfchatlib.util.StringUtils;
import cn.quaviro.netlibrary.http.bean.contact.RoomsBean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.List;

public final class RoomMsgHelper {
    /**
     * The constructor is private so the class is never instantiated; every member is static.
     */
    private RoomMsgHelper() {

    }

    /**
     * Parses a room creation notice and stores the room as a Friend keyed by room number. Empty
     * extracted text returns before any parsing, and a bean that fails to parse is logged and
     * nothing is saved. Any exception from bean building or the database is logged as a warning,
     * never rethrown.
     */
    public static void createRoom(String content) {
        String msgId = MsgHelper.parseText(content);
        LogUtils.d("createRoom = " + msgId);
        if (StringUtils.isEmpty(msgId)) {
            return;
        }
        try {
            DfRoomCreate roomCreate = getRoomCreateBean(content);
            if (roomCreate == null) {
                LogUtils.e("roomCreate error ~");
                return;
            }
            // The RoomsBean exists only to feed the Friend(RoomsBean) constructor, which maps it
            // into the stored record. The owner account is stored as its String.valueOf text.
            RoomsBean roomsBean = new RoomsBean();
            roomsBean.setTopicId(roomCreate.getTopicId());
            roomsBean.setRoomNo(roomCreate.getRoomNo());
            roomsBean.setOwnerAccount(String.valueOf(roomCreate.getOwnerAccount()));
            roomsBean.setRoomName(roomCreate.getRoomName());
            roomsBean.setOwnerAccount(String.valueOf(roomCreate.getOwnerAccount()));
            roomsBean.setRoomHeadUrl(roomCreate.getRoomHeadUrl());

            LogUtils.json("RoomsBean", roomsBean);

            Friend friend = new Friend(roomsBean);
            DBManagerRoom.getInstance().saveFriendByRoomNo(friend);
        } catch (Exception w) {
            LogUtils.w("createRoom e = " + w);
        }
    }

    /**
     * The extracted text must be a JSON array of RoomMember objects; the whole list is saved under
     * the given topicId. A null or empty list is logged and skipped, and parse or database
     * exceptions are logged as warnings.
     */
    public static void createRoomSaveMember(String content, String topicId) {
        String msgId = MsgHelper.parseText(content);
        LogUtils.d("createRoomSaveMember = " + msgId);
        if (StringUtils.isEmpty(msgId)) {
            return;
        }
        try {
            List<RoomMember> memberList = JSON.parseObject(msgId, new TypeReference<List<RoomMember>>() {
            });
            if (memberList == null || memberList.isEmpty()) {
                LogUtils.e("createRoomSaveMember error ~");
                return;
            }
            DBManagerRoom.getInstance().saveRoomMemberList(memberList, topicId);
        } catch (Exception e) {
            LogUtils.w("createRoomSaveMember e = " + e);
        }
    }


    /**
     * Returns the bean's tips. The fixed default text is used both when the content cannot be
     * parsed and when tips are empty.
     */
    public static String getCreateRoomTip(String content) {
        DfRoomCreate roomCreate = getRoomCreateBean(content);
        if (roomCreate != null) {
            if (StringUtils.isEmpty(roomCreate.getTips())) {
                return "发起了群聊";
            } else {
                return roomCreate.getTips();
            }
        } else {
            return "发起了群聊";
        }
    }


    /**
     * Returns null for empty extracted text or any parse exception, so callers test for null
     * rather than catching.
     */
    public static DfRoomCreate getRoomCreateBean(String content) {
        String msgId = MsgHelper.parseText(content);
        if (StringUtils.isEmpty(msgId)) {
            return null;
        }
        try {
            return JSON.parseObject(msgId, new TypeReference<DfRoomCreate>() {
            });
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 展示群主
     *
     * @param members
     * @return
     */
    public static String showOwnerName(List<RoomMember> members) {
        // Picks the first non-null member whose admin value is 2 and returns its name. It returns
        // an empty string for a null list, an empty list or no match.
        if (members != null && members.size() > 0) {
            for (RoomMember member : members) {
                if (member != null && member.getAdmin() == 2) {
                    return member.getName();
                }
            }
        }
        return "";
    }

    /**
     * The database lookup runs at subscription, not at call time, on a new thread with delivery on
     * the main thread. A ChatDisplayInfo is emitted even when no member is stored; then all its
     * fields stay unset. The name comes from StringUtils.disPlay over name and nickname, and falls
     * back to the account only when a member was found. Nothing is emitted once the subscriber has
     * disposed.
     */
    public static Observable<ChatDisplayInfo> getChatMemberInfo(String topicId, String account) {
        return Observable.create(new ObservableOnSubscribe<ChatDisplayInfo>() {
            @Override
            public void subscribe(ObservableEmitter<ChatDisplayInfo> emitter) throws Exception {
                ChatDisplayInfo chatDisplayInfo = new ChatDisplayInfo();
                RoomMember roomMember = DBManagerRoom.getInstance().getRoomMemberForTopicId(topicId, account);
                if (roomMember != null) {
                    chatDisplayInfo.setAccount(String.valueOf(roomMember.getAccount()));
                    chatDisplayInfo.setHead(roomMember.getHeadUrl());
                    chatDisplayInfo.setName(StringUtils.disPlay(roomMember.getName(), roomMember.getNickName()));
                    if (StringUtils.isEmpty(chatDisplayInfo.getName())) {
                        chatDisplayInfo.setName(account);
                    }
                }
                if (!emitter.isDisposed()) {
                    emitter.onNext(chatDisplayInfo);
                    emitter.onComplete();
                }
            }
        }).compose(RxSchedulerHelper.newThreadToMain());
    }


    /**
     * The passed list is searched first, and the database is read only when the list is null or
     * empty. A non-empty list without the account does not fall back to the database. The name
     * falls back to the account whether or not a member was found. For example, with list [1001]
     * and account "1002" the emitted info has name "1002" and no head or account set.
     */
    public static Observable<ChatDisplayInfo> getChatMemberInfo(List<RoomMember> roomMembers, String topicId, String account) {
        return Observable.create(new ObservableOnSubscribe<ChatDisplayInfo>() {
            @Override
            public void subscribe(ObservableEmitter<ChatDisplayInfo> emitter) throws Exception {
                ChatDisplayInfo chatDisplayInfo = new ChatDisplayInfo();
                RoomMember roomMember = null;
                if (roomMembers != null && !roomMembers.isEmpty()) {
                    for (int i = 0; i < roomMembers.size(); i++) {
                        // Accounts are matched as text, so a member account 1001 matches "1001".
                        // An empty account matches no entry and leaves roomMember null.
                        if (!TextUtils.isEmpty(account) && account.equals(String.valueOf(roomMembers.get(i).getAccount()))) {
                            roomMember = roomMembers.get(i);
                            break;
                        }
                    }
                } else {
                    roomMember = DBManagerRoom.getInstance().getRoomMemberForTopicId(topicId, account);
                }
                if (roomMember != null) {
                    chatDisplayInfo.setAccount(String.valueOf(roomMember.getAccount()));
                    chatDisplayInfo.setHead(roomMember.getHeadUrl());
                    chatDisplayInfo.setName(StringUtils.disPlay(roomMember.getName(), roomMember.getNickName()));
                }
                if (StringUtils.isEmpty(chatDisplayInfo.getName())) {
                    chatDisplayInfo.setName(account);
                }
                if (!emitter.isDisposed()) {
                    emitter.onNext(chatDisplayInfo);
                    emitter.onComplete();
                }
            }
        }).compose(RxSchedulerHelper.newThreadToMain());
    }

    /**
     * True only when a stored member has admin value 1 or 2. A member missing from the database
     * gives false.
     */
    public static boolean isOwner(String topicId, String account) {
        RoomMember roomMember = DBManagerRoom.getInstance().getRoomMember(topicId, account);
        if (roomMember != null) {
            return roomMember.getAdmin() == 1 || roomMember.getAdmin() == 2;
        }
        return false;
    }


    /**
     * Stores the room with relation 66 under roomTopic, then calls invalidRoomMemBer with the room
     * number, each joined account and 0. The room head URL is stored as the JSON text of the
     * parsed value. Long.valueOf throws on non-numeric numbers; that exception, like any parse
     * error, lands in the empty catch. It ends the loop early and leaves no log.
     */
    public static void joinRoom(String roomTopic, String content) {
        if (StringUtils.isEmpty(content)) {
            return;
        }
        try {
            DfRoomJoin dfRoomJoin = JSON.parseObject(StringUtils.base64ToStr(content), new TypeReference<DfRoomJoin>() {
            });
            if (dfRoomJoin != null) {
                Friend friend = new Friend();
                friend.setRelation(66);
                friend.setRoomNo(dfRoomJoin.getRoomNo());
                friend.setTopicId(roomTopic);
                friend.setRoomName(dfRoomJoin.getRoomName());
                friend.setRoomHeadUrl(JSON.toJSONString(dfRoomJoin.getRoomHeadUrl()));
                DBManagerRoom.getInstance().saveFriendByRoomNo(friend);
                if (dfRoomJoin.getRoomJoins() != null && !dfRoomJoin.getRoomJoins().isEmpty()) {
                    for (DfRoomJoin.RoomJoinsBean roomJoinsBean : dfRoomJoin.getRoomJoins()) {
                        DBManagerRoom.getInstance().invalidRoomMemBer(Long.valueOf(dfRoomJoin.getRoomNo()), Long.valueOf(roomJoinsBean.getAccount()), 0);
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Returns the notice's tips, which may be null if the bean parses but has no tips. Empty
     * content, or content that fails to decode, is returned unchanged.
     */
    public static String joinName(String content) {
        LogUtils.d("joinName message = " + content);
        if (!StringUtils.isEmpty(content)) {
            try {
                DfRoomJoin dfRoomJoin = JSON.parseObject(StringUtils.base64ToStr(content), new TypeReference<DfRoomJoin>() {
                });
                if (dfRoomJoin != null) {
                    return dfRoomJoin.getTips();
                }
            } catch (Exception e) {

            }
        }
        return content;
    }

    /**
     * Builds the display text from the applicant's nickname and message with
     * StringUtils.getJoinString. The raw content is returned when decoding fails.
     */
    public static String joinApply(String content) {
        LogUtils.d("joinApply message = " + content);
        if (!StringUtils.isEmpty(content)) {
            try {
                DfRoomJoinApply dfRoomJoinApply = JSON.parseObject(StringUtils.base64ToStr(content), new TypeReference<DfRoomJoinApply>() {
                });
                if (dfRoomJoinApply != null) {
                    return StringUtils.getJoinString(dfRoomJoinApply.getNickName(), dfRoomJoinApply.getMsg());
                }
            } catch (Exception e) {

            }
        }
        return content;
    }

    /**
     * Delegates parsing to kick; a null bean leaves the raw content as the result.
     */
    public static String kickMsg(String content) {
        LogUtils.d("kickName message = " + content);
        if (!StringUtils.isEmpty(content)) {
            DfRoomKick dfRoomKick = kick(content);
            if (dfRoomKick != null) {
                return dfRoomKick.getTips();
            }
        }
        return content;
    }

    /**
     * Returns null for empty content or a parse failure. Exceptions are dropped without logging.
     */
    public static DfRoomKick kick(String content) {
        LogUtils.d("kickName message = " + content);
        if (!StringUtils.isEmpty(content)) {
            try {
                DfRoomKick dfRoomKick = JSON.parseObject(StringUtils.base64ToStr(content), new TypeReference<DfRoomKick>() {
                });
                return dfRoomKick;
            } catch (Exception e) {

            }
        }
        return null;
    }

    /**
     * 群改名
     *
     * @param content
     * @return
     */
    public static String roomNameMsg(String content) {
        // Null or empty content is returned as is. A bean that fails to parse also yields the raw
        // content.
        if (StringUtils.isEmpty(content)) {
            return content;
        }
        DfRoomName dfRoomName = roomName(content);
        if (dfRoomName != null) {
            return dfRoomName.getTips();
        }
        return content;
    }


    /**
     * 群改名
     *
     * @param content
     * @return
     */
    public static DfRoomName roomName(String content) {
        // Returns null for empty content; parse exceptions are logged and also give null.
        if (StringUtils.isEmpty(content)) {
            return null;
        }
        String base64 = content;
        try {
            DfRoomName dfRoomName = JSON.parseObject(StringUtils.base64ToStr(base64), new TypeReference<DfRoomName>() {
            });
            return dfRoomName;
        } catch (Exception e) {
            LogUtils.e(e);
            return null;
        }
    }


    /**
     * 群禁言
     *
     * @param content
     * @return
     */
    public static String forbiddenMsg(String content) {
        // Unlike the other tip methods, this one also falls back to the raw content when the bean
        // parses but its tips are null.
        LogUtils.d("forbidden message = " + content);
        DfRoomForbidden roomForbidden = roomForbidden(content);
        if (roomForbidden == null || roomForbidden.getTips() == null) {
            return content;
        }
        return roomForbidden.getTips();
    }


    /**
     * Gives null for empty content, a null parse result or a logged parse exception.
     */
    public static DfRoomForbidden roomForbidden(String content) {
        if (StringUtils.isEmpty(content)) {
            return null;
        }
        String base64 = content;
        try {
            DfRoomForbidden dfRoomForbidden = JSON.parseObject(StringUtils.base64ToStr(base64), new TypeReference<DfRoomForbidden>() {
            });
            if (dfRoomForbidden != null) {
                return dfRoomForbidden;
            }
        } catch (Exception e) {
            LogUtils.e(e);
            return null;
        }
        return null;
    }

    /**
     * 群管理员变更
     *
     * @param content
     */
    public static String roomAdminChangeMsg(String content) {
        // Empty content and parse failures return the raw content. A null bean is logged before
        // the content is returned.
        LogUtils.d("roomAdminChangeMsg message = " + content);
        if (StringUtils.isEmpty(content)) {
            return content;
        }

        try {
            DfRoomAdminChange adminChange = JSON.parseObject(StringUtils.base64ToStr(content), new TypeReference<DfRoomAdminChange>() {
            });
            if (adminChange != null) {
                return adminChange.getTips();
            } else {
                LogUtils.e("roomNo is empty or adminChange is null");
                return content;
            }
        } catch (Exception e) {
            LogUtils.e(e);
            return content;
        }
    }


    /**
     * 变更群主
     *
     * @param content
     */
    public static String roomChangeOwner(String content) {
        // Any failure to decode returns the raw content; a parsed bean returns its tips, even when
        // null.
        LogUtils.d("roomChangeOwner message = " + content);
        if (StringUtils.isEmpty(content)) {
            return content;
        }
        try {
            DfRoomChangeOwner dfRoomChangeOwner = JSON.parseObject(StringUtils.base64ToStr(content), new TypeReference<DfRoomChangeOwner>() {
            });
            if (dfRoomChangeOwner != null) {
                return dfRoomChangeOwner.getTips();
            }
        } catch (Exception e) {
            LogUtils.e(e);
            return content;
        }
        return content;
    }


    /**
     * 群发布公告
     *
     * @param content
     * @return
     */
    public static String roomBulletin(String content) {
        // Empty content and a null bean give an empty string, but a parse exception returns the
        // raw content. The bulletin text goes through the single-argument
        // StringUtils.getJoinString.
        LogUtils.d("roomBulletin message = " + content);
        if (StringUtils.isEmpty(content)) {
            return "";
        }
        String base64 = content;
        try {
            DfRoomBulletin dfRoomBulletin = JSON.parseObject(StringUtils.base64ToStr(base64), new TypeReference<DfRoomBulletin>() {
            });
            if (dfRoomBulletin != null) {
                return StringUtils.getJoinString(dfRoomBulletin.getBulletin());
            }
        } catch (Exception e) {
            LogUtils.e(e);
            return content;
        }

        return "";
    }

    /**
     * 群解散
     *
     * @param content
     * @return
     */
    public static String roomDelete(String content) {
        // Returns the dissolve notice's tips, or the raw content when the content is empty or
        // fails to parse.
        if (StringUtils.isEmpty(content)) {
            return content;
        }
        String base64 = content;
        try {
            DfRoomDelete dfRoomDelete = JSON.parseObject(StringUtils.base64ToStr(base64), new TypeReference<DfRoomDelete>() {
            });
            if (dfRoomDelete != null) {
                return dfRoomDelete.getTips();
            }
        } catch (Exception e) {
            LogUtils.e(e);
            return content;
        }
        return content;
    }

    /**
     * 群移除
     *
     * @param content
     * @return
     */
    public static String roomRemove(String content) {
        // getRoomRemove already catches parse errors and returns null, so here a failed parse
        // shows up as null and yields the raw content.
        if (StringUtils.isEmpty(content)) {
            return content;
        }

        try {
            DfRoomRemove dfRoomRemove = getRoomRemove(content);
            if (dfRoomRemove != null) {
                return dfRoomRemove.getTips();
            }
        } catch (Exception e) {
            LogUtils.e(e);
            return content;
        }
        return content;
    }

    /**
     * 群移除
     *
     * @param content
     * @return
     */
    public static DfRoomRemove getRoomRemove(String content) {
        // Returns null for empty content or a parse failure; the exception is not logged.
        if (StringUtils.isEmpty(content)) {
            return null;
        }

        try {
            DfRoomRemove dfRoomRemove = JSON.parseObject(StringUtils.base64ToStr(content), new TypeReference<DfRoomRemove>() {
            });
            return dfRoomRemove;
        } catch (Exception e) {

        }
        return null;
    }

    /**
     * 获取群聊消息发送者用户名
     *
     * @param msg
     * @return
     */
    public static String getRoomMembersName(ChatMsg msg) {
        // Builds a "name:" prefix for the sender of a room message, looked up by the message's
        // topic id and sender account. When the member is not stored, the result is an empty
        // string. msg must be non-null because its getters are called directly.
        StringBuilder sb = new StringBuilder();
        RoomMember roomMember = DBManagerRoom.getInstance().getRoomMemberForTopicId(msg.getTopicId(), msg.getFromAccount());
        if (roomMember != null) {
            sb.append(StringUtils.disPlay(roomMember.getName(), roomMember.getNickName()));
            sb.append(":");
        }
        return sb.toString();
    }

    /**
     * 解析房间At消息
     *
     * @param content
     * @return
     */
    public static DfRoomAtNew getRoomAt(String content) {
        // Returns null for empty content or a parse failure; the exception is dropped.
        if (StringUtils.isEmpty(content)) {
            return null;
        }
        DfRoomAtNew dfRoomAtNew = null;
        String base64 = content;
        try {
            dfRoomAtNew = JSON.parseObject(StringUtils.base64ToStr(base64), new TypeReference<DfRoomAtNew>() {
            });
        } catch (Exception e) {
        }
        return dfRoomAtNew;
    }


    /**
     * 解析处理回执
     *
     * @param content
     * @return
     */
    public static List<Long> parseRoomReadList(String content) {
        // The content is read directly as a JSON array of longs, with no base64 step. An empty
        // array maps to null, so callers receive either null or a non-empty list.
        if (StringUtils.isEmpty(content)) {
            return null;
        }
        try {
            List<Long> memberList = JSON.parseArray(content, Long.class);
            if (memberList == null || memberList.isEmpty()) {
                return null;
            }
            return memberList;
        } catch (Exception e) {
        }
        return null;
    }


    /**
     * Returns true when the list is null or empty. Otherwise it is true only if a non-null entry's
     * account equals the account from SpChat.getImAppAccount, compared by StringUtils.isEquals.
     * Example: shakes [1001, 1002] with own account "1002" gives true; with own account "1003" it
     * gives false.
     */
    public static boolean shakeHasMe(List<ExpandMsgModel.Shake> shakes) {
        boolean has = true;
        if (shakes != null && !shakes.isEmpty()) {
            has = false;
            String account = SpChat.getImAppAccount();
            for (int i = 0; i < shakes.size(); i++) {
                if (shakes.get(i) != null) {
                    if (StringUtils.isEquals(Long.valueOf(shakes.get(i).getAccount()), account)) {
                        has = true;
                        break;
                    }
                }
            }
        }
        return has;
    }

}
