/*
 * Receives MIMC callbacks as the listener registered on MiMCManager and sorts each incoming
 * single-chat message by its business type. Depending on the type, the message is stored in the
 * chat database, published on RxBusChat with a possible system notification, or only used to fire
 * side events. Group messages that carry a type are stored, posted and offered for notification.
 * onCreate registers the listener and, on Android O and later, puts the service in the foreground
 * with a minimal notification; onDestroy clears the listener. Bound clients in the same process
 * reach the instance through LocalBinder.
 */
package cn.quaviro.dfchatlib.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import cn.quaviro.dfchatlib.app.DfChatLibApp;
import cn.quaviro.dfchatlib.db.DBManagerChatMsg;
import cn.quaviro.dfchatlib.db.DBManagerFriend;
import cn.quaviro.dfchatlib.db.model.ChatMsg;
import cn.quaviro.dfchatlib.db.model.Friend;
import cn.quaviro.dfchatlib.mimc.MiMCManager;
import cn.quaviro.dfchatlib.mimc.common.ChatCode;
import cn.quaviro.dfchatlib.mimc.common.KeFuMsgHelper;
import cn.quaviro.dfchatlib.mimc.common.MsgHelper;
import cn.quaviro.dfchatlib.mimc.common.RoomMsgHelper;
import cn.quaviro.dfchatlib.model.msg.KFFansOverTime;
import cn.quaviro.dfchatlib.model.msg.room.DfRoomName;
import cn.quaviro.dfchatlib.notice.DfChatEventBean;
import cn.quaviro.dfchatlib.notice.KFReceptionBean;
import cn.quaviro.dfchatlib.notice.UpgradeFriendInfoBean;
import cn.quaviro.dfchatlib.push.NotificationHelper;
import cn.quaviro.dfchatlib.sp.SpChat;
import cn.quaviro.dfchatlib.util.LogUtils;
import cn.quaviro.dfchatlib.util.RxBusChat;
import cn.quaviro.dfchatlib.util.StringUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.xiaomi.mimc.MIMCGroupMessage;
import com.xiaomi.mimc.MIMCMessage;
import com.xiaomi.mimc.MIMCServerAck;
import com.xiaomi.mimc.common.MIMCConstant;

import java.util.List;

public class DfChatMsgService extends Service implements MiMCManager.OnHandleMIMCMsgListener {

    /**
     * One binder instance is returned for every bind, so every client gets the same service
     * object.
     */
    private LocalBinder binder = new LocalBinder();

    /**
     * Clients in the same process cast the IBinder received in onServiceConnected to this type and
     * call getService to get a direct reference to the service.
     */
    public class LocalBinder extends Binder {
        public DfChatMsgService getService() {
            return DfChatMsgService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.i("DfChatMsgService onCreate");

        // Registers this service as the receiver of MIMC callbacks as soon as it is created;
        // onDestroy removes the registration again.
        MiMCManager.getInstance().setHandleMIMCMsgListener(this);

        // The foreground start happens only on Android O (API 26) and later, where notification
        // channels exist. On older versions the service is never put in the foreground.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("dfChatMsgService", "前台服务", NotificationManager.IMPORTANCE_HIGH);
            NotificationManager manager = (NotificationManager)
                    getSystemService(NOTIFICATION_SERVICE);
            if (manager != null) {
                manager.createNotificationChannel(channel);
            }

            NotificationCompat.Builder builder = new NotificationCompat.Builder(this);

            final String CHANNEL_ONE_ID = "6677";
            final String CHANNEL_ONE_NAME = "CHANNEL_ONE_NAME";
            // The foreground notification uses this minimum-importance channel, which has lights
            // off, no badge and secret lock-screen visibility. The builder was created without a
            // channel and only gets this id just before build, so the notification carries no
            // content beyond its channel.
            NotificationChannel channelMsg = new
                    NotificationChannel(CHANNEL_ONE_ID, CHANNEL_ONE_NAME, NotificationManager.IMPORTANCE_MIN);
            channelMsg.enableLights(false);
            channelMsg.setShowBadge(false);
            channelMsg.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channelMsg);
            }
            builder.setChannelId(CHANNEL_ONE_ID);
            Notification notification = builder.build();
            startForeground(6677, notification);
        }

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtils.i("DfChatMsgService onStartCommand");
        return super.onStartCommand(intent, flags, startId);
    }

    @SuppressWarnings("all")
    @Override
    public void onHandleMessage(ChatMsg msg) {
        // A null type would make the string switch below throw, and an empty one has no case, so
        // such messages are dropped before any flags are set.
        if (msg == null || StringUtils.isEmpty(msg.getBizType())) {
            LogUtils.d("msg required parameters are empty.");
            return;
        }
        // saveIt: store the message locally; postIt: publish it on the bus and notify
        boolean saveIt = false;
        // postIt starts true, so a case that sets neither flag (KE_FU_ADD, KE_FU_DELETE) is posted
        // and passed to setNotify but not saved. The same holds for a case that sets only saveIt,
        // which is both saved and posted.
        boolean postIt = true;
        LogUtils.json("<<<onHandleMessage DfChatMsgService", msg);
        switch (msg.getBizType()) {
            case "ON_LINE_STATUS":
            case "INITIATE_VOICE_CALL":
                saveIt = false;
                postIt = false;
                break;
            case "ADD_FRIEND_RESPONSE":
            case "VOICE_CALL_AGREE":
            case "VOICE_CALL_CANCEL":
            case "VOICE_CALL_REJECT":
            case "VOICE_CALL_TIMEOUT":
                LogUtils.d("add friend response or voice call event.");
                saveIt = true;
                postIt = true;
                break;
            case "REPO_ASSOCIATES":
            case "REPO_REPOSITORY":
            case "REPO_NOTICE":
                saveIt = false;
                postIt = false;
                // Repository events are neither stored nor posted as messages; only a generic
                // moment-change event goes on the bus.
                RxBusChat.get().post(new DfChatEventBean(DfChatEventBean.DF_CHAT_EVENT_MOMENT_CHANGE));
                break;
            case "ROOM_JOIN_APPLY":
            case "ADD_FRIEND_REQUEST":
                saveIt = false;
                postIt = true;
                break;
            case "MSG_READ":
                saveIt = false;
                // Example: if the message lists two ids, the stored message for each id is marked
                // read in turn. postIt keeps its initial true, so the read receipt itself is still
                // posted and passed to setNotify, but it is not saved. A null or empty list skips
                // the updates.
                List<String> msgList = MsgHelper.msgIdList(msg.getMessage());
                if (msgList != null && !msgList.isEmpty()) {
                    for (String msgId : msgList) {
                        DBManagerChatMsg.getInstance().updateUnreadState(msgId);
                    }
                }
                break;
            case "DEL_FRIEND":
            case "PULL_BLACK_FRIEND":
            case "CANCEL_PULL_BLACK_FRIEND":
                saveIt = false;
                postIt = true;
                break;
            case "ORGANIZATION_CHANGE":
            case "ORGANIZATION_USER_CHANGE":
                saveIt = false;
                postIt = false;
                RxBusChat.get().post(new DfChatEventBean(DfChatEventBean.DF_CHAT_EVENT_ORIGIN_CHANGE));
                break;
            case "USER_CHANGE":
                LogUtils.d("用户数据变动,比如修改头像之类.");
                saveIt = false;
                postIt = false;
                break;
            case "KE_FU_ADD":
                RxBusChat.get().post(new KFReceptionBean(KFReceptionBean.RECEPTION_KE_FU_CHANGE, true));
                SpChat.setKeFu(true);
                LogUtils.d("客服修改增加.");
                break;
            case "KE_FU_DELETE":
                RxBusChat.get().post(new KFReceptionBean(KFReceptionBean.RECEPTION_KE_FU_CHANGE, false));
                SpChat.setKeFu(false);
                // Besides clearing the flag, this removes a friend entry by passing 3 to
                // deleteFriend, the same value the save step below compares getRelation against.
                DBManagerFriend.getInstance().deleteFriend(3);
                LogUtils.d("客服修改删除.");
                break;
            case "KE_FU_LINE_UP":
                saveIt = false;
                postIt = false;
                break;
            case "KE_FU_FANS_OVER_TIME":
                // A parsed payload rewrites the message: both account fields become the customer
                // account, and the body becomes the tips text encoded as Base64, before the
                // message is saved and posted. When endReception is 1, two extra bus events are
                // posted first. A null parse result leaves the message unchanged, but it is still
                // saved.
                KFFansOverTime fansOverTime = KeFuMsgHelper.fansOverTime(msg.getMessage());
                if (fansOverTime != null) {
                    if (fansOverTime.getEndReception() == 1) {
                        RxBusChat.get().post(new KFReceptionBean(KFReceptionBean.RECEPTION_OVER_TIME));
                        RxBusChat.get().post(new UpgradeFriendInfoBean(UpgradeFriendInfoBean.FRIEND_RECEPTION_END, String.valueOf(fansOverTime.getCustomerAccount())));
                    }
                    msg.setMsgAccount(String.valueOf(fansOverTime.getCustomerAccount()));
                    msg.setFromAccount(String.valueOf(fansOverTime.getCustomerAccount()));
                    msg.setMessage(StringUtils.strToBase64(fansOverTime.getTips()));
                }
                saveIt = true;
                break;
            case "FANS_COMMON_PROBLEM":
                saveIt = false;
                postIt = false;
                break;
            case "MSG_READ_RECALL":
                saveIt = false;
                postIt = false;
                break;
            case "FANS_HOME_WELCOME_LINE_UP_OFF_WORK":
                saveIt = false;
                postIt = false;
                break;
            case "FANS_RECEPTION":
                saveIt = false;
                postIt = false;
                break;
            case "KE_FU_RECEPTION_LINE_UP_PASS_ON":
                saveIt = false;
                postIt = false;
                KFReceptionBean bean = new KFReceptionBean(KFReceptionBean.RECEPTION_LINE_UP_PASS_ON_INFO, msg.getMessage());
                RxBusChat.get().post(bean);
                break;
            case "KE_FU_PAS_ON":
                LogUtils.d("KE_FU_PAS_ON转交事件");
                saveIt = false;
                postIt = false;
                break;
            case "KE_FU_RECEPTION_END":
                LogUtils.d("客服接待结束.");
                // Relation info is read as a Friend whose account replaces both account fields. A
                // null result or a parse exception still leaves saveIt true, so the message is
                // stored either way, with its original accounts in those cases.
                try {
                    Friend friend = JSON.parseObject(msg.getRelationInfoString(),
                            new TypeReference<Friend>() {
                            });
                    if (friend != null) {
                        msg.setMsgAccount(friend.getAccount());
                        msg.setFromAccount(friend.getAccount());
                    }
                    saveIt = true;
                } catch (Exception e) {
                    LogUtils.w(e);
                    saveIt = true;
                }
                break;
            case "KE_FU_CUSTOMER_INFO":
                // The helper receives the message object itself before the save, so any changes it
                // makes to msg are what gets stored and posted.
                KeFuMsgHelper.keFuCustomerInfo(msg);
                saveIt = true;
                break;
            case "KE_FU_RECEPTION_CHANGE":
                saveIt = false;
                postIt = false;
                // Only the parsed text "1" gives true; any other non-empty text gives false, and
                // empty text posts nothing.
                String changeResult = MsgHelper.parseText(msg.getMessage());
                if (!StringUtils.isEmpty(changeResult)) {
                    KFReceptionBean changeBean = new KFReceptionBean(KFReceptionBean.RECEPTION_CHANGE, changeResult.equals("1"));
                    RxBusChat.get().post(changeBean);
                }
                break;
            default:
                // Any business type not listed above is both saved and posted.
                saveIt = true;
                postIt = true;
                break;
        }
        if (saveIt) {
            // For relation 3, the friend record is refreshed through updateKeFu with the account,
            // shop id and industry before the message itself is written.
            if (msg.getRelation() == 3) {
                DBManagerFriend.getInstance().updateKeFu(msg.getMsgAccount(),msg.getShopId(),msg.getIndustry());
            }
            DBManagerChatMsg.getInstance().saveChatMsg(msg);
        }
        if (postIt) {
            // Posting and notifying run after any save. setNotify applies its own filter, so
            // postIt alone does not guarantee a visible notification.
            RxBusChat.get().post(msg);
            setNotify(msg);
        }
    }

    @Override
    public void onHandleDismissUnlimitedGroup(String topicId, boolean result) {

    }

    @SuppressWarnings("all")
    @Override
    public void onHandleGroupMessage(final ChatMsg msg) {
        if (msg == null || StringUtils.isEmpty(msg.getBizType())) {
            LogUtils.d("msg required parameters are empty.");
            return;
        }
        LogUtils.json("<<<onHandleGroupMessage DfChatMsgService", msg);
        // This switch only adds room side effects. Every group message that passes the check
        // above, whatever its type, is saved, posted and handed to setNotify below.
        switch (msg.getBizType()) {
            case "ROOM_CREATE":
                RoomMsgHelper.createRoom(msg.getMessage());
                break;
            case "ROOM_JOIN":
                RoomMsgHelper.joinRoom(msg.getTopicId(), msg.getMessage());
                break;
            case "ROOM_NAME":
                // A rename sent by the current user is skipped. Other renames update the stored
                // room name keyed by the room number as a string, and a null parse result changes
                // nothing.
                if (!MsgHelper.isMine(msg)) {
                    DfRoomName roomName = RoomMsgHelper.roomName(msg.getMessage());
                    if (roomName != null) {
                        DBManagerFriend.getInstance().updateRoomName(String.valueOf(roomName.getRoomNo()), roomName.getRoomName());
                    }
                }
                break;
            default:
                break;
        }
        DBManagerChatMsg.getInstance().saveChatMsg(msg);
        RxBusChat.get().post(msg);
        setNotify(msg);
    }

    @Override
    public void onHandleJoinUnlimitedGroup(long topicId, int code, String msg) {

    }

    @Override
    public void onHandleQuitUnlimitedGroup(long topicId, int code, String msg) {

    }

    @Override
    public void onHandleSendMessageTimeout(MIMCMessage message) {

    }

    @Override
    public void onHandleSendGroupMessageTimeout(MIMCGroupMessage message) {

    }

    @Override
    public void onHandleStatusChanged(MIMCConstant.OnlineStatus status) {
        // 处理在线状态变更
        if (status == MIMCConstant.OnlineStatus.ONLINE) {
            LogUtils.d("MIMC login success");
            RxBusChat.get().post(new DfChatEventBean(DfChatEventBean.DF_CHAT_EVENT_ONLINE_CHANGE, true));
        } else {
            RxBusChat.get().post(new DfChatEventBean(DfChatEventBean.DF_CHAT_EVENT_ONLINE_CHANGE, false));
            LogUtils.d("MIMC login fail or offline state");
        }
    }

    @Override
    public void onHandleServerAck(MIMCServerAck serverAck) {

    }

    /**
     * Shows a system notification only when all three conditions hold: no chat screen is on top,
     * ChatCode counts the type as a base type, and the type is not a room operation. For example,
     * while a chat screen is in front, nothing is shown even for a message that was saved and
     * posted. The call passes the message account, the module name and the text from
     * MsgHelper.stringFormatMsg.
     */
    private void setNotify(ChatMsg msg) {
        // 当前APP是否在聊天相关的前台显示
        if (!DfChatLibApp.getInstance().isChatTopActivity()
                && ChatCode.isBaseType(msg.getBizType())
                && !ChatCode.isRoomOperationType(msg.getBizType())) {
            NotificationHelper.show(msg.getMsgAccount()
                    , DfChatLibApp.getInstance().getModuleName()
                    , MsgHelper.stringFormatMsg(this, msg));
        }
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        // Undoes the registration made in onCreate before the base class teardown runs.
        MiMCManager.getInstance().setHandleMIMCMsgListener(null);
        super.onDestroy();
    }

}
