package cn.quaviro.dfchatlib.ui.model;

import cn.quaviro.dfchatlib.app.AppConst;
import cn.quaviro.dfchatlib.db.DBManagerChatMsg;
import cn.quaviro.dfchatlib.db.model.ChatMsg;
import cn.quaviro.dfchatlib.mimc.common.KeFuMsgHelper;
import cn.quaviro.dfchatlib.model.msg.KFFansOverTime;
import cn.quaviro.dfchatlib.sp.SpChat;
import cn.quaviro.dfchatlib.ui.impl.OnCollectionListener;
import cn.quaviro.dfchatlib.ui.impl.OnLoadChatMessageListener;
import cn.quaviro.dfchatlib.ui.impl.OnReceptionAccountListener;
import cn.quaviro.dfchatlib.ui.impl.OnVoiceTranslateListener;
import cn.quaviro.dfchatlib.util.StringUtils;
import cn.quaviro.netlibrary.http.BaseResponse;
import cn.quaviro.netlibrary.http.bean.obtain.ReceptionAccountBean;
import cn.quaviro.netlibrary.http.bean.obtain.SearchChatMsgObtain;
import cn.quaviro.netlibrary.http.retrofit.DfChatHttpCall;
import cn.quaviro.netlibrary.http.rxjava.observable.ResultTransformer;
import cn.quaviro.netlibrary.http.rxjava.observable.RetryWhenTransformer;
import cn.quaviro.netlibrary.http.rxjava.observer.BaseObserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * 聊天逻辑处理
 */

public class ChatModel {

    /**
     * Loads one page of history from the server, converts each record to ChatMsg, saves it locally
     * and hands the page to listener. relation picks the endpoint: 3 is a shop chat keyed by
     * customer and shopId, 66 is a group room keyed by roomNo, and any other value is a one-to-one
     * chat between the current account and topicId.
     */
    public void getCloudHistoryMessage(final String topicId, String roomNo, final int relation, final String industry, final long shopId, final int pageIndex, final OnLoadChatMessageListener listener) {
        BaseObserver<SearchChatMsgObtain> baseObserver = new BaseObserver<SearchChatMsgObtain>() {
            @Override
            protected void onSuccess(SearchChatMsgObtain bean) {
                // This fires before any parsing, so it also runs for empty pages. It is not called
                // on error.
                if (listener != null)
                    listener.onFinishRefresh();

                if (bean != null && bean.getRecords() != null && !bean.getRecords().isEmpty()) {
                    List<SearchChatMsgObtain.RecordsBean> list = bean.getRecords();

                    String account = SpChat.getImAppAccount();
                    List<ChatMsg> chatMsgList = new ArrayList<>();

                    ChatMsg msg;

                    for (SearchChatMsgObtain.RecordsBean recordsBean : list) {
                        // Records of these four types are dropped: they are neither converted,
                        // saved nor returned. A record with an empty type is kept.
                        if (!StringUtils.isEmpty(recordsBean.getType()) && (recordsBean.getType().equals("FANS_RECEPTION")
                                || recordsBean.getType().equals("FANS_CHANGE_SHOP_PASS_ON")
                                || recordsBean.getType().equals("INITIATE_VOICE_CALL")
                                || recordsBean.getType().equals("SHAKE_CONFIRM"))) {
                            continue;
                        }

                        msg = doOnServerData2LocalData(account, relation, topicId, industry, shopId, recordsBean);
                        // Records whose payload fails to decode or parse come back null and are
                        // skipped, so the list can be shorter than the page.
                        if (msg != null) {
                            chatMsgList.add(msg);
                            // Each message is stored locally before the listener receives the
                            // list.
                            DBManagerChatMsg.getInstance().saveChatMsg(msg);
                        }
                    }

                    if (listener != null)
                        listener.onFinishLoadData(chatMsgList);
                } else {
                    // Null, not an empty list, signals that the page had no records.
                    if (listener != null)
                        listener.onFinishLoadData(null);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (listener != null)
                    listener.onError(e);
            }
        };

        // TreeMap gives the request parameters a key-sorted order.
        TreeMap<String, Object> map = new TreeMap<>();
        // The page size is fixed at 30. pageIndex is passed through unchanged.
        int pageSize = 30;
        // 分别查询对应逻辑数据
        if (relation == AppConst.TYPE_CUSTOMER) {//店铺
            map.put("pageIndex", pageIndex);
            map.put("pageSize", pageSize);
            map.put("customerAccount", topicId);
            map.put("shopId", shopId);
            // industry is only left out when null; an empty string is still sent.
            if (industry != null) {

                map.put("industry", industry);
            }
            DfChatHttpCall.getIMApiService().searchChatShopMsg(SpChat.getToken(), map)
                    .compose(ResultTransformer.transformer())
                    .subscribe(baseObserver);
        } else if (relation == AppConst.TYPE_ROOM) {
            map.put("pageIndex", pageIndex);
            map.put("pageSize", pageSize);
            map.put("roomNo", roomNo);
            DfChatHttpCall.getIMApiService().searchChatRoomMsg(SpChat.getToken(), map)
                    .compose(ResultTransformer.transformer())
                    .subscribe(baseObserver);
        } else {
            map.put("pageIndex", pageIndex);
            map.put("pageSize", pageSize);
            // For one-to-one chats the current account is the sending side and topicId is the
            // peer.
            map.put("fromAccount", SpChat.getImAppAccount());
            map.put("toAccount", topicId);
            DfChatHttpCall.getIMApiService().searchChatMsg(SpChat.getToken(), map)
                    .compose(ResultTransformer.transformer())
                    .subscribe(baseObserver);
        }
    }

    /**
     * 收藏消息
     *
     * @param message 消息
     * @param source  来源
     */
    public void doOnCollection(ChatMsg message, String source, final OnCollectionListener listener) {

        TreeMap<String, Object> map = new TreeMap<>();
        // The saved payload is the message text as held in ChatMsg, and its type is the bizType.
        map.put("payload", message.getMessage());
        map.put("type", message.getBizType());
        map.put("source", source);
        DfChatHttpCall.getIMApiService().collectionSave(SpChat.getToken(), map)
                .compose(ResultTransformer.transformerNoData())
                .subscribe(new BaseObserver<BaseResponse>() {
                    @Override
                    protected void onSuccess(BaseResponse obtain) {
                        if (listener != null)
                            listener.call(true, null);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (listener != null)
                            listener.call(false, e);
                    }
                });
    }

    /**
     * 语言转文字
     *
     * @param id   消息id
     * @param room 群号
     * @param url  语音地址
     */
    public void voiceTranslate(String id, long room, String url, final OnVoiceTranslateListener listener) {

        TreeMap<String, Object> map = new TreeMap<>();
        map.put("msgId", id);
        map.put("url", url);
        // roomNo is only sent for positive values; 0 or a negative value means no room.
        if (room > 0)
            map.put("roomNo", room);

        DfChatHttpCall.getIMApiService().voiceTranslate(SpChat.getToken(), map)
                .compose(ResultTransformer.transformerNoData())
                .retryWhen(new RetryWhenTransformer(3).transformer())
                .subscribe(new BaseObserver<BaseResponse>() {
                    @Override
                    protected void onSuccess(BaseResponse obtain) {
                        if (listener != null)
                            listener.call("");
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (listener != null)
                            listener.call("");
                    }
                });
    }

    /**
     * Works out which account receives the chat and whether sending is allowed. If any set channel
     * holds the current account or "0", the result is (current account, false). If channels are
     * set but none matches, the result is ("0", true). With no channel set, the result is (current
     * account, false). A null bean or an error gives ("", false). Example: channelWebsite = "0"
     * gives (current account, false).
     */
    public void receptionAccount(String topicId, final OnReceptionAccountListener listener) {
        DfChatHttpCall.getIMApiService().receptionAccount(SpChat.getToken(), topicId)
                .compose(ResultTransformer.transformer())
                .subscribe(new BaseObserver<ReceptionAccountBean>() {
                    @Override
                    protected void onSuccess(ReceptionAccountBean bean) {

                        String account = SpChat.getImAppAccount();
                        if (bean != null) {
                            if (!StringUtils.isEmpty(bean.getChannelH5Applet())
                                    || !StringUtils.isEmpty(bean.getChannelWebsite())
                                    || !StringUtils.isEmpty(bean.getChannelWxmp())) {
                                if ((!StringUtils.isEmpty(bean.getChannelH5Applet())
                                        && (bean.getChannelH5Applet().equals(account)
                                        || bean.getChannelH5Applet().equals("0")))
                                        || (!StringUtils.isEmpty(bean.getChannelWebsite())
                                        && (bean.getChannelWebsite().equals(account)
                                        || bean.getChannelWebsite().equals("0")))
                                        || (!StringUtils.isEmpty(bean.getChannelWxmp())
                                        && (bean.getChannelWxmp().equals(account)
                                        || bean.getChannelWxmp().equals("0")))) {

                                    if (listener != null)
                                        listener.call(account, false);
                                } else {
                                    if (listener != null)
                                        listener.call("0", true);
                                }
                            } else {
                                if (listener != null)
                                    listener.call(account, false);
                            }
                        } else {
                            if (listener != null)
                                listener.call("", false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (listener != null)
                            listener.call("", false);
                    }
                });
    }

    /**
     * Converts a server record into a ChatMsg. Any exception, including a bad payload or a null
     * parse result, makes it return null.
     */
    private ChatMsg doOnServerData2LocalData(String account, int relation, String topicId, String industry, long shopId, SearchChatMsgObtain.RecordsBean bean) {

        String base64 = StringUtils.base64ToStr(bean.getPayload());

        ChatMsg msg;

        try {
            msg = JSON.parseObject(base64, new TypeReference<ChatMsg>() {
            });
            // Fields from the record override the same fields carried in the payload.
            msg.setBelong(account);
            msg.setBizType(bean.getType());
            msg.setFromAccount(bean.getFromAccount());
            msg.setToAccount(bean.getToAccount());
            msg.setFromToAccount(bean.getFromAccount(), bean.getToAccount());
            msg.setMessage(msg.getMessage());
            msg.setRelation(relation);
            msg.setIndustry(industry);
            msg.setShopId(shopId);
            msg.setChannel(bean.getChannel());
            // The server time replaces the payload timestamp only when it is positive.
            if (bean.getMsgTime() > 0)
                msg.setTimestamp(bean.getMsgTime());

            // relationInfo in the payload takes precedence over the channel, industry, relation
            // and shopId passed in by the caller.
            if (msg.getRelationInfo() != null) {
                msg.setChannel(msg.getRelationInfo().getChannel());
                msg.setIndustry(msg.getRelationInfo().getIndustry());
                msg.setRelation(msg.getRelationInfo().getRelation());
                msg.setShopId(msg.getRelationInfo().getShopId());
                msg.setLineUpId(msg.getRelationInfo().getLineUpId()); // 排队id
            }

            //是否已读
            msg.setRead(bean.getRead());
            msg.setReadTime(bean.getReadTime());
            msg.setRoomNo(bean.getRoomNo());
            msg.setRecall(bean.getRecall());
            msg.setSelfRead(bean.getSelfRead());
            if (bean.getReadAccounts() != null && !bean.getReadAccounts().isEmpty()) {
                // Read accounts are stored as JSON text, and as an empty string rather than null
                // when there are none.
                msg.setReadAccountsJson(JSON.toJSONString(bean.getReadAccounts()));
            } else {
                msg.setReadAccountsJson("");
            }

            // For room messages, topicId and relation go back to the caller's values, overriding
            // relationInfo.
            if (msg.getRoomNo() > 0) {
                msg.setTopicId(topicId);
                msg.setRelation(relation);
            }

            // For overtime notices, the message becomes the Base64 of the tips text. It stays
            // unchanged when parsing yields null.
            if (!StringUtils.isEmpty(bean.getType()) && bean.getType().equals("KE_FU_FANS_OVER_TIME")) {
                KFFansOverTime overTime = KeFuMsgHelper.fansOverTime(msg.getMessage());
                if (overTime != null)
                    msg.setMessage(StringUtils.strToBase64(overTime.getTips()));
            }

            return msg;
        } catch (Exception e) {
            return null;
        }
    }

}
