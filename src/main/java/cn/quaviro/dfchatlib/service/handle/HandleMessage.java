/*
 * Routes each incoming ChatMsg by its bizType string to a branch that updates stored counters,
 * posts events on RxBusChat, plays sounds, or changes friend and conversation tables through the
 * DB managers, often inside async find callbacks. Each branch sets two flags: whether the message
 * is saved to the chat-message table, and whether it is posted on the bus and shown as a system
 * notification. After the switch, onHandle saves first, then notifies, then passes both flags to
 * the caller's listener. Private helpers cover industry notices, friend requests and responses,
 * deletion and blacklisting, and room-join applications.
 */
package cn.quaviro.dfchatlib.service.handle;

import android.content.Context;

import cn.quaviro.dfchatlib.R;
import cn.quaviro.dfchatlib.db.DBManagerChatMsg;
import cn.quaviro.dfchatlib.db.DBManagerConversation;
import cn.quaviro.dfchatlib.db.DBManagerFriend;
import cn.quaviro.dfchatlib.db.DBManagerIndustry;
import cn.quaviro.dfchatlib.db.model.ChatMsg;
import cn.quaviro.dfchatlib.db.model.ConversationDataBean;
import cn.quaviro.dfchatlib.db.model.Friend;
import cn.quaviro.dfchatlib.db.model.Industry;
import cn.quaviro.dfchatlib.mimc.common.KeFuMsgHelper;
import cn.quaviro.dfchatlib.mimc.common.MsgHelper;
import cn.quaviro.dfchatlib.mimc.common.SystemMsgHelper;
import cn.quaviro.dfchatlib.model.msg.IndustryMsg;
import cn.quaviro.dfchatlib.model.msg.KFFansOverTime;
import cn.quaviro.dfchatlib.notice.DfChatEventBean;
import cn.quaviro.dfchatlib.notice.KFReceptionBean;
import cn.quaviro.dfchatlib.notice.OfflineNotificationBean;
import cn.quaviro.dfchatlib.notice.UpgradeFriendInfoBean;
import cn.quaviro.dfchatlib.push.IndustryVoiceBroadcastUtils;
import cn.quaviro.dfchatlib.push.NotificationHelper;
import cn.quaviro.dfchatlib.service.handle.impl.OnMsgHandleListener;
import cn.quaviro.dfchatlib.sp.SpChat;
import cn.quaviro.dfchatlib.ui.session.ConversationListUtils;
import cn.quaviro.dfchatlib.ui.session.impl.OnAddFriendResponseCallback;
import cn.quaviro.dfchatlib.util.LogUtils;
import cn.quaviro.dfchatlib.util.RxBusChat;
import cn.quaviro.dfchatlib.util.StringUtils;
import cn.quaviro.dfchatlib.util.ThreadUtil;
import cn.quaviro.dfchatlib.util.audio.PlayManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import java.util.List;

import org.litepal.crud.callback.FindCallback;
import org.litepal.crud.callback.SaveCallback;

/**
 * 基础消息分发
 */
public class HandleMessage {

    /**
     * Lazily created shared instance returned by getInstance.
     */
    private static HandleMessage handleMessage;

    /**
     * Builds the instance on the first call; every later call returns that same object.
     */
    public static HandleMessage getInstance() {
        if (handleMessage == null) {
            handleMessage = new HandleMessage();
        }
        return handleMessage;
    }

    /**
     * Private so that instances come only through getInstance.
     */
    private HandleMessage() {
    }

    /**
     * 处理消息事件
     *
     * @param context
     * @param msg         消息体
     * @param msgListener 是否需要保存数据/显示通知事件回调
     */
    public void onHandle(final Context context, final ChatMsg msg, final OnMsgHandleListener msgListener) {
        // Defaults are notify true and persist false; branches that only signal the UI clear
        // notify, and branches that keep the message as chat history set persist. Example: an
        // unknown bizType such as a text message reaches default, keeps notify true and sets
        // persist true, so it is saved, posted and notified.
        boolean noticeShowFlag = true; //均显示通知给用户，点击通知提示用
        boolean persistence = false; //是否在上层需要保存本地数据库

        // A switch on a String compares with equals; any type not listed falls through to default.
        switch (msg.getBizType()) {
            case "ON_LINE_STATUS":
                noticeShowFlag = false;
                break;
            // These types end with both flags false, so the listener receives (false, false) and
            // nothing is saved or shown.
            case "INITIATE_VOICE_CALL":
            case "FANS_RECEPTION":
            case "ROOM_READ":
            case "KE_FU_LINE_UP":
            case "DFLOG":
            case "SHAKE_CONFIRM":
                // 这些类型暂不处理
                noticeShowFlag = false;
                break;
            // Voice-call outcomes keep noticeShowFlag true, so they are both saved and notified.
            case "VOICE_CALL_TIMEOUT"://超时
            case "VOICE_CALL_AGREE"://直接接收
            case "VOICE_CALL_CANCEL"://取消
            case "VOICE_CALL_REJECT"://拒绝
                LogUtils.d("voice call event.");
                persistence = true; //需要保存数据库
                break;
            case "REPO_ASSOCIATES"://关联知识库，
            case "REPO_REPOSITORY"://所属知识库，
            case "REPO_NOTICE": // 公司知识库
                // Reads the stored moment unread count and writes it back plus one (n becomes
                // n+1), then posts a change event so observers can re-read it.
                SpChat.setMomentUnreadCount(SpChat.getMomentUnreadCount() + 1);
                RxBusChat.get().post(new DfChatEventBean(DfChatEventBean.DF_CHAT_EVENT_MOMENT_CHANGE));
                noticeShowFlag = false;
                break;
            case "NOTICE_READ"://公告已读
                LogUtils.d("公告已读");
                // The lookup is asynchronous, so the switch sets noticeShowFlag false and finishes
                // before this callback runs; if no conversation exists for the message account,
                // nothing is changed.
                DBManagerConversation.getInstance().getConversation(msg.getMsgAccount(), new FindCallback<ConversationDataBean>() {
                    @Override
                    public void onFinish(ConversationDataBean object) {
                        if (null != object) {
                            object.setBizType("INDUSTRY_MSG");
                            // The unread count is replaced, not incremented, with the count parsed
                            // from the message body, and the UI is refreshed before the async save
                            // completes.
                            object.setUnreadCount(MsgHelper.noticeUnreadCount(msg.getMessage()));
                            object.setTimestamp(String.valueOf(msg.getTimestamp()));
                            LogUtils.d("更新公告未读数量" + object.getUnreadCount());
                            HandleConversationMsgHelper.getHelper().refreshConversation(object);
                            // The save result is ignored by this empty callback.
                            DBManagerConversation.getInstance().saveOrUpdateAsync(object, new SaveCallback() {
                                @Override
                                public void onFinish(boolean success) {
                                }
                            });
                        }
                    }
                });
                noticeShowFlag = false;
                break;
            case "KE_FU_NEW_CUSTOMER_RING"://新客户提示音
                // 客服有新的访客
                PlayManager.getInstance().play(context, R.raw.df_kefu_line_up);
                noticeShowFlag = false;
                break;
            case "CIRCLE_READ": // 圈子已读
            case "WORK_ORDER_READ"://工单已读
            case "REPOSITORY_READ"://知识库已读
                LogUtils.d("知识库、工单、圈子,目前这三种已读都不需要处理.");
                noticeShowFlag = false;
                break;
            case "ADD_FRIEND_REQUEST"://添加好友请求
                // Neither flag changes here, so the request is posted and notified but not stored
                // in the chat-message table.
                dealWithAddFriendRequest(msg);
                break;
            case "ADD_FRIEND_RESPONSE":
                // The response is both saved and notified, in addition to the conversation work
                // done by the helper.
                persistence = true; //需要保存数据库
                //添加好友响应，双方不同的行为
                dealWithAddFriendResponse(msg);
                break;
            case "ROOM_JOIN_APPLY":
                // Notified but not saved as a chat message; the helper stores its own conversation
                // row instead.
                dealWithRoomJoinApply(msg);
                break;
            case "DEL_FRIEND"://删除好友
            case "PULL_BLACK_FRIEND"://拉黑好友
            case "CANCEL_PULL_BLACK_FRIEND"://取消拉黑好友
                // Notified but not persisted; all database changes happen inside the helper.
                dealWithDelOrPullBlacklist(msg);
                break;
            case "KE_FU_RECEPTION_LINE_UP_PASS_ON"://接待转发
                // The raw message payload is passed on unparsed inside the reception bean.
                RxBusChat.get().post(new KFReceptionBean(KFReceptionBean.RECEPTION_LINE_UP_PASS_ON_INFO, msg.getMessage()));//接待转发数据通知接收
                noticeShowFlag = false;
                break;
            case "ORGANIZATION_CHANGE":
            case "ORGANIZATION_USER_CHANGE":
                RxBusChat.get().post(new DfChatEventBean(DfChatEventBean.DF_CHAT_EVENT_ORIGIN_CHANGE));
                noticeShowFlag = false;
                break;
            case "USER_CHANGE":
                // 修改用户信息
                LogUtils.d("用户数据变动,比如修改头像之类.");
                MsgHelper.userChange(msg.getMessage());
                noticeShowFlag = false;
                break;
            case "KE_FU_RECEPTION_END":
                LogUtils.d("客服接待结束.");
                // The end-of-reception event is posted before the relation info is parsed, so it
                // goes out even when parsing fails.
                RxBusChat.get().post(new KFReceptionBean(KFReceptionBean.RECEPTION_LESS));//结束接待
                // 需要详细数据来对客服数据更新.
                try {
                    // relationInfo is parsed as a Friend, and its account replaces both the
                    // message and sender accounts so that the saved message is filed under that
                    // account; a parse failure is logged and the message is still saved with its
                    // original accounts.
                    Friend receptEndBean = JSON.parseObject(msg.getRelationInfoString(), new TypeReference<Friend>() {
                    });
                    if (receptEndBean != null) {
                        msg.setMsgAccount(receptEndBean.getAccount());
                        msg.setFromAccount(receptEndBean.getAccount());
                    }
                } catch (Exception e) {
                    LogUtils.w(e);
                }
                persistence = true; //需要保存数据库
                break;
            case "KE_FU_ADD": // 修改-新增客服
                // No flag changes here, so the message is notified but not saved.
                HandleConversationMsgHelper.getHelper().refreshConversation(ConversationDataBean.MODE.KE_FU_ADD);  //刷新主界面第一条客服会话
                RxBusChat.get().post(new KFReceptionBean(KFReceptionBean.RECEPTION_KE_FU_CHANGE, true));
                SpChat.setKeFu(true);
                LogUtils.d("客服修改增加.");
                break;
            case "KE_FU_DELETE": // 修改-删除客服
                // When keFuDelete returns true only the log runs; when it returns false the
                // conversation list is refreshed, a change event with false is posted, the stored
                // flag is cleared and deleteFriend is called with 3.
                boolean isMyDelete = KeFuMsgHelper.keFuDelete(msg.getMessage());
                if (!isMyDelete) {
                    HandleConversationMsgHelper.getHelper().refreshConversation(ConversationDataBean.MODE.KE_FU_DELETE); //刷新主界面客服会话
                    RxBusChat.get().post(new KFReceptionBean(KFReceptionBean.RECEPTION_KE_FU_CHANGE, false));
                    SpChat.setKeFu(false);
                    DBManagerFriend.getInstance().deleteFriend(3);
                }
                LogUtils.d("客服修改删除." + isMyDelete);
                break;
            case "KE_FU_CUSTOMER_INFO":
                KeFuMsgHelper.keFuCustomerInfo(msg);
                persistence = true; //需要保存数据库
                break;
            case "KE_FU_FANS_OVER_TIME"://保护期结束
                // 模拟客服回复消息
                KFFansOverTime time = KeFuMsgHelper.fansOverTime(msg.getMessage());
                if (time != null) {
                    if (time.getEndReception() == 1) {
                        RxBusChat.get().post(new KFReceptionBean(KFReceptionBean.RECEPTION_OVER_TIME));
                        RxBusChat.get().post(new UpgradeFriendInfoBean(UpgradeFriendInfoBean.FRIEND_RECEPTION_END, String.valueOf(time.getCustomerAccount())));
                    }
                    msg.setMsgAccount(String.valueOf(time.getCustomerAccount()));
                    msg.setFromAccount(String.valueOf(time.getCustomerAccount()));
                    msg.setMessage(StringUtils.strToBase64(time.getTips()));
                }
                persistence = true; //需要保存数据库
                break;
            case "KE_FU_RECEPTION_CHANGE": // 客服接待变更
                // An empty parse result posts nothing; any text other than "1" posts false.
                String onLine = MsgHelper.parseText(msg.getMessage());
                if (!StringUtils.isEmpty(onLine)) {
                    RxBusChat.get().post(new KFReceptionBean(KFReceptionBean.RECEPTION_CHANGE, onLine.equals("1")));  // 客服接待是否在线 true 在线 false 离线
                }
                noticeShowFlag = false;
                break;
            case "TRANSMIT":
                LogUtils.d("消息代收,目前设计仅仅保存数据,不需要及时展示UI");
                // The payload is handled by MsgHelper.transmit only; persistence stays false, so
                // saveChatMsg is not used for it.
                MsgHelper.transmit(msg.getMessage());
                noticeShowFlag = false;
                break;
            case "MSG_READ":
                //聊天消息标记已读
                HandleConversationMsgHelper.getHelper().msgRead(msg);
                // 消息state数据更新
                List<String> msgIdList = MsgHelper.msgIdList(msg.getMessage());
                if (msgIdList != null && !msgIdList.isEmpty()) {
                    for (String id : msgIdList) {
                        DBManagerChatMsg.getInstance().updateUnreadState(id, msg.getTimestamp());
                    }
                }
                break;
            case "MSG_RECALL":
                LogUtils.e("单聊消息撤回.");
                // Marks the recalled id in the message table, then reloads every conversation; the
                // recall message itself is notified but not saved.
                DBManagerChatMsg.getInstance().updateMsgRecall(MsgHelper.msgIdRecall(msg.getMessage()));  //直接更新是否已经撤回字段
                HandleConversationMsgHelper.getHelper().refreshConversation(ConversationDataBean.MODE.ALL);  //刷新一次数据库至主界面
                break;
            case "ROOM_NOT_DISTURB":
                //群免打扰开关
                SystemMsgHelper.roomNotDisturb(msg.getMessage(), new FindCallback<ConversationDataBean>() {
                    @Override
                    public void onFinish(ConversationDataBean object) {
                        if (null != object) {
                            DBManagerConversation.getInstance().updateDataAsync(object);
                            // The NOTIFY refresh mode is set after the async update is started and
                            // before the refresh call.
                            object.setRefreshMode(ConversationDataBean.MODE.NOTIFY);
                            HandleConversationMsgHelper.getHelper().refreshConversation(object);
                        }
                    }
                });
                break;
            case "CONTACTS_NOT_DISTURB":
                LogUtils.d("CONTACTS_NOT_DISTURB");
                noticeShowFlag = false;
                break;
            case "INDUSTRY_MSG_READ"://行业已读
            case "CONVERSATION_READ"://会话已读
            case "CONVERSATION_DEL"://会话删除
                LogUtils.d("行业已读");
                noticeShowFlag = false;
                break;
            case "INDUSTRY_MSG"://行业通知消息
                // Notified but not persisted; the helper may return early without affecting either
                // flag.
                handleIndustryMsg(context, msg);
                break;
            case "OFFLINE_NOTIFICATION":
                // The event is posted only when the login type is 0 or 1 and the message timestamp
                // is later than the stored login-success time. Example: login stored at 1000 and
                // event timestamp 900 means it is dropped; a timestamp of 1200 is posted.
                OfflineNotificationBean result = MsgHelper.offline(msg.getMessage());
                if (result != null) {
                    // 仅处理登录成功之后的 APP(0) / PC(1) 下线通知
                    if (result.getLoginType() != null &&
                            (result.getLoginType() == 0 || result.getLoginType() == 1)
                            && msg.getTimestamp() > SpChat.getAppLoginSuccessTime()) {

                        RxBusChat.get().post(result);
                    }
                }
                noticeShowFlag = false;
                break;
            default: // 其他，如text、voice、picture
                // The helper updates conversation state, and the message is then saved and
                // notified.
                HandleConversationMsgHelper.getHelper().dealDefaultMsg(msg);
                persistence = true; //需要保存数据库
                break;
        }
        // 持久化保存
        if (persistence) {
            // For relation 3 the friend record is refreshed with the message account, shop,
            // industry and channel before the message itself is saved.
            if (msg.getRelation() == 3) {
                //对客服信息需要及时更新
                DBManagerFriend.getInstance().updateKeFuAsync(msg.getMsgAccount(), msg.getShopId(), msg.getIndustry(), msg.getChannel());
            }
            // Saves the message as rewritten by its branch, for example with the account taken
            // from relation info on reception end.
            DBManagerChatMsg.getInstance().saveChatMsg(msg);
        }
        // 原则上某些字段通知、某些不通知给系统层
        if (noticeShowFlag) {
            // The ChatMsg object itself is posted on the bus, then a system notification is built
            // from it.
            RxBusChat.get().post(msg);
            NotificationHelper.getInstance().setNotify(context, msg);
        }
        //处理继续通知与否与是否需要刷新界面逻辑
        msgListener.onCall(noticeShowFlag, persistence);
    }

    /**
     * 接收行业推送语音播报、会话
     *
     * @param context
     * @param msg
     */
    private void handleIndustryMsg(Context context, final ChatMsg msg) {
        // A null parse result is logged and ends the method before any voice playback or
        // conversation change.
        final IndustryMsg industryMsg = MsgHelper.industryMsg(msg.getMessage());
        if (industryMsg == null) {
            LogUtils.w("handleIndustryMsg 解析行业通知数据错误~");
            return;
        }

        // 自己手机登录的账号, 消息不需要处理
        if (MsgHelper.isMineDevicesLogin(msg.getFromAccount(), industryMsg.getExtrasParam())) {
            return;
        }

        // Voice playback starts before the conversation lookup, using the content and play
        // frequency from the notice.
        IndustryVoiceBroadcastUtils.industryPlay(context, industryMsg.getVoiceContent(), industryMsg.getPlayFrequency());
        // The conversation is keyed by the project tag, not by the sender account.
        DBManagerConversation.getInstance().getConversation(industryMsg.getProjectTag(), new FindCallback<ConversationDataBean>() {
            @Override
            public void onFinish(ConversationDataBean object) {
                if (object == null) {
                    object = new ConversationDataBean(); //新增
                    // For a new conversation, the do-not-disturb flag is copied from the industry
                    // record found under the fixed prefix joined with the project tag; if no
                    // record exists the flag is left as the new bean has it.
                    Industry industryItem = DBManagerIndustry.getInstance().findIndustry("88888888888" + industryMsg.getProjectTag());
                    if (industryItem != null) {
                        object.setOfflineNotice(industryItem.getOfflineNotice());  //免打扰标志
                    }
                }
                object.setBizType("INDUSTRY_MSG");
                object.setAccount(msg.getFromAccount());
                // An existing conversation's unread count is incremented, so 4 becomes 5.
                object.setUnreadCount(object.getUnreadCount() + 1L); //未读消息数量
                object.setTimestamp(String.valueOf(msg.getTimestamp()));
                object.setMessageId(industryMsg.getMessageId());
                // The preview is Base64 of the content, or of the title when the content is empty.
                object.setPayload(StringUtils.strToBase64(StringUtils.isEmpty(industryMsg.getInformContent()) ? industryMsg.getInformTitle() : industryMsg.getInformContent()));
                // Saved under the project tag, then pushed to the conversation list.
                DBManagerConversation.getInstance().saveProjectTagConversation(object, industryMsg.getProjectTag());  //保存或更新会话
                HandleConversationMsgHelper.getHelper().refreshConversation(object);
            }
        });
    }

    /**
     * 添加好友请求
     *
     * @param msg 消息体
     */
    private void dealWithAddFriendRequest(final ChatMsg msg) {
        //通知主界面好友请求数+1
        RxBusChat.get().post(new DfChatEventBean(DfChatEventBean.DF_CHAT_EVENT_NEW_FRIEND));
        // The new-friend event is posted before the self check, so a request sent from this
        // account still raises it.
        LogUtils.d("dealWithAddFriendRequest = " + msg.getFromAccount());
        // A request from this account returns here without incrementing the unread counter.
        if (!StringUtils.isEmpty(msg.getFromAccount()) && msg.getFromAccount().equals(SpChat.getImAppAccount())) {
            LogUtils.d("dealWithAddFriendRequest 自己发出的请求,不处理.");
            return;
        }
        // The counter is read and written inside one task on the pool thread, so the increment
        // happens after this method returns.
        ThreadUtil.getPool().execute(new Runnable() {
            @Override
            public void run() {
                SpChat.setRequestFriendCount(SpChat.getRequestFriendCount() + 1);  //普通添加好友请求未读数
            }
        });
    }

    /**
     * 处理添加好友消息
     *
     * @param msg 消息添加
     */
    private void dealWithAddFriendResponse(final ChatMsg msg) {
        // Logs the whole message serialized as JSON.
        LogUtils.i("dealWithAddFriendResponse = " + JSON.toJSONString(msg));
        //判断是否申请者
        if (msg.getMsgAccount().equals(SpChat.getImAppAccount())) {
            LogUtils.d("reload local data.");
            //账号相同则为申请者
            ConversationListUtils.getInstance().saveRequestFriendInfo(msg, new SaveCallback() {
                @Override
                public void onFinish(boolean success) {
                    //刷新列表（被接受）
                    HandleConversationMsgHelper.getHelper().refreshConversation(ConversationDataBean.MODE.ALL);
                }
            });
        } else {
            //否则为被申请者
            ConversationListUtils.getInstance().dealWithAddFriendResponse(msg, new OnAddFriendResponseCallback() {
                @Override
                public void addItem(ConversationDataBean item) {
                    //发送通知刷新主页面
                    HandleConversationMsgHelper.getHelper().refreshConversation(item);
                }
            });
        }
    }

    /**
     * 删除或者拉黑好友
     * 1. 数据库数据删除或更新
     * 2. 通知更新数据至界面
     *
     * @param chatMsg
     */
    private void dealWithDelOrPullBlacklist(ChatMsg chatMsg) {
        // Guards against a null message or empty type before the type comparisons.
        if (chatMsg == null || StringUtils.isEmpty(chatMsg.getBizType())) {
            return;
        }

        // Every branch acts only when sendMsgLabel is 0; any other label is ignored.
        if ("DEL_FRIEND".equals(chatMsg.getBizType())) {   //被双向删除
            if (chatMsg.getSendMsgLabel() == 0) {
                LogUtils.d("对方将你删除." + chatMsg.getMsgAccount());
                // When isMine matches, the friend and the conversation are deleted and a DELETE
                // event removes the row from the list. Otherwise the friend record is kept and
                // only marked deleted.
                if (MsgHelper.isMine(chatMsg)) {
                    //其他设备删除了好友,同步删除好友数据
                    LogUtils.d("其他设备删除了好友,同步删除好友数据");
                    DBManagerFriend.getInstance().deleteFriendAsync(chatMsg.getMsgAccount());
                    DBManagerConversation.getInstance().deleteConversation(chatMsg.getMsgAccount());
                    RxBusChat.get().post(new ConversationDataBean(chatMsg.getMsgAccount(), ConversationDataBean.MODE.DELETE));  //刷新界面(移除好友在消息界面的显示)
                } else {
                    DBManagerFriend.getInstance().getFriendAsync(chatMsg.getMsgAccount(), new FindCallback<Friend>() {
                        @Override
                        public void onFinish(Friend object) {
                            if (object == null) {
                                return;
                            }
                            object.setDeleted(1L);
                            DBManagerFriend.getInstance().saveFriendAsync(object);
                        }
                    });
                }
            }
        } else if ("PULL_BLACK_FRIEND".equals(chatMsg.getBizType())) {   //被单向拉黑
            // A missing friend record is ignored; an existing one gets pulledBlack set to 1.
            if (chatMsg.getSendMsgLabel() == 0) {
                LogUtils.d("对方将你拉黑了." + chatMsg.getMsgAccount());
                DBManagerFriend.getInstance().getFriendAsync(chatMsg.getMsgAccount(), new FindCallback<Friend>() {
                    @Override
                    public void onFinish(Friend object) {
                        if (object == null) {
                            return;
                        }
                        object.setPulledBlack(1L);
                        DBManagerFriend.getInstance().saveFriendAsync(object);
                    }
                });
            }
        } else if ("CANCEL_PULL_BLACK_FRIEND".equals(chatMsg.getBizType())) {   //被单向取消拉黑
            // Reverses the blacklist branch by setting pulledBlack back to 0 on an existing friend
            // record.
            if (chatMsg.getSendMsgLabel() == 0) {
                LogUtils.d("对方将取消拉黑好友." + chatMsg.getMsgAccount());
                DBManagerFriend.getInstance().getFriendAsync(chatMsg.getMsgAccount(), new FindCallback<Friend>() {
                    @Override
                    public void onFinish(Friend object) {
                        if (object == null) {
                            return;
                        }
                        object.setPulledBlack(0L);
                        DBManagerFriend.getInstance().saveFriendAsync(object);
                    }
                });
            }
        }
    }

    /**
     * 处理群聊申请消息
     *
     * @param msg 消息载体
     */
    private void dealWithRoomJoinApply(final ChatMsg msg) {
        LogUtils.d("dealWithRoomJoinApply = " + msg.getFromAccount());
        // An application sent from this account is skipped entirely.
        if (!StringUtils.isEmpty(msg.getFromAccount()) && msg.getFromAccount().equals(SpChat.getImAppAccount())) {
            LogUtils.d("dealWithRoomJoinApply 自己发出的请求,不处理.");
            return;
        }
        // A fresh bean is filled each time; the payload is stored as received, without the Base64
        // step used for industry notices.
        final ConversationDataBean conversation = new ConversationDataBean();
        conversation.setBizType("ROOM_JOIN_APPLY");
        conversation.setTimestamp(String.valueOf(msg.getTimestamp()));
        conversation.setPayload(msg.getMessage());
        // All join applications share one conversation found by bizType. Its unread count becomes
        // the stored count plus one, or 1 when none exists, so a stored 2 is saved as 3.
        DBManagerConversation.getInstance().getConversationBizType("ROOM_JOIN_APPLY", new FindCallback<ConversationDataBean>() {
            @Override
            public void onFinish(ConversationDataBean object) {
                if (object == null) {
                    conversation.setUnreadCount(1L);  //未读消息数量+1
                } else {
                    conversation.setUnreadCount(object.getUnreadCount() + 1L);  //未读消息数量+1
                }
                //会话保存数据库
                DBManagerConversation.getInstance().saveRoomJoinApply(conversation);
                //更新到主界面
                HandleConversationMsgHelper.getHelper().refreshConversation(conversation);
            }
        });
    }
}
