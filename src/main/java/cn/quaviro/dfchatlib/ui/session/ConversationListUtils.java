/*
 * Turns friend-related chat messages into local friend and conversation records. Both public
 * methods Base64-decode the message body and parse the JSON into a DfAddFriendResponse.
 * saveRequestFriendInfo saves a Friend asynchronously and reports the result through a
 * SaveCallback. dealWithAddFriendResponse picks the other party's details, saves a Friend
 * synchronously, upserts the conversation entry and passes it to the callback. One shared instance
 * is used, reached through getInstance.
 */
package cn.quaviro.dfchatlib.ui.session;

import cn.quaviro.dfchatlib.app.AppConst;
import cn.quaviro.dfchatlib.db.DBManagerConversation;
import cn.quaviro.dfchatlib.db.DBManagerFriend;
import cn.quaviro.dfchatlib.db.model.ChatMsg;
import cn.quaviro.dfchatlib.db.model.ConversationDataBean;
import cn.quaviro.dfchatlib.db.model.Friend;
import cn.quaviro.dfchatlib.model.msg.DfAddFriendResponse;
import cn.quaviro.dfchatlib.sp.SpChat;
import cn.quaviro.dfchatlib.ui.session.impl.OnAddFriendResponseCallback;
import cn.quaviro.dfchatlib.util.LogUtils;
import cn.quaviro.dfchatlib.util.StringUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import org.litepal.crud.callback.SaveCallback;

public class ConversationListUtils {

    private ConversationListUtils() { }

    /**
     * The lazily created shared instance; only getInstance assigns it.
     */
    private static ConversationListUtils conversationListUtils;

    /**
     * Double-checked creation: the class lock is taken only while the instance is still null, and
     * the second check stops two threads from each building one.
     */
    public static ConversationListUtils getInstance() {
        if (conversationListUtils == null) {
            synchronized (ConversationListUtils.class) {
                if (conversationListUtils == null) {
                    conversationListUtils = new ConversationListUtils();
                }
            }
        }
        return conversationListUtils;
    }

    /**
     * 保存好友请求
     */
    public void saveRequestFriendInfo(ChatMsg chatMsg, SaveCallback callback) {
        // An exception thrown while decoding, parsing or starting the save is caught and reported
        // as onFinish(false).
        try {
            LogUtils.d("saveRequestFriendInfo message = " + chatMsg.getMessage());
            DfAddFriendResponse response = JSON.parseObject(StringUtils.base64ToStr(chatMsg.getMessage()),
                    new TypeReference<DfAddFriendResponse>() { });
            // A null parse result means there is nothing to save, so the failure goes straight to
            // the callback.
            if (response == null) {
                callback.onFinish(false);
                return;
            }
            Friend friend = new Friend();
            // The account comes from the message sender. The remark name is taken from the request
            // side, while the nickname and avatar come from the response side.
            friend.setRelation(AppConst.TYPE_FRIEND);
            friend.setAccount(chatMsg.getMsgAccount());
            friend.setRemarkName(response.getRequestRemarkName());
            friend.setNickName(response.getResponseNickName());
            friend.setHeadUrl(response.getResponseHeaderUrl());
            DBManagerFriend.getInstance().saveFriendAsync(friend, callback);
        } catch (Exception e) {
            LogUtils.e("saveRequestFriendInfo dealWithAddFriendResponse e = " + e);
            callback.onFinish(false);
        }
    }

    /**
     * 加好友,同意后操作
     *
     * @param message     消息
     * @param callback    listener
     */
    public void dealWithAddFriendResponse(ChatMsg message, OnAddFriendResponseCallback callback) {
        // Builds a conversation entry from the message's account, timestamp and bizType, fills in
        // the other party's name, avatar and relation, saves it, and then calls callback.addItem.
        // Unlike saveRequestFriendInfo, it has no failure path to the callback.
        LogUtils.d("同意添加,你们已成为好友" + message.getMsgAccount());
        ConversationDataBean bean = new ConversationDataBean();
        bean.setAccount(message.getMsgAccount());
        bean.setTimestamp(String.valueOf(message.getTimestamp()));
        bean.setBizType(message.getBizType());

        Friend friend;
        //获取当前APP账号
        String imAppAccount = SpChat.getImAppAccount();
        //解析消息内容
        DfAddFriendResponse addFriendResponse = getResponse(message);
        // If the payload can't be used, the entry is filled from the friend already stored
        // locally. If no friend is stored, the bean keeps only account, timestamp and bizType, and
        // no Friend is saved.
        if (addFriendResponse == null || addFriendResponse.getRequestPerson() == null || addFriendResponse.getResponsePerson() == null){
            friend = DBManagerFriend.getInstance().getFriend(message.getMsgAccount());
            if (friend != null){
                LogUtils.json("add friend",friend);
                bean.setName(StringUtils.disPlay(friend.getNickName(), friend.getRemarkName()));
                bean.setHeadUrl(friend.getHeadUrl());
                bean.setRelation(friend.getRelation());
            }
        }else {
            String nickName;
            String headUrl;
            int relation;
            String account;
            int isDefaultHeader = 0;
            String phone;
            int sex;
            //取对方(非当前账号)的信息
            if(!String.valueOf(addFriendResponse.getRequestPerson().getAccount()).equals(imAppAccount)){
                nickName = StringUtils.disPlay(addFriendResponse.getRequestPerson().getNickName(),addFriendResponse.getRequestPerson().getRemarkName());
                headUrl = addFriendResponse.getRequestPerson().getHeadUrl();
                relation = addFriendResponse.getRequestPerson().getRelation();
                account = String.valueOf(addFriendResponse.getRequestPerson().getAccount());
                isDefaultHeader = addFriendResponse.getRequestPerson().isDefaultHeader() ? 1 : 0;
                phone = addFriendResponse.getRequestPerson().getPhone();
                sex = addFriendResponse.getRequestPerson().getSex();
            }else {
                nickName =addFriendResponse.getResponsePerson().getNickName();
                headUrl = addFriendResponse.getResponsePerson().getHeadUrl();
                relation = addFriendResponse.getResponsePerson().getRelation();
                account = String.valueOf(addFriendResponse.getResponsePerson().getAccount());
                isDefaultHeader = addFriendResponse.getResponsePerson().isDefaultHeader() ? 1 : 0;
                phone = addFriendResponse.getResponsePerson().getPhone();
                sex = addFriendResponse.getResponsePerson().getSex();
            }
            bean.setName(nickName);
            bean.setHeadUrl(headUrl);
            bean.setRelation(relation);
            Friend friendBean = new Friend();
            friendBean.setBelong(imAppAccount);
            friendBean.setAccount(account);
            friendBean.setHeadUrl(headUrl);
            friendBean.setNickName(nickName);
            friendBean.setRelation(relation);
            friendBean.setDefaultHeader(isDefaultHeader);
            friendBean.setPhone(phone);
            friendBean.setSex(sex);
            // The friend is saved synchronously, so it is stored before the conversation entry is
            // written.
            DBManagerFriend.getInstance().saveFriend(friendBean);
        }

        // Runs on both branches, so the callback always gets a bean, even when only the account,
        // timestamp and bizType are set.
        DBManagerConversation.getInstance().saveOrUpdateConversationData(bean);
        callback.addItem(bean);
    }

    /**
     * 解析返回的Response，失败时返回null
     */
    private DfAddFriendResponse getResponse(ChatMsg message) {
        // Any decoding or parsing exception is swallowed, so callers see failure only as a null
        // return.
        try {
            DfAddFriendResponse response = JSON.parseObject(StringUtils.base64ToStr(message.getMessage()),
                    new TypeReference<DfAddFriendResponse>() {});
            if (response != null) {
                return response;
            }
        } catch (Exception e) {
        }
        return null;
    }
}
