/*
 * Navigation helper for the chat library. It holds the Intent extra keys that the screens read,
 * plus static methods that pack arguments into Intents and start the chat, profile, moment web and
 * message-read screens. Profile jumps pick a colleague, customer or friend screen from a numeric
 * relation or type code, with 2 for colleague and 3 for customer. crmToChat parses a CRM JSON
 * payload before opening a private chat. toCrmMsg only builds a CRM web address and posts it on
 * RxBusChat, and a subscriber carries out the navigation.
 */
package cn.quaviro.dfchatlib.util;

import android.content.Context;
import android.content.Intent;

import cn.quaviro.dfchatlib.R;
import cn.quaviro.dfchatlib.app.ChatWebUrl;
import cn.quaviro.dfchatlib.db.model.Friend;
import cn.quaviro.dfchatlib.model.crm.base.CrmBaseBean;
import cn.quaviro.dfchatlib.notice.CrmMsgJumpBean;
import cn.quaviro.dfchatlib.sp.SpChat;
import cn.quaviro.dfchatlib.ui.activity.ChatActivity;
import cn.quaviro.dfchatlib.ui.activity.InfoColleagueActivity;
import cn.quaviro.dfchatlib.ui.activity.InfoCustomerActivity;
import cn.quaviro.dfchatlib.ui.activity.InfoFriendActivity;
import cn.quaviro.dfchatlib.ui.activity.moment.MomentActivity;
import cn.quaviro.dfchatlib.ui.activity.room.RoomMsgReadActivity;
import cn.quaviro.netlibrary.http.bean.contact.CustomersBean;
import cn.quaviro.netlibrary.http.bean.contact.FriendsBean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.orhanobut.hawk.Hawk;

import java.util.List;

public final class JumpHelper {
    /**
     * Boolean extra that tells the profile screens opened by toInfo whether the jump came from a
     * chat.
     */
    public static final String CHATTING = "chatting";
    // 跳转聊天页需要的字段
    public static final String CHAT_NAME = "chat_name";          // 聊天名字
    public static final String CHAT_TO_ACCOUNT = "chat_to_account";    // toAccount
    public static final String CHAT_TO_ROOM_NO = "chat_to_room_no";    // 房间号Id
    public static final String CHAT_SESSION_TYPE = "chat_session_type"; // 个人、群、聊天室
    public static final String CHAT_FUTURE_TARGET = "chat_future_target"; // FutureTarget
    public static final String CHAT_DRAFT = "chat_draft";   // 草稿
    public static final String CHAT_CRM_JSON = "chat_crm_json";   // crm信息

    // ChoosePerson 需要的字段
    public static final String CHOOSE_MEMBER = "choose_member";        //模块
    public static final String CHOOSE_MEMBER_RELATION = "choose_member_relation";        //模块关联

    public static final String CHOOSE_MEMBER_ACCOUNT = "choose_member_account";        //选人回调 account
    public static final String CHOOSE_MEMBER_NAME = "choose_member_name";            //选人回调 nickname
    public static final String CHOOSE_MEMBER_HEAD = "choose_member_head";            //选人回调 headPic
    public static final String CHOOSE_MEMBER_HEAD_DEFAULT = "choose_member_head_default";            //选人回调 headPic default
    public static final String CHOOSE_MEMBER_INDUSTRY = "choose_member_industry";        //选人回调 industryId

    // 添加成员
    public static final String ADD_MEMBER_ACCOUNTS = "add_member_accounts";
    public static final String ADD_MEMBER_CATEGORY = "add_member_category";
    public static final String ADD_MEMBER_MODEL = "add_member_model";
    public static final String ADD_MEMBER_MODEL_LIMIT = "add_member_model_limit";

    // 房间相关字段
    public static final String ROOM_NO = "room_no";        //direct join room
    public static final String ROOM_NAME = "room_name";        //房间名字
    public static final String ROOM_IS_TRANSFER = "room_is_transfer";        //房间移交 false：无法移交 true：可移交
    public static final String ROOM_TOPIC_ID = "room_topic_id";        //话题id
    public static final String ROOM_SEARCH_INFO = "room_search_info";        //search room
    public static final String ROOM_SEARCH_SHARE_ACCOUNT = "room_search_share_account";        //search room
    public static final String ROOM_ADMIN = "room_admin";

    // 广场页 话题详情页BULLETIN_CONTENT
    public static final String BULLETIN_CONTENT = "bulletin_content";
    public static final String BULLETIN_ID = "bulletin_id";

    // Forward
    public static final String IS_FORWARD_MODEL = "is_forward_model";
    public static final String IS_FORWARD_MODEL_MSG = "is_forward_model_msg";

    // CrmDisplayInfo
    public static final String DISPLAY_INFO_TYPE = "display_info_type";
    public static final String DISPLAY_INFO_NAME = "display_info_name";
    public static final String DISPLAY_INFO_VALUE = "display_info_value";

    public static final String CHAT_MSG_ID = "chat_msg_id";

    // kf transfer ChooseMember
    public static final String KF_TRANSFER_LIST = "kf_transfer_list";
    public static final String KF_LAST_CHANNEL = "kf_last_channel";

    // TakePhoto
    public static final String TAKE_PHOTO_MODE = "take_photo_mode";

    /**
     * Values stored under CHAT_SESSION_TYPE; crmToChat always opens a private session.
     */
    public static final int SESSION_TYPE_PRIVATE = 1;       // 个人
    public static final int SESSION_TYPE_GROUP = 2;         // 群

    // 添加好友
    public static final String ADD_FRIEND_REQUESTER_ID = "requesterId";     // 请求人 id
    public static final String ADD_FRIEND_REQUESTER_SOURCE = "requesterSource"; // 好友来源
    public static final String ADD_FRIEND_REQUESTER_HEAD_URL = "requesterHeadUrl"; // 请求人
    public static final String ADD_FRIEND_REQUESTER_NICKNAME = "requesterNickName";// 请求人
    public static final String ADD_FRIEND_REQUESTER_MSG = "requesterMsg";// 请求内容
    public static final String ADD_FRIEND_REQUESTER_ACCOUNT = "requesterAccount";// 请求account

    /**
     * The class offers only static members, and this private constructor keeps it from being
     * instantiated.
     */
    private JumpHelper() {
    }

    /**
     * Opens the chat screen; a null context is logged and nothing starts. FLAG_ACTIVITY_NEW_TASK
     * lets a context that is not an activity, such as the application, start the screen.
     */
    public static void toChatActivity(Context mContext, String chat_name, String toAccount, String toRoomNo, int sessionType) {
        if (mContext == null) {
            LogUtils.e("JumpHelper mContext==null");
            return;
        }
        Intent chatIntent = new Intent(new Intent(mContext, ChatActivity.class));
        chatIntent.putExtra(CHAT_NAME, chat_name);            // 会话的名字
        chatIntent.putExtra(CHAT_TO_ACCOUNT, toAccount);        // toAccount
        // String.valueOf turns a null room number into the text "null", so this extra is never
        // null.
        chatIntent.putExtra(CHAT_TO_ROOM_NO, String.valueOf(toRoomNo));    // 房间号
        chatIntent.putExtra(CHAT_SESSION_TYPE, sessionType);        // 聊天界面的类型
        chatIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(chatIntent);
    }

    /**
     * Same as the five-argument overload, plus the raw CRM JSON under CHAT_CRM_JSON; crmToChat
     * passes its full payload here.
     */
    public static void toChatActivity(Context mContext, String chat_name, String toAccount, String toRoomNo, int sessionType, String libCrm) {
        if (mContext == null) {
            LogUtils.e("JumpHelper mContext==null");
            return;
        }
        Intent chatIntent = new Intent(new Intent(mContext, ChatActivity.class));
        chatIntent.putExtra(CHAT_NAME, chat_name);            // 会话的名字
        chatIntent.putExtra(CHAT_TO_ACCOUNT, toAccount);        // toAccount
        chatIntent.putExtra(CHAT_TO_ROOM_NO, String.valueOf(toRoomNo));    // 房间号
        chatIntent.putExtra(CHAT_SESSION_TYPE, sessionType);        // 聊天界面的类型
        chatIntent.putExtra(CHAT_CRM_JSON, libCrm);        // crm 信息

        chatIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(chatIntent);
    }

    /**
     * Chooses the screen by type: 2 opens the colleague screen, 3 the customer screen, and any
     * other value the friend screen. Each screen receives the account under its own key, so the
     * extra name must match the chosen screen. Unlike the chat jump, no new-task flag is added.
     */
    public static void toInfo(Context context,boolean chatting, int chat_session_type, int type, String account) {
        if (type == 2) {
            Intent intent = new Intent(context, InfoColleagueActivity.class);
            intent.putExtra(CHATTING, chatting);
            intent.putExtra(CHAT_SESSION_TYPE, chat_session_type);// 聊天界面的类型
            intent.putExtra("info_colleague_account", account);
            context.startActivity(intent);
        } else if (type == 3) {
            Intent intent = new Intent(context, InfoCustomerActivity.class);
            intent.putExtra(CHATTING, chatting);
            intent.putExtra(CHAT_SESSION_TYPE, chat_session_type);// 聊天界面的类型
            intent.putExtra("customers_account", account);
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, InfoFriendActivity.class);
            intent.putExtra(CHATTING, chatting);
            intent.putExtra(CHAT_SESSION_TYPE, chat_session_type);// 聊天界面的类型
            intent.putExtra("friend_account", account);
            context.startActivity(intent);
        }
    }

    /**
     * Dispatches on friend.getRelation(). 2 goes to the colleague screen with sex 0, an empty job
     * number and no titles; 1 and 4 go to the friend screen with position -1; 3 goes to the
     * customer screen. Any other relation starts nothing, and a null friend throws
     * NullPointerException at the first call.
     */
    public static void toInfo(Context context, Friend friend) {
        if (friend.getRelation() == 2) {
            toColleagueInfo(context, friend.getAccount(), friend.getPhone(), friend.getBusId(), 0,
                    friend.getOnlineStatus(), friend.getHeadUrl(), friend.getNickName(), friend.getRemarkName(),
                    friend.getUnread(), "", null, friend.getRelation(), friend.getDeleted(), friend.getPulledBlack(), friend.getStatus());
        } else if (friend.getRelation() == 1 || friend.getRelation() == 4) {
            toFriendInfo(context, -1, friend.getRelation(), friend.getAccount(), friend.getHeadUrl(), friend.getNickName(), friend.getRemarkName(),friend.getPulledBlack(), friend.getDeleted());
        } else if (friend.getRelation() == 3) {
            toCustomersInfo(context, friend.getAccount(), friend.getPhone(), friend.getOnlineStatus(),
                    friend.getMemberId(), friend.getIndustry(), friend.getHeadUrl(), friend.getNickName(),
                    friend.getRemarksName(), friend.getRelation(), friend.getDeleted(), friend.getPulledBlack());
        }
    }

    /**
     * Sends each field as a separate extra. relation is narrowed to int, and pulledBlack is sent
     * both raw and as a flag. Both flags are true only for the value 1; for example, pulledBlack 1
     * and deleted 0 give friend_is_blacklist true and friend_is_deleted false.
     */
    public static void toFriendInfo(Context context, int position, long relation, String account, String headUrl, String nickName, String remarksName, long pulledBlack, long deleted) {
        Intent intent = new Intent(context, InfoFriendActivity.class);
        intent.putExtra("friend_position", position);
        intent.putExtra("friend_relation", (int) relation);
        intent.putExtra("friend_account", account);
        intent.putExtra("friend_head_url", headUrl);
        intent.putExtra("friend_nick_name", nickName);
        intent.putExtra("friend_remarks_name", remarksName);
        intent.putExtra("friend_blacklist", pulledBlack);
        intent.putExtra("friend_is_blacklist", pulledBlack == 1);
        intent.putExtra("friend_is_deleted", deleted == 1);

        context.startActivity(intent);
    }

    /**
     * Copies the fields into a CustomersBean and sends it as the single extra customers_info, so
     * the customer screen reads one object rather than separate keys.
     */
    public static void toCustomersInfo(Context context, String account, String phone, int onlineStatus, long membersId, String industry, String headUrl, String nickName, String remarksName, int relation, long deleted, long pulledBlack) {
        CustomersBean bean = new CustomersBean();
        bean.setAccount(account);
        bean.setPhone(phone);
        bean.setOnlineStatus(onlineStatus);
        bean.setMemberId(membersId);
        bean.setIndustry(industry);
        bean.setHeadUrl(headUrl);
        bean.setNickName(nickName);
        bean.setRemarksName(remarksName);
        bean.setRelation(relation);
        bean.setDeleted(deleted);
        bean.setPulledBlack(pulledBlack);
        Intent intent = new Intent(context, InfoCustomerActivity.class);
        intent.putExtra("customers_info", bean);
        context.startActivity(intent);
    }

    /**
     * Works like toCustomersInfo, but fills a FriendsBean, including job number, titles and
     * status, and sends it as info_colleague.
     */
    public static void toColleagueInfo(Context context, String account, String phone, long busId, int sex, int onlineStatus, String headUrl, String nickName, String remarkName, long unread, String jobNumber, List<String> titles, int relation, long deleted, long pulledBlack, int status) {
        FriendsBean bean = new FriendsBean();
        bean.setAccount(account);
        bean.setPhone(phone);
        bean.setBusId(busId);
        bean.setSex(sex);
        bean.setOnlineStatus(onlineStatus);
        bean.setHeadUrl(headUrl);
        bean.setNickName(nickName);
        bean.setRemarkName(remarkName);
        bean.setUnread(unread);
        bean.setJobNumber(jobNumber);
        bean.setTitles(titles);
        bean.setRelation(relation);
        bean.setDeleted(deleted);
        bean.setPulledBlack(pulledBlack);
        bean.setStatus(status);
        Intent intent = new Intent(context, InfoColleagueActivity.class);
        intent.putExtra("info_colleague", bean);
        context.startActivity(intent);
    }

    /**
     * Opens the moment web screen on the given address, stored under load_url. setFlags replaces
     * any existing flags with FLAG_ACTIVITY_NEW_TASK alone.
     */
    public static void toDfChatMoment(Context context, String url) {
        Intent intent = new Intent(context, MomentActivity.class);
        intent.putExtra("load_url", url);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);  //  在新栈中运行
        context.startActivity(intent);
    }

    public static void toKnowledgeUrl(Context context,String url) {
        // Appends "?" and the query from ChatWebUrl.getH5End, built from the stored token, shop id
        // and industry id, then opens the combined address in the moment screen.
        String localUrl = url + "?" + ChatWebUrl.getH5End(context, SpChat.getToken(), SpChat.getShopId(), String.valueOf(SpChat.getAccountIndustryId()));
        toDfChatMoment(context,localUrl);
    }

    public static void toRoomReadList(Context context, String topicId, String msgId) {
        // An empty or null topic id opens nothing; msgId is passed through without a check.
        if (!StringUtils.isEmpty(topicId)) {
            Intent intent = new Intent(context, RoomMsgReadActivity.class);
            intent.putExtra(ROOM_TOPIC_ID, topicId);
            intent.putExtra(CHAT_MSG_ID, msgId);
            context.startActivity(intent);
        }
    }

    /**
     * Opens a private chat from a CRM payload. Empty input returns silently. A payload that fails
     * to parse, parses to null or has an empty type shows the same error toast and opens nothing.
     */
    public static void crmToChat(Context context, String crmJson) {
        LogUtils.d("crmToChat json = " + crmJson);
        if (StringUtils.isEmpty(crmJson))
            return;

        try {
            CrmBaseBean crmBean = JSON.parseObject(crmJson, new TypeReference<CrmBaseBean>() {
            });
            if (crmBean == null || StringUtils.isEmpty(crmBean.getType())) {
                MToast.getInstance().showError("数据解析出错了~");
            } else {
                String imId = crmBean.getImId();
                // The payload's imId becomes the target account, with an empty name and room
                // number. The unparsed JSON travels with the intent so the chat screen can read
                // the CRM data itself.
                toChatActivity(context, "", imId, "", SESSION_TYPE_PRIVATE, crmJson);
            }
        } catch (Exception e) {
            LogUtils.e("crmToChat e = " + e);
            MToast.getInstance().showError("数据解析出错了~");
        }
    }

    public static void toCrmMsg(Context context, String urlPath, long id) {
        // Builds crmUrl?token=...&tabBarHeight=...&fromChat=1#urlPath?id=...&font=..., which puts
        // the page path and id after the fragment mark. tabBarHeight is the pixel size of dp_50
        // divided by UIUtils.getDpi, kept as a float; for example, 150 over 3 gives 50.0. font is
        // 1 only when the stored FONT_SCALE exceeds 1, and 0 is the default when it is unset.
        String crmMsgUrl = StringUtils.getJoinString(
                SpChat.geCrmUrl(),
                "?token=", SpChat.getToken(),
                "&tabBarHeight=", (context.getResources().getDimension(R.dimen.dp_50)) / UIUtils.getDpi(context),
                "&fromChat=", "1",
                "#",
                urlPath,
                "?id=", id,
                "&font=", (Hawk.get("FONT_SCALE", 0f) > 1 ? "1" : "0")
        );
        CrmMsgJumpBean crmMsg = new CrmMsgJumpBean(0, crmMsgUrl);
        // Nothing is started here: the address is wrapped in a CrmMsgJumpBean and posted on
        // RxBusChat, and a subscriber performs the jump.
        RxBusChat.get().post(crmMsg);
    }
}
