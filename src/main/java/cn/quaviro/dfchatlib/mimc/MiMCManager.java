/*
 * Creates and logs in one MIMC user from backend login data and registers the handlers that
 * receive its messages, server acks and online status changes. Each sent message, from single or
 * group chat, is queued in one shared deque when it is handled. The next server ack takes the
 * oldest queued message, sets its send state from the ack code, and may then save it or post it.
 * Received messages arrive through MiMCReceivedHelper with isSendMsg false, so they are handled
 * but never queued. newMIMCUser must run first: until then login, logout and getAccount do nothing
 * or return null.
 */
package cn.quaviro.dfchatlib.mimc;

import cn.quaviro.dfchatlib.app.DfChatLibApp;
import cn.quaviro.dfchatlib.db.DBManagerChatMsg;
import cn.quaviro.dfchatlib.db.model.ChatMsg;
import cn.quaviro.dfchatlib.notice.DfChatEventBean;
import cn.quaviro.dfchatlib.push.NotificationHelper;
import cn.quaviro.dfchatlib.service.handle.HandleGroupMessage;
import cn.quaviro.dfchatlib.service.handle.HandleMessage;
import cn.quaviro.dfchatlib.service.handle.impl.OnMsgHandleListener;
import cn.quaviro.dfchatlib.sp.SpChat;
import cn.quaviro.dfchatlib.util.LogUtils;
import cn.quaviro.dfchatlib.util.RxBusChat;
import cn.quaviro.dfchatlib.util.StringUtils;
import cn.quaviro.netlibrary.http.bean.IMLogin;

import com.alibaba.fastjson.JSON;
import com.xiaomi.mimc.MIMCGroupMessage;
import com.xiaomi.mimc.MIMCMessage;
import com.xiaomi.mimc.MIMCMessageHandler;
import com.xiaomi.mimc.MIMCOnlineMessageAck;
import com.xiaomi.mimc.MIMCOnlineStatusListener;
import com.xiaomi.mimc.MIMCServerAck;
import com.xiaomi.mimc.MIMCTokenFetcher;
import com.xiaomi.mimc.MIMCUnlimitedGroupHandler;
import com.xiaomi.mimc.MIMCUser;
import com.xiaomi.mimc.common.MIMCConstant;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.BlockingDeque;
import java.util.concurrent.LinkedBlockingDeque;

/**
 * MIMC 用户管理：创建并登录 MIMCUser，处理消息回调、服务端应答及在线状态。
 **/

public class MiMCManager {

    /**
     * The single current user. It is null until newMIMCUser gets usable login data, and each later
     * successful call replaces it.
     */
    private MIMCUser mimcUser;


    private static MiMCManager instance;

    /**
     * Creates the instance lazily on the first call and returns that same instance afterwards.
     */
    public static MiMCManager getInstance() {
        if (instance == null) {
            instance = new MiMCManager();
        }
        return instance;
    }

    private MiMCManager() {

    }

    /**
     * 当前在线状态，由 {@link OnlineStatusListener} 更新。
     */
    private MIMCConstant.OnlineStatus mStatus;
    // 等待服务端Ack的消息
    private volatile BlockingDeque<ChatMsg> commandBlockingDeque = new LinkedBlockingDeque<>();

    /**
     * Shared by every sent message. They hold whatever the handler's onCall reported last for a
     * sent message, and are read later when a server ack arrives, not kept per queued message.
     */
    private boolean msgNeedSave;
    private boolean msgNeedPost;

    public MIMCConstant.OnlineStatus getStatus() {
        return mStatus;
    }

    /**
     * Returns false until the status listener has reported at least once, because mStatus starts
     * as null.
     */
    public boolean isOnline() {
        return mStatus != null && mStatus == MIMCConstant.OnlineStatus.ONLINE;
    }


    public MIMCUser getMIMCUser() {
        return mimcUser;
    }

    /**
     * 根据登录数据中的账号创建MIMCUser并登录
     *
     * @param imLogin 后台登录接口返回的数据
     */
    public void newMIMCUser(IMLogin imLogin) {
        // Both the login data and its MIMC part are required. Otherwise the call only logs, and
        // any existing user stays in place.
        if (imLogin != null && imLogin.getMimcLoginVO() != null) {
            if (mimcUser != null) {
                // An earlier user is logged out and destroyed before the field is reassigned, so
                // the old object is not dropped while still logged in.
                mimcUser.logout();
                // 创建新user之前先destroy旧user
                mimcUser.destroy();
            }

            // 得到MIMCUser对象
            mimcUser = MIMCUser.newInstance(Long.parseLong(imLogin.getMimcLoginVO().getAppId())
                    , imLogin.getMimcLoginVO().getAppAccount(),
                    SpChat.getEqCode(),
                    DfChatLibApp.getInstance().getAppContext().getExternalCacheDir().getPath(),
                    DfChatLibApp.getInstance().getAppContext().getCacheDir().getPath());

            // 注册需要的handler
            mimcUser.registerTokenFetcher(new TokenFetcher(imLogin.getMimcLoginVO()));
            // All handlers are registered before the login call at the end, so callbacks caused by
            // that login already find them in place.
            mimcUser.registerMessageHandler(new MessageHandler());
            mimcUser.registerOnlineStatusListener(new OnlineStatusListener());
            // The RTS call handler is a shared singleton, so every user created here gets the same
            // handler object.
            mimcUser.registerRtsCallHandler(MiMCRtcHandler.getInstance());
            mimcUser.registerUnlimitedGroupHandler(new UnlimitedGroupHandler());

            // Login
            mimcUser.login();
        } else {
            LogUtils.d("newMIMCUser login data is null.");
        }

    }

    public void login() {
        LogUtils.d("im login..");
        // Reads the same field through the singleton. It logs an existing user in again without
        // creating a new one, and does nothing before newMIMCUser has succeeded.
        MIMCUser mimcUser = MiMCManager.getInstance().getMIMCUser();
        if (mimcUser != null) {
            mimcUser.login();
        }
    }

    public void logout() {
        LogUtils.d("im logout..");
        // Only logs the user out; the user object stays in the field, so login can reuse it.
        MIMCUser mimcUser = MiMCManager.getInstance().getMIMCUser();
        if (mimcUser != null) {
            mimcUser.logout();
        }
    }

    public String getAccount() {
        // Returns null before any user exists.
        if (mimcUser == null) {
            return null;
        }
        return mimcUser.getAppAccount();
    }

    /**
     * Supplies the token the library asks for: the whole login bean serialized to JSON, built
     * locally with no request.
     */
    private static class TokenFetcher implements MIMCTokenFetcher {
        private IMLogin.MimcLoginVOBean bean;

        private TokenFetcher(IMLogin.MimcLoginVOBean bean) {
            this.bean = bean;
        }

        @Override
        public String fetchToken() {
            return JSON.toJSONString(bean);
        }
    }

    /**
     * Non-static, so the ack callback can reach the outer deque and the shared save/post flags.
     */
    private class MessageHandler implements MIMCMessageHandler {
        /**
         * 收到单聊消息，逐条交给 {@link MiMCReceivedHelper} 处理
         */
        @Override
        public boolean handleMessage(List<MIMCMessage> packets) {
            // Each packet is passed on separately, in list order. Parsing failures are handled
            // inside the helper, which falls back to the raw payload.
            for (int i = 0; i < packets.size(); i++) {
                MiMCReceivedHelper.getInstance().handleMsgCallBack(packets.get(i));
            }
            // Returns true once every packet in the list has been passed to the helper.
            return true;
        }

        /**
         * 收到群聊消息，逐条交给 {@link MiMCReceivedHelper} 处理
         */
        @Override
        public boolean handleGroupMessage(List<MIMCGroupMessage> packets) {
            for (int i = 0; i < packets.size(); i++) {
                MiMCReceivedHelper.getInstance().handleGroupMsgCallBack(packets.get(i));
            }
            return true;
        }

        /**
         * 收到无限大群消息，逐条交给 {@link MiMCReceivedHelper} 处理
         */
        @Override
        public boolean handleUnlimitedGroupMessage(List<MIMCGroupMessage> packets) {
            for (int i = 0; i < packets.size(); i++) {
                MiMCReceivedHelper.getInstance().handleUnlimitedGroupMsgCallBack(packets.get(i));
            }
            return true;
        }

        @Override
        public void handleServerAck(MIMCServerAck serverAck) {
            // A null ack is ignored and leaves the queue unchanged.
            if (serverAck != null) {
                LogUtils.d("onHandleServerAck = " + serverAck.getCode());
                LogUtils.d("onHandleServerAck = " + serverAck.getDesc());

                // Acks are paired with messages by position only: each ack takes the oldest
                // queued sent message, first in first out. Nothing in the ack is compared with the
                // message. An ack that arrives while the deque is empty is only logged.
                if (commandBlockingDeque != null && !commandBlockingDeque.isEmpty()) {
                    ChatMsg msg = commandBlockingDeque.removeFirst();
                    // 按服务端返回码设置发送状态
                    if (serverAck.getCode() == 101) {
                        msg.setSendState(4);
                    } else if (serverAck.getCode() != 102
                            && serverAck.getCode() != 104) {
                        // Any code other than 101, 102 or 104 lands here. For example, 103 gives
                        // state 0, while 101 gives 4 and 102 or 104 give 2.
                        msg.setSendState(0);
                    } else {
                        msg.setSendState(2);
                    }
                    // The state is set before saving and posting, so the stored row and the posted
                    // object both carry it.
                    checkMsgSaveAndPost(msg);
                }
            }
        }

        @Override
        public void handleSendMessageTimeout(MIMCMessage message) {
            // A timeout is only logged. The message stays at its place in the deque, so a later
            // ack still removes it.
            LogUtils.w("handleSendMessageTimeout");
        }

        @Override
        public void handleSendGroupMessageTimeout(MIMCGroupMessage mimcGroupMessage) {
            LogUtils.w("handleSendGroupMessageTimeout");
        }

        @Override
        public void handleSendUnlimitedGroupMessageTimeout(MIMCGroupMessage mimcGroupMessage) {

        }

        @Override
        public boolean onPullNotification(long sequence, long tsMs) {
            // Always returns true, with no other action.
            return true;
        }

        @Override
        public void handleOnlineMessage(MIMCMessage message) {

        }

        @Override
        public void handleOnlineMessageAck(MIMCOnlineMessageAck ack) {
        }

    }

    private class OnlineStatusListener implements MIMCOnlineStatusListener {

        /**
         * 记录当前状态，并通过RxBus通知登录结果
         *
         * @param status    user当前的在线状态
         * @param type      错误类型
         * @param reason    错误原因
         * @param statusMsg 错误信息
         */
        @Override
        public void statusChange(MIMCConstant.OnlineStatus status, String type, String reason, String statusMsg) {
            // Stored before the event is posted, so a subscriber that calls isOnline while
            // handling the event already sees the new status.
            mStatus = status;
            if (status == MIMCConstant.OnlineStatus.ONLINE) {
                LogUtils.d("MIMC login success");
                RxBusChat.get().post(new DfChatEventBean(DfChatEventBean.DF_CHAT_EVENT_ONLINE_CHANGE, true));
            } else {
                // Every status other than ONLINE posts false, whatever the type or reason.
                RxBusChat.get().post(new DfChatEventBean(DfChatEventBean.DF_CHAT_EVENT_ONLINE_CHANGE, false));
                LogUtils.d("MIMC login fail or offline state");
            }
        }
    }

    /**
     * 处理msg；需要等待Ack的msg先放入队列，收到Ack后再做数据库缓存和刷新UI等操作
     *
     * @param msg       添加的msg
     * @param isSendMsg true, 自己发给对方的消息，放入队列等待Ack;
     *                  false, 对方发给自己的消息
     */
    public void addMsgCallBack(ChatMsg msg, final boolean isSendMsg) {
        // A null message, or one with an empty bizType, is dropped before queueing, so it never
        // uses up an ack.
        if (msg == null || StringUtils.isEmpty(msg.getBizType())) {
            LogUtils.d("msg required parameters are empty.");
            return;
        }
        LogUtils.json("<<<onHandleMessage DfChatMsgService", msg);
        // Only sent messages are queued. The order in which they are added is the order in which
        // acks are matched to them.
        if (commandBlockingDeque != null && isSendMsg) {
            commandBlockingDeque.add(msg);
        }
        // For received messages the flags reported through onCall are discarded here, because
        // those messages are never queued for an ack.
        HandleMessage.getInstance()
                .onHandle(DfChatLibApp.getInstance().getAppContext(), msg,
                        new OnMsgHandleListener() {
                            @Override
                            public void onCall(boolean needPost, boolean needSave) {
                                // Overwritten for every sent message. An ack therefore applies
                                // the flags of the latest handled sent message.
                                if (isSendMsg) {
                                    msgNeedPost = needPost;
                                    msgNeedSave = needSave;
                                }
                            }
                        });
    }

    /**
     * Same flow as addMsgCallBack, but handled by HandleGroupMessage. It uses the same deque and
     * flags, so single and group sent messages share one FIFO order.
     */
    public void addGroupMsgCallBack(ChatMsg msg, final boolean isSendMsg) {
        if (msg == null || StringUtils.isEmpty(msg.getBizType())) {
            LogUtils.d("msg required parameters are empty.");
            return;
        }
        LogUtils.json("<<<onHandleGroupMessage DfChatMsgService", msg);
        if (commandBlockingDeque != null && isSendMsg) {
            commandBlockingDeque.add(msg);
        }
        HandleGroupMessage.getInstance()
                .onHandle(DfChatLibApp.getInstance().getAppContext(), msg,
                        new OnMsgHandleListener() {
                            @Override
                            public void onCall(boolean needPost, boolean needSave) {
                                if (isSendMsg) {
                                    msgNeedPost = needPost;
                                    msgNeedSave = needSave;
                                }
                            }
                        });
    }

    /**
     * Saves first and then posts and notifies. For example, needSave true with needPost false
     * stores the message without any bus event or notification.
     */
    private void checkMsgSaveAndPost(ChatMsg chatMsg) {
        if (msgNeedSave) {
            DBManagerChatMsg.getInstance().saveChatMsg(chatMsg);
        }
        if (msgNeedPost) {
            RxBusChat.get().post(chatMsg);
            NotificationHelper.getInstance().setNotify(DfChatLibApp.getInstance().getAppContext(), chatMsg);
        }
    }

    /**
     * 无限大群handler
     */
    private static class UnlimitedGroupHandler implements MIMCUnlimitedGroupHandler {

        @Override
        public void handleDismissUnlimitedGroup(long topicId, int code, String errMsg, Object context) {
        }

        @Override
        public void handleDismissUnlimitedGroup(long topicId) {
        }

        @Override
        public void handleCreateUnlimitedGroup(long topicId, String topicName, int code, String errMsg, Object context) {
            // Logs only the create result. Locale.CHINA fixes how the numbers are formatted, and
            // the other callbacks do nothing.
            LogUtils.i(String.format(Locale.CHINA, "handleCreateUnlimitedGroup topicId:%d topicName:%s code:%d errMsg:%s", topicId, topicName, code, errMsg));
        }

        @Override
        public void handleQuitUnlimitedGroup(long topicId, int code, String errMsg, Object context) {
        }

        @Override
        public void handleJoinUnlimitedGroup(long topicId, int code, String errMsg, Object context) {
        }
    }
}
