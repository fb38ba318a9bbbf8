/*
 * Routes an incoming group-chat message by its business type: room create, join, rename, member
 * removal, recall and read events update room, member and message tables through helper and DB
 * manager singletons, while other types go to the conversation helper. Each case sets two flags
 * that decide whether the message is saved and whether it is posted on the chat bus and shown as a
 * notification, and the listener is then told both flags.
 */
package cn.quaviro.dfchatlib.service.handle;

import android.content.Context;

import cn.quaviro.dfchatlib.db.DBManagerChatMsg;
import cn.quaviro.dfchatlib.db.DBManagerFriend;
import cn.quaviro.dfchatlib.db.DBManagerRoom;
import cn.quaviro.dfchatlib.db.model.ChatMsg;
import cn.quaviro.dfchatlib.db.model.ConversationDataBean;
import cn.quaviro.dfchatlib.mimc.common.MsgHelper;
import cn.quaviro.dfchatlib.mimc.common.RoomMsgHelper;
import cn.quaviro.dfchatlib.model.msg.room.DfRoomName;
import cn.quaviro.dfchatlib.model.msg.room.DfRoomRemove;
import cn.quaviro.dfchatlib.push.NotificationHelper;
import cn.quaviro.dfchatlib.service.handle.impl.OnMsgHandleListener;
import cn.quaviro.dfchatlib.util.LogUtils;
import cn.quaviro.dfchatlib.util.RxBusChat;

public class HandleGroupMessage {
    /**
     * Shared instance, built on the first getInstance call and reused afterwards.
     */
    private static HandleGroupMessage handleGroupMessage;

    private HandleGroupMessage() {
    }

    public static HandleGroupMessage getInstance() {
        if (handleGroupMessage == null) {
            handleGroupMessage = new HandleGroupMessage();
        }
        return handleGroupMessage;
    }


    /**
     * The flags start as saved but not notified; each case may change them, and the final steps
     * act on the resulting pair.
     */
    public void onHandle(Context mContext, ChatMsg chatMsg, OnMsgHandleListener msgHandleListener) {

        // 判断消息是否存入数据库
        boolean needSaveDB = true;
        // 普通通知
        boolean showNotification = false;

        switch (chatMsg.getBizType()) {
            // Member-add events only record room members under the topic id; the event itself is
            // neither stored nor announced.
            case "ROOM_MEMBER_ADD":// 创建房间保存用户
                RoomMsgHelper.createRoomSaveMember(chatMsg.getMessage(), chatMsg.getTopicId());
                needSaveDB = false;
                break;
            case "ROOM_CREATE":
                RoomMsgHelper.createRoom(chatMsg.getMessage());
                // Room creation is also handled as a conversation entry, like an ordinary message.
                HandleConversationMsgHelper.getHelper().dealDefaultMsg(chatMsg);
                showNotification = true;
                break;
            case "ROOM_JOIN":
                RoomMsgHelper.joinRoom(chatMsg.getTopicId(), chatMsg.getMessage());
                showNotification = true;
                break;
            case "ROOM_NAME"://群聊改名称
                // A rename sent by the current user is skipped here, so the stored name only
                // changes for others' renames; the event is still announced.
                if (!MsgHelper.isMine(chatMsg)) {//群聊改名称 非自己发起
                    DfRoomName dfRoomName = RoomMsgHelper.roomName(chatMsg.getMessage());
                    if (dfRoomName != null) {
                        DBManagerFriend.getInstance().updateRoomName(String.valueOf(dfRoomName.getRoomNo()), dfRoomName.getRoomName());
                    }
                }
                showNotification = true;
                break;
            case "ROOM_REMOVE":// 群聊 离开群聊
                DfRoomRemove dfRoomRemove = RoomMsgHelper.getRoomRemove(chatMsg.getMessage());
                if (dfRoomRemove != null) {
                    // Marks the removed account in that room's member records; the event itself is
                    // still saved and announced.
                    DBManagerRoom.getInstance().invalidRoomMemBer(
                            Long.valueOf(dfRoomRemove.getRoomNo()),
                            Long.valueOf(dfRoomRemove.getAccount()), 1);
                }
                showNotification = true;
                break;
            case "ROOM_RECALL":
                LogUtils.e("群群群群群聊消息撤回.");
                // The recalled message is located by the id in the payload, then all conversations
                // are refreshed.
                DBManagerChatMsg.getInstance().updateMsgRecall(MsgHelper.msgIdRecall(chatMsg.getMessage()));
                HandleConversationMsgHelper.getHelper().refreshConversation(ConversationDataBean.MODE.ALL);
                needSaveDB = false;
                showNotification = true;
                break;
            case "ROOM_READ":// 群未读消息
                HandleConversationMsgHelper.getHelper().msgRead(chatMsg);
                // 更新用户群气泡未读状态
                DBManagerChatMsg.getInstance().updateRoomUnreadState(chatMsg.getFromAccount(), chatMsg.getMessage());
                needSaveDB = false;
                showNotification = true;
                break;
            // Both types share this branch: nothing is saved and nothing is announced.
            case "MSG_READ":// 会话单方未读状态
            case "SHAKE_CONFIRM":// 抖动
                needSaveDB = false;
                break;

            default:// 普通消息
                HandleConversationMsgHelper.getHelper().dealDefaultMsg(chatMsg);
                showNotification = true;
                break;
        }
        if (needSaveDB) {
            // 消息存入本地DB
            DBManagerChatMsg.getInstance().saveChatMsg(chatMsg);
        }

        if (showNotification) {
            // 通知客户端展示,通知客户端
            RxBusChat.get().post(chatMsg);
            NotificationHelper.getInstance().setNotify(mContext, chatMsg);
        }
        // Called for every type, including those that neither save nor notify.
        msgHandleListener.onCall(showNotification, needSaveDB);
    }


}
