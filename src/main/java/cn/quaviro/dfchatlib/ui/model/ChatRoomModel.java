/*
 * Loads a chat room's members and messages for the chat screen and reports them through
 * OnQueryRoomInfoListener. loadRoomChatData first reads the room members stored locally for the
 * topic, then the local room messages. Stored members are reported at once. With no stored
 * members, it fetches the room from the server, but only when a friend relation exists and the
 * room number parses as a long. That fetch records the muted state, updates room settings, saves
 * the members and then reports. The listener gets two kinds of calls: onQueryRoomInfo for the
 * muted state or a network error, and onQueryRoomResult for the messages and members.
 */
package cn.quaviro.dfchatlib.ui.model;

import cn.quaviro.dfchatlib.db.DBManagerChatMsg;
import cn.quaviro.dfchatlib.db.DBManagerFriend;
import cn.quaviro.dfchatlib.db.DBManagerRoom;
import cn.quaviro.dfchatlib.db.impl.FindRoomCallback;
import cn.quaviro.dfchatlib.db.model.ChatMsg;
import cn.quaviro.dfchatlib.db.model.RoomMember;
import cn.quaviro.dfchatlib.sp.SpChat;
import cn.quaviro.dfchatlib.ui.impl.OnQueryRoomInfoListener;
import cn.quaviro.dfchatlib.util.LogUtils;
import cn.quaviro.dfchatlib.util.StringUtils;
import cn.quaviro.netlibrary.http.bean.obtain.RoomNoObtain;
import cn.quaviro.netlibrary.http.retrofit.DfChatHttpCall;
import cn.quaviro.netlibrary.http.rxjava.observable.ResultTransformer;
import cn.quaviro.netlibrary.http.rxjava.observer.BaseObserver;

import java.util.List;

import org.litepal.crud.callback.FindCallback;

public class ChatRoomModel {

    /**
     * 聊天
     */
    public void loadRoomChatData(final String toAccountOrTopicId, final String mToRoomNo, final boolean chatFriendExist, final OnQueryRoomInfoListener listener) {
        // Every outcome is delivered through the listener, so with none the method logs and
        // returns before any database or network work.
        if (listener == null) {
            LogUtils.e("OnQueryRoomInfoListener can not be null");
            return;
        }
        DBManagerRoom.getInstance().getRoomMemberByTopicIdChat(toAccountOrTopicId, new FindRoomCallback() {

            @Override
            public void onFinish(List<RoomMember> roomMembers, int count) {
                LogUtils.i("getRoomMemberByTopicIdChat local count = " + count);

                // The messages are read inside the member callback, before any branching, so each
                // branch that reports local data passes this same list; 0L is passed unchanged as
                // the second argument.
                List<ChatMsg> chatMsgs = DBManagerChatMsg.getInstance().getLocalChatMsgRoom(toAccountOrTopicId, 0L);

                if (roomMembers == null || roomMembers.isEmpty()) {
                    // A server fetch runs only when both conditions hold; otherwise the empty or
                    // null local member list is reported as it is.
                    if (chatFriendExist && !StringUtils.isEmpty(mToRoomNo)) {
                        try {
                            // For example "10025" becomes 10025L, while a non-numeric value throws
                            // and falls back to reporting the local result.
                            long mToRoomNoLong = Long.parseLong(mToRoomNo);
                            getRoomInfoAndMemberList(chatMsgs, toAccountOrTopicId, mToRoomNoLong, listener);
                        } catch (NumberFormatException e) {
                            listener.onQueryRoomResult(chatMsgs, roomMembers, count);
                            LogUtils.e(e);
                        }
                    } else {
                        LogUtils.e("聊天找不到好友关系!! 或者群号吗为空 = " + mToRoomNo);
                        listener.onQueryRoomResult(chatMsgs, roomMembers, count);
                    }
                } else {
                    // Members are stored locally, so no network call is made.
                    listener.onQueryRoomResult(chatMsgs, roomMembers, count);
                }

            }
        });
    }

    /**
     * 获取群信息并且插入数据库
     */
    private void getRoomInfoAndMemberList(final List<ChatMsg> chatMsgList, final String topicId, final long toRoomNo, final OnQueryRoomInfoListener listener) {
        // The call passes the stored token, the room number and the constant 1, and subscribes
        // immediately.
        DfChatHttpCall.getIMApiService().getRoomNo(SpChat.getToken(), toRoomNo, 1).compose(ResultTransformer.<RoomNoObtain>transformer()).subscribe(new BaseObserver<RoomNoObtain>() {
            @Override
            protected void onSuccess(final RoomNoObtain roomNoObtain) {
                LogUtils.d("getRoomNo onSuccess saveRoomMember do on background.");
                // The room counts as muted if either the room-wide flag or the self flag is 1, and
                // 1 or 0 is then stored for the topic. A null response also takes the else branch,
                // storing 0 and reporting false.
                if (roomNoObtain != null && (roomNoObtain.getForbidden() == 1 || roomNoObtain.getSelfForbidden() == 1)) {
                    DBManagerRoom.getInstance().updateForbidden(topicId, 1);

                    if (null != listener) {
                        listener.onQueryRoomInfo(true, null);
                    }
                } else {
                    DBManagerRoom.getInstance().updateForbidden(topicId, 0);

                    if (null != listener) {
                        listener.onQueryRoomInfo(false, null);
                    }
                }

                // With a null response nothing else happens, so onQueryRoomResult is not called on
                // that path.
                if (roomNoObtain != null) {

                    DBManagerFriend.getInstance().updateRoomInfo(String.valueOf(toRoomNo), roomNoObtain.getType(), roomNoObtain.getCategory(), roomNoObtain.getAllowSearch(),
                            roomNoObtain.getAllowJoin(), roomNoObtain.getOfflineNotice());
                    if (roomNoObtain.getRoomMembers() != null && !roomNoObtain.getRoomMembers().isEmpty()) {
                        DBManagerRoom.getInstance().saveRoomMember(toRoomNo, topicId, roomNoObtain.getRoomMembers(), new FindCallback<List<RoomMember>>() {
                            @Override
                            public void onFinish(List<RoomMember> all) {
                                // The count is taken from the server's member list, not the saved
                                // list, and covers only members whose delete flag is 0. For
                                // example, 5 members with 1 deleted gives 4, reported as 3. If
                                // every member is deleted, the value reported is -1.
                                int inRoomSize = 0;
                                for (int i = 0; i < roomNoObtain.getRoomMembers().size(); i++) {
                                    if (roomNoObtain.getRoomMembers().get(i).getDelete() == 0) {
                                        inRoomSize++;
                                    }
                                }
                                if (listener != null) {
                                    // `all` is the member list returned by the save callback,
                                    // paired with the messages read before the fetch.
                                    listener.onQueryRoomResult(chatMsgList, all, inRoomSize - 1);
                                }
                            }
                        });
                    } else {
                        if (null != listener) {
                            // An empty server member list reports nulls and 0, which drops the
                            // local messages as well.
                            listener.onQueryRoomResult(null, null, 0);
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // A network failure reaches only onQueryRoomInfo, with the throwable, and
                // onQueryRoomResult is not called.
                if (null != listener) {
                    listener.onQueryRoomInfo(false, e);
                }
            }
        });

    }


}
