/*
 * Builds the conversation list that the chat screen shows, and syncs conversation and mute state
 * with the IM server. getConversationList reads sticky rows, then the other rows, from the
 * conversation database. It enriches them on a pool thread with industry, room or friend names and
 * each row's latest message, then hands a ConvData to the listener. The public conversationMsg
 * pulls server-side conversations and writes each one into the same conversation table that
 * getConversationList reads. offlineNotice changes a contact's, room's or industry entry's
 * do-not-disturb flag on the server first, and only then in the local database.
 */
package cn.quaviro.dfchatlib.ui.model;

import android.text.TextUtils;

import cn.quaviro.dfchatlib.app.AppConst;
import cn.quaviro.dfchatlib.db.DBManagerChatMsg;
import cn.quaviro.dfchatlib.db.DBManagerConversation;
import cn.quaviro.dfchatlib.db.DBManagerFriend;
import cn.quaviro.dfchatlib.db.DBManagerIndustry;
import cn.quaviro.dfchatlib.db.DBManagerRoom;
import cn.quaviro.dfchatlib.db.model.ChatMsg;
import cn.quaviro.dfchatlib.db.model.ConversationDataBean;
import cn.quaviro.dfchatlib.db.model.Friend;
import cn.quaviro.dfchatlib.db.model.Industry;
import cn.quaviro.dfchatlib.mimc.common.RoomMsgHelper;
import cn.quaviro.dfchatlib.model.ChatDisplayInfo;
import cn.quaviro.dfchatlib.model.ConvData;
import cn.quaviro.dfchatlib.push.NotifyReceiverHelper;
import cn.quaviro.dfchatlib.sp.SpChat;
import cn.quaviro.dfchatlib.ui.impl.OnQueryDataListener;
import cn.quaviro.dfchatlib.ui.impl.OnReloadCustomersListener;
import cn.quaviro.dfchatlib.util.HttpErrorHelper;
import cn.quaviro.dfchatlib.util.LogUtils;
import cn.quaviro.dfchatlib.util.MoreFastEvent;
import cn.quaviro.dfchatlib.util.StringUtils;
import cn.quaviro.dfchatlib.util.ThreadUtil;
import cn.quaviro.netlibrary.http.BaseResponse;
import cn.quaviro.netlibrary.http.bean.contact.CustomersBean;
import cn.quaviro.netlibrary.http.bean.conversation.ConversationAccountMsgListObtain;
import cn.quaviro.netlibrary.http.retrofit.DfChatHttpCall;
import cn.quaviro.netlibrary.http.rxjava.observable.ResultTransformer;
import cn.quaviro.netlibrary.http.rxjava.observer.BaseObserver;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.orhanobut.hawk.Hawk;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.litepal.crud.callback.FindMultiCallback;

public class ConversationListModel {

    /**
     * Loads conversations in two chained async queries, sticky rows first and then the rest, so
     * the combined list keeps sticky rows at the front. Rows with an empty account are dropped. If
     * the listener is null, no enrichment happens at all.
     */
    public void getConversationList(boolean isKeFu, OnQueryDataListener<ConvData> onQueryDataListener) {
        List<ConversationDataBean> totalList = new ArrayList<>();
        // The second query starts only inside this callback, so both callbacks append to totalList
        // one after the other and never at the same time.
        DBManagerConversation.getInstance().getConversationStickyList(isKeFu, new FindMultiCallback<ConversationDataBean>() {
            @Override
            public void onFinish(List<ConversationDataBean> list) {
                if (list != null && !list.isEmpty()) {
                    for (int i = 0; i < list.size(); i++) {
                        if (!StringUtils.isEmpty(list.get(i).getAccount())) {
                            totalList.add(list.get(i));
                        }
                    }
                }
                DBManagerConversation.getInstance().getConversationListAsync(isKeFu, new FindMultiCallback<ConversationDataBean>() {
                    @Override
                    public void onFinish(List<ConversationDataBean> list) {
                        if (list != null && !list.isEmpty()) {
                            for (int i = 0; i < list.size(); i++) {
                                if (!StringUtils.isEmpty(list.get(i).getAccount())) {
                                    totalList.add(list.get(i));
                                }
                            }
                        }
                        // Enrichment runs on a pool thread because it makes synchronous database
                        // lookups for every row; the listener is therefore called off the thread
                        // that ran this callback.
                        if (onQueryDataListener != null) {
                            ThreadUtil.getPool().execute(new Runnable() {
                                @Override
                                public void run() {
                                    doOnQueryFinishConData(totalList, onQueryDataListener);
                                }
                            });
                        }
                    }
                });
            }
        });
    }

    /**
     * Enriches each row in place and then reports it. NOTYFY and INDUSTRY_MSG rows take their
     * account, name, logo and mute flag from the industry table. All other rows take their display
     * data from showRemarkName and their preview fields from the latest stored message. The list
     * may gain one extra TRANSMIT row at the end.
     */
    private void doOnQueryFinishConData(List<ConversationDataBean> list , OnQueryDataListener<ConvData> onQueryDataListener){
        ChatMsg info;
        boolean inFrom = false;//包含群发信息
        // Number of rows with sticky > 0. For example, rows with sticky values 1, 2 and 0 give
        // stickyCounts 2, so the UI can tell where the pinned block ends.
        int stickyCounts = 0;
        ConvData convData = new ConvData();
        if(!list.isEmpty()){
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getSticky() > 0) {
                    stickyCounts += 1;
                }
                // Checked before the last-message step below can overwrite this row's bizType, so
                // it reflects the stored conversation type.
                if(!StringUtils.isEmpty(list.get(i).getBizType()) && "TRANSMIT".equals(list.get(i).getBizType())){
                    inFrom = true;
                }
                // Industry rows skip the last-message lookup entirely; their key is the fixed
                // prefix joined with the row's projectTag, e.g. tag 5 looks up "888888888885".
                if(!StringUtils.isEmpty(list.get(i).getBizType()) && (list.get(i).getBizType().equals("NOTYFY") || list.get(i).getBizType().equals("INDUSTRY_MSG"))){
                    //notyfy消息的显示
                    Industry industry = DBManagerIndustry.getInstance().findIndustry("88888888888" + list.get(i).getProjectTag());
                    if (industry != null) {
                        list.get(i).setAccount(industry.getAccount());
                        list.get(i).setHeadUrl(industry.getLogoUrl());
                        list.get(i).setName(industry.getName());
                        list.get(i).setOfflineNotice(industry.getOfflineNotice());
                    }
                    continue;
                }
                // showRemarkName returns null only for a null row, and rows here come from
                // totalList, so this skip guards only against that case.
                ChatDisplayInfo chatInfo = showRemarkName(list.get(i));
                if (chatInfo == null) {
                    continue;
                }
                list.get(i).setOfflineNotice(chatInfo.getOfflineNotice());
                list.get(i).setName(chatInfo.getName());
                list.get(i).setHeadUrl(chatInfo.getHead());
                // The room or customer branch is chosen from the conversation's relation, and the
                // industry and shopId passed here are set only when a friend record was found.
                info = getLastMsg(list.get(i).getAccount(), list.get(i).getRelation(),chatInfo.getIndustry(), chatInfo.getShopId());
                if (info != null) {
                    // Room previews carry the sender's member name; other relations clear it so a
                    // stale name from an earlier load is not shown.
                    if (info.getRelation() == AppConst.TYPE_ROOM) {
                        list.get(i).setRoomMemName(RoomMsgHelper.getRoomMembersName(info));
                    } else {
                        list.get(i).setRoomMemName("");
                    }
                    list.get(i).setFromAccount(info.getFromAccount());
                    list.get(i).setRecall(info.getRecall());
                    list.get(i).setPayload(info.getMessage());
                    // The bizType is replaced by the last message's type, so the row's preview
                    // type follows its newest message.
                    list.get(i).setBizType(info.getBizType());
                    list.get(i).setSendState(info.getSendState());
                    list.get(i).setChannel(info.getChannel());
                } else {
                    list.get(i).setPayload(list.get(i).getPayload());
                }
            }
        }

        // Adds one synthetic TRANSMIT row with account "11111111" and an encoded empty payload,
        // but only when no real TRANSMIT row exists and the Hawk flag is set. This keeps the entry
        // from being duplicated.
        if (!inFrom && Hawk.get("MAIN_HAS_OTHER_ACCOUNT", false)) {
            //群发消息
            LogUtils.w("MAIN_HAS_OTHER_ACCOUNT");
            ConversationDataBean dataBean = new ConversationDataBean();
            dataBean.setBizType("TRANSMIT");
            dataBean.setAccount("11111111");
            dataBean.setPayload(StringUtils.strToBase64(""));
            // Stores the entry through the DB manager under bizType TRANSMIT before it is appended
            // to the returned list.
            DBManagerConversation.getInstance().saveFriendByBizTypeUnreadCount(dataBean, "TRANSMIT");
            list.add(dataBean);
        }
        if (onQueryDataListener != null) {
            convData.setStickyCounts(stickyCounts);
            convData.setBeanList(list);
            onQueryDataListener.onSuccess(convData);
        }
    }

    /**
     * Routes a notification conversation to a screen chosen by projectTag: 97 and 100 have their
     * own pages, and every other tag opens the generic message page.
     */
    public void jumpMessage(ConversationDataBean bean) {
        String path = "/app/push/MessageInfoActivity";
        if (bean.getProjectTag() == 97) {
            path = "/app/appraise/AppraiseActivity";
        }else if(bean.getProjectTag() == 100){
            path =  "/app/login_helper/HelperActivity";
        }
        LogUtils.d("jumpMessage = " + bean.getProjectTag()+","+bean.getAccount());
        // The tag is cast to int both for the title lookup and for the extra, so tags above the
        // int range would wrap.
        ARouter.getInstance().build(path)
                .withLong("msg_message_id", bean.getMessageId())
                .withString("msg_title", NotifyReceiverHelper.getHelper().getNtyName((int) bean.getProjectTag()))
                .withInt("msg_project_tag", (int) bean.getProjectTag()).navigation();
    }

    /**
     * Chooses the query by relation: rooms by account alone, customers by account, industry and
     * shopId, and every other relation by account alone.
     */
    private ChatMsg getLastMsg(String account, int relation,String industry, long shopId) {
        if (relation == AppConst.TYPE_ROOM) {
            return DBManagerChatMsg.getInstance().getLastMsgRoom(account);
        } else if (relation == AppConst.TYPE_CUSTOMER) {
            return DBManagerChatMsg.getInstance().getLastMsg(account,industry,shopId);
        }
        return DBManagerChatMsg.getInstance().getLastMsg(account);
    }


    /**
     * Works out the name, avatar and mute flag to show, starting from the values stored on the
     * conversation. A room is looked up by room number, or by topicId when the number is 0. A
     * non-room conversation is looked up as a friend. Returns null only when the argument is null.
     */
    private ChatDisplayInfo showRemarkName(ConversationDataBean conversationData) {
        ChatDisplayInfo displayInfo = new ChatDisplayInfo();
        if (conversationData == null) {
            return null;
        }
        displayInfo.setAccount(conversationData.getAccount());
        displayInfo.setName(conversationData.getName());
        displayInfo.setOfflineNotice(conversationData.getOfflineNotice());
        if (conversationData.getRelation() == AppConst.TYPE_ROOM) {
            // With neither a room number nor a topicId there is no key to look up, so the stored
            // name and mute flag are returned with no avatar.
            if (conversationData.getRoomNo() == 0&& StringUtils.isEmpty(conversationData.getTopicId())) {
                return displayInfo;
            }
            Friend roomInfo;
            if (conversationData.getRoomNo() != 0) {
                 roomInfo = DBManagerRoom.getInstance().getRoomsByRoomNo(String.valueOf(conversationData.getRoomNo()));
            } else {
                 roomInfo = DBManagerRoom.getInstance().getRoomsByTopicId(conversationData.getTopicId());
            }
            if (roomInfo != null) {
                displayInfo.setName(roomInfo.getRoomName());
                displayInfo.setHead(roomInfo.getRoomHeadUrl());
                //群消息免打扰
                displayInfo.setOfflineNotice(roomInfo.getOfflineNotice());
            }
        } else {
            Friend friendInfo = DBManagerFriend.getInstance().getFriend(conversationData.getAccount());
            if (friendInfo != null) {
                // StringUtils.disPlay picks between nickname and remark name.
                displayInfo.setName(StringUtils.disPlay(friendInfo.getNickName(), friendInfo.getRemarkName()));
                displayInfo.setHead(friendInfo.getDefaultHeader() == 1 ? "" : friendInfo.getHeadUrl()); // friendInfo.getDefaultHeader()=1则为默认图片
                displayInfo.setIndustry(friendInfo.getIndustry());
                displayInfo.setShopId(friendInfo.getShopId());
                displayInfo.setOfflineNotice(friendInfo.getOfflineNotice());
            } else {
                // With no friend record, the stored name and avatar are kept; if the name is null,
                // the raw account is shown instead.
                if (conversationData.getName() != null) {
                    displayInfo.setName(conversationData.getName());
                    displayInfo.setHead(conversationData.getHeadUrl());
                } else {
                    displayInfo.setName(conversationData.getAccount());
                }
            }
        }
        return displayInfo;
    }

    /**
     * 重新加载客户列表
     */
    public void onReloadCustomers(final OnReloadCustomersListener listener) {
        // Calls within 1000 ms of the previous one return at once, and the listener is not called.
        if (MoreFastEvent.isDoubleClick(1000)) {
            return;
        }
        // Fetches the customer contacts with the session token; the response is unwrapped by
        // ResultTransformer.transformer before onSuccess.
        DfChatHttpCall.getIMApiService().getContactsCustomers(SpChat.getToken())
                .compose(ResultTransformer.transformer())
                .subscribe(new BaseObserver<List<CustomersBean>>() {
                    @Override
                    protected void onSuccess(List<CustomersBean> customersBeans) {
                        // Customers are saved one by one as friends. The listener gets true even
                        // for an empty list.
                        if (customersBeans != null && customersBeans.size() > 0) {
                            for (CustomersBean bean : customersBeans) {
                                DBManagerFriend.getInstance().saveFriend(new Friend(bean));
                            }
                        }
                        if (listener != null) {
                            listener.call(true, null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (listener != null) {
                            listener.call(false, e);
                        }
                    }
                });
    }

    /**
     * A roomNo greater than 0 selects the room endpoint; otherwise account is treated as a contact
     * or industry entry. The local copy changes only after the server accepts the change, so a
     * failed request leaves the local database as it was.
     */
    public void offlineNotice(String account, long roomNo, int offlineNotice) {

        if (roomNo > 0) {
            TreeMap<String, Object> map = new TreeMap<>();
            map.put("roomNo", roomNo);
            map.put("offlineNotice", offlineNotice);
            DfChatHttpCall.getIMApiService().offlineNoticeRoom(SpChat.getToken(), map)
                    .compose(ResultTransformer.transformerNoData())
                    .subscribe(new BaseObserver<BaseResponse>() {
                        @Override
                        protected void onSuccess(BaseResponse baseResponse) {
                            DBManagerFriend.getInstance().updateDataRoomAsync( account, offlineNotice);
                        }

                        @Override
                        public void onError(Throwable e) {
                            HttpErrorHelper.onError(e);
                        }
                    });
        } else {
            // The type field is 1 only when the Hawk "product" value is one of the two listed
            // values, and 0 otherwise.
            String product = Hawk.get("product", "");
            boolean isSunMi = (product != null && (product.equals("oem114") || product.equals("oem114Sunmi")));
            TreeMap<String, Object> map = new TreeMap<>();
            map.put("contactsAccount", account);
            map.put("offlineNotice", offlineNotice);
            map.put("type", isSunMi ? 1 : 0);
            DfChatHttpCall.getIMApiService().offlineNotice(SpChat.getToken(), map)
                    .compose(ResultTransformer.transformerNoData())
                    .subscribe(new BaseObserver<BaseResponse>() {
                        @Override
                        protected void onSuccess(BaseResponse baseResponse) {
                            //用来判断是联系人还是行业消息
                            if (account.startsWith("88888888888")) {
                                // Accounts with the fixed prefix are industry entries, so their
                                // mute flag is stored in the industry table rather than the friend
                                // table.
                                DBManagerIndustry.getInstance().updateDataAsync( account, offlineNotice);
                            } else {
                                DBManagerFriend.getInstance().updateDataAsync( account, offlineNotice);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            HttpErrorHelper.onError(e);
                        }
                    });
        }

    }

    /**
     * Syncs server conversations into the local table. Without hasInitialized it reports false at
     * once and makes no request. The listener is called without a null check, so it must not be
     * null. It gets true after processing, even if the response body was null, and false on a
     * network or server error.
     */
    public void conversationMsg(CompositeDisposable compositeDisposable,  boolean hasInitialized ,OnQueryDataListener<Boolean> onQueryDataListener){
        if(!hasInitialized){
            onQueryDataListener.onSuccess(false);
            return;
        }
        DfChatHttpCall.getIMApiService().conversationMsg(SpChat.getToken(),SpChat.getImAppAccountLong())
                .compose(ResultTransformer.transformer())
                .subscribe(new BaseObserver<ConversationAccountMsgListObtain>() {
                    @Override
                    protected void onSuccess(ConversationAccountMsgListObtain conversationAccountMsgListObtain) {
                        // Each conversation is written with synchronous database calls, so the
                        // batch runs on a pool thread, and the listener fires from there after
                        // single and room conversations are both stored.
                        ThreadUtil.getPool().execute(new Runnable() {
                            @Override
                            public void run() {
                                if(conversationAccountMsgListObtain != null){
                                    if(conversationAccountMsgListObtain.getSingleConversations() != null){
                                        for(ConversationAccountMsgListObtain.MsgConversationsBean bean : conversationAccountMsgListObtain.getSingleConversations()){
                                            conversationMsg(bean);
                                        }
                                    }
                                    if(conversationAccountMsgListObtain.getRoomConversations() != null){
                                        for(ConversationAccountMsgListObtain.MsgConversationsBean bean : conversationAccountMsgListObtain.getRoomConversations()){
                                            conversationMsg(bean);
                                        }
                                    }
                                }
                                onQueryDataListener.onSuccess(true);
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        onQueryDataListener.onSuccess(false);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Registering the subscription lets the caller dispose it; once disposed,
                        // neither onSuccess nor onError runs and the listener is never called.
                        compositeDisposable.add(d);
                    }
                });
    }

    /**
     * Merges one server conversation into the local row for its account, creating the row if none
     * exists. It then saves the row with updateData. Later steps may overwrite fields set by
     * earlier ones, so their order decides the final bizType and timestamp.
     */
    private void conversationMsg(ConversationAccountMsgListObtain.MsgConversationsBean bean){
        if(bean == null){
            return;
        }
        ConversationDataBean conversationDataBean = DBManagerConversation.getInstance().getConversation(String.valueOf(bean.getAccount()));
        if(conversationDataBean == null){
            conversationDataBean = new ConversationDataBean();
        }
        String myAccount = SpChat.getImAppAccount();
        conversationDataBean.setAccount(String.valueOf(bean.getAccount()));
        conversationDataBean.setTimestamp(bean.getCreateTime());
        // The default type is TEXT; the industry-prefix check and then the last message may each
        // replace it.
        conversationDataBean.setBizType("TEXT");
        conversationDataBean.setOfflineNotice(bean.getOfflineNotice());
        // A room is recognised by roomNo > 0 together with a non-null room name; its key becomes
        // the topicId instead of the numeric account.
        if(bean.getRoomNo() > 0 && bean.getRoomName() != null){//群聊
            conversationDataBean.setAccount(bean.getTopicId());
            conversationDataBean.setRelation(AppConst.TYPE_ROOM);
            conversationDataBean.setName(bean.getRoomName());
            // The room head URLs are stored as their JSON text in the headUrl field.
            conversationDataBean.setHeadUrl(JSON.toJSONString(bean.getRoomHeadUrl()));
            conversationDataBean.setTopicId(bean.getTopicId());
            conversationDataBean.setRoomNo(bean.getRoomNo());
        }else{
            conversationDataBean.setName(bean.getName());
            conversationDataBean.setHeadUrl(bean.getHeadUrl());
            conversationDataBean.setRelation(AppConst.TYPE_FRIEND);
            // The user's own conversation shows the locally stored account name and avatar instead
            // of the server values.
            if(String.valueOf(bean.getAccount()).equals(myAccount)){
                conversationDataBean.setName(SpChat.getAccountName());
                conversationDataBean.setHeadUrl(SpChat.getAccountHeadUrl());
            }else{
                if (TextUtils.isEmpty(bean.getName())) {
                    conversationDataBean.setName(String.valueOf(bean.getAccount()));
                }
            }
        }
        // Prefixed accounts become INDUSTRY_MSG rows with projectTag taken from the rest of the
        // string. For example, the prefix followed by "97" gives tag 97. A non-numeric rest is
        // only logged and leaves the tag unset.
        if(conversationDataBean.getAccount().startsWith("88888888888")){
            conversationDataBean.setBizType("INDUSTRY_MSG");
            try {
                conversationDataBean.setProjectTag(Long.parseLong(conversationDataBean.getAccount().replace("88888888888","")));
            }catch (NumberFormatException nfe){
                LogUtils.w("getAccount to tag error");
            }

        }
        // The last message overrides type, time, recall, sender and unread count. Without one, the
        // conversation's createTime and current bizType stay.
        if(bean.getLastMsg() != null){
            conversationDataBean.setBizType(bean.getLastMsg().getType());
            conversationDataBean.setTimestamp(String.valueOf(bean.getLastMsg().getCreateTime()));
            conversationDataBean.setRecall(bean.getLastMsg().getRecall());
            conversationDataBean.setFromAccount(String.valueOf(bean.getLastMsg().getFromAccount()));
            conversationDataBean.setUnreadCount(bean.getUnread());
            if(bean.getLastMsg().getChannel() != null){
                conversationDataBean.setChannel(Integer.parseInt(bean.getLastMsg().getChannel()));
            }
            // The payload is Base64-decoded, parsed as a ChatMsg, and only its message text is
            // kept. Any failure is logged, and the previous payload stays.
            try{
                conversationDataBean.setPayload(JSON.parseObject(StringUtils.base64ToStr(bean.getLastMsg().getPayload()),new TypeReference<ChatMsg>(){}).getMessage());
            }catch (Exception e){
                LogUtils.w("chatMsg parseObject String error");
            }
        }
        // Checked after the last-message override, so reception is set from the final bizType.
        if("KE_FU_CUSTOMER_INFO".equals(conversationDataBean.getBizType())){
            conversationDataBean.setReception(1);
        }
        DBManagerConversation.getInstance().updateData(conversationDataBean);
    }
}
