/*
 * Picks the chat row layout for a ChatMsg from its bizType string, and returns a layout resource
 * id. Most content types come as a send and receive pair, and MsgHelper.isMine chooses between
 * them. Customer-service events and most room events use a single layout whatever the direction. A
 * null list, a null message, a missing or empty bizType, or an unmatched bizType yields
 * UNDEFINE_MSG.
 */
package cn.quaviro.dfchatlib.ui.adapter.layout;

import cn.quaviro.dfchatlib.R;
import cn.quaviro.dfchatlib.db.model.ChatMsg;
import cn.quaviro.dfchatlib.mimc.common.MsgHelper;

import java.util.List;

public class ChatLayout {

    //文本
    public static final int SEND_TEXT = R.layout.item_chat_text_send;
    /**
     * Each SEND_/RECEIVE_ pair below is split by MsgHelper.isMine in getChatItemLayout. The
     * constants hold layout resource ids.
     */
    public static final int RECEIVE_TEXT = R.layout.item_chat_text_receive;
    //图片
    public static final int SEND_IMAGE = R.layout.item_chat_image_send;
    public static final int RECEIVE_IMAGE = R.layout.item_chat_image_receive;
    //视频
    public static final int SEND_VIDEO = R.layout.item_chat_video_send;
    public static final int RECEIVE_VIDEO = R.layout.item_chat_video_receive;
    //位置
    public static final int SEND_LOCATION = R.layout.item_chat_location_send;
    public static final int RECEIVE_LOCATION = R.layout.item_chat_location_receive;
    //语音
    public static final int RECEIVE_VOICE = R.layout.item_chat_audio_receive;
    public static final int SEND_VOICE = R.layout.item_chat_audio_send;
    //群@
    public static final int SEND_ROOM_AT = R.layout.item_chat_room_at_send;
    public static final int RECEIVE_ROOM_AT = R.layout.item_chat_room_at_receive;
    //GIF或表情
    public static final int SEND_GIF_OR_EMOTION = R.layout.item_chat_gif_or_emotion_send;
    public static final int RECEIVE_GIF_OR_EMOTION = R.layout.item_chat_gif_or_emotion_receive;
    //不支持消息类型
    public static final int UNDEFINE_MSG = R.layout.item_chat_no_support_msg_type;
    //商品
    public static final int SEND_PRODUCT = R.layout.item_chat_product_send;
    public static final int RECEIVE_PRODUCT = R.layout.item_chat_product_receive;
    //文件
    public static final int SEND_FILE = R.layout.item_chat_file_send;
    public static final int RECEIVE_FILE = R.layout.item_chat_file_receive;
    //语音通话
    public static final int SEND_CALLING = R.layout.item_chat_calling_send;
    public static final int RECEIVE_CALLING = R.layout.item_chat_calling_receive;
    //普通群内事件
    public static final int GROUP_INSIDE_EVENT = R.layout.item_chat_room_inside_event;
    //群公告
    public static final int GROUP_INSIDE_EVENT_BULLETIN_SEND = R.layout.item_chat_room_inside_event_bulletin_send;
    /**
     * The only room-event layouts that come in a send/receive pair; every other room event uses
     * GROUP_INSIDE_EVENT.
     */
    public static final int GROUP_INSIDE_EVENT_BULLETIN_RECEIVE = R.layout.item_chat_room_inside_event_bulletin_receive;
    //客服事件：用户信息，超时，接待结束，转接
    public static final int KE_FU_EVENT = R.layout.item_chat_ke_fu_event;
    //粉丝常见问题
    public static final int KE_FU_FANS_COMMON_PROBLEM = R.layout.item_chat_ke_fu_fans_common_problem;
    //粉丝首页欢迎语，排队提示，下班提示
    public static final int KE_FU_FANS_HOME_WELCOME_LINE_UP_OFF_WORK  = R.layout.item_chat_ke_fu_fans_home_welcome_line_up_off_work;

    //CRM意向客户卡片
    public static final int CRM_INTENTION_CUSTOMER_SEND = R.layout.item_chat_crm_intention_customer_send;
    /**
     * The four CRM card types below each come as a send/receive pair.
     */
    public static final int CRM_INTENTION_CUSTOMER_RECEIVE = R.layout.item_chat_crm_intention_customer_receive;
    //CRM客户卡片
    public static final int CRM_CUSTOMER_INFO_SEND = R.layout.item_chat_crm_customer_info_send;
    public static final int CRM_CUSTOMER_INFO_RECEIVE = R.layout.item_chat_crm_customer_info_receive;
    //CRM商机卡片
    public static final int CRM_CUSTOMER_OPPORTUNITY_SEND = R.layout.item_chat_crm_customer_opportunity_send;
    public static final int CRM_CUSTOMER_OPPORTUNITY_RECEIVE = R.layout.item_chat_crm_customer_opportunity_receive;
    //CRM合同卡片
    public static final int CRM_CONTRACT_SEND = R.layout.item_chat_crm_contract_send;
    public static final int CRM_CONTRACT_RECEIVE = R.layout.item_chat_crm_contract_receive;

    /**
     * position must be within the list: get throws IndexOutOfBoundsException otherwise, and only a
     * null list is guarded. For example, a "GIF" message for which isMine is false returns
     * RECEIVE_GIF_OR_EMOTION.
     */
    public static int getChatItemLayout(List<ChatMsg> chatMsgs, int position){
        if(chatMsgs == null){
            return UNDEFINE_MSG;
        }
        ChatMsg msg = chatMsgs.get(position);
        // This must run before the switch, since switching on a null String throws
        // NullPointerException.
        if(msg == null || msg.getBizType() == null || msg.getBizType().isEmpty()){
            return UNDEFINE_MSG;
        }
        switch (msg.getBizType()){
            // ROOM_AT and ADD_FRIEND_RESPONSE reuse the plain text layout; only ROOM_AT_NEW gets
            // the room-at layout.
            case "TEXT" :
            case "ADD_FRIEND_RESPONSE" :
            case "ROOM_AT" :
                return MsgHelper.isMine(msg) ? SEND_TEXT : RECEIVE_TEXT;
            case "IMG" :
                return MsgHelper.isMine(msg) ? SEND_IMAGE : RECEIVE_IMAGE;
            case "VOICE" :
                return MsgHelper.isMine(msg) ? SEND_VOICE : RECEIVE_VOICE;
            case "VIDEO" :
                return MsgHelper.isMine(msg) ? SEND_VIDEO : RECEIVE_VIDEO;
            case "MAP" :
                return MsgHelper.isMine(msg) ? SEND_LOCATION : RECEIVE_LOCATION;
            case "ROOM_AT_NEW" :
                return MsgHelper.isMine(msg) ? SEND_ROOM_AT : RECEIVE_ROOM_AT;
            // GIF and EMOTICON share one pair of layouts.
            case "GIF" :
            case "EMOTICON" :
                return MsgHelper.isMine(msg) ? SEND_GIF_OR_EMOTION : RECEIVE_GIF_OR_EMOTION;
            case "PRODUCT" :
                return MsgHelper.isMine(msg) ? SEND_PRODUCT : RECEIVE_PRODUCT;
            case "FILE" :
                return MsgHelper.isMine(msg) ? SEND_FILE : RECEIVE_FILE;
            // All four call outcomes share the calling layout, and only direction differs.
            case "VOICE_CALL_CANCEL" :
            case "VOICE_CALL_AGREE" :
            case "VOICE_CALL_TIMEOUT" :
            case "VOICE_CALL_REJECT" :
                    return MsgHelper.isMine(msg) ? SEND_CALLING : RECEIVE_CALLING;
            // The two fan-facing customer-service types below ignore direction.
            case "FANS_COMMON_PROBLEM" :
                return KE_FU_FANS_COMMON_PROBLEM;
            case "FANS_HOME_WELCOME_LINE_UP_OFF_WORK" :
                return KE_FU_FANS_HOME_WELCOME_LINE_UP_OFF_WORK;
            // These four customer-service events share KE_FU_EVENT and have no send/receive split.
            case "KE_FU_FANS_OVER_TIME" :
            case "KE_FU_RECEPTION_END" :
            case "KE_FU_PAS_ON" :
            case "KE_FU_CUSTOMER_INFO" :
                    return KE_FU_EVENT;
            // These ten room events share GROUP_INSIDE_EVENT with no send/receive split.
            case "ROOM_CREATE" :
            case "ROOM_JOIN" :
            case "ROOM_JOIN_APPLY" :
            case "ROOM_KICK" :
            case "ROOM_ADMIN_CHANGE" :
            case "ROOM_DELETE" :
            case "ROOM_REMOVE" :
            case "ROOM_NAME" :
            case "ROOM_FORBIDDEN" :
            case "ROOM_OWNER_CHANGE" :
                    return GROUP_INSIDE_EVENT;
            // ROOM_BULLETIN is the only room event whose layout depends on isMine.
            case "ROOM_BULLETIN" :
                return MsgHelper.isMine(msg) ? GROUP_INSIDE_EVENT_BULLETIN_SEND : GROUP_INSIDE_EVENT_BULLETIN_RECEIVE;
            case "CRM_INTENTION_CUSTOMER" :
                return MsgHelper.isMine(msg) ? CRM_INTENTION_CUSTOMER_SEND : CRM_INTENTION_CUSTOMER_RECEIVE;
            case "CRM_CUSTOMER" :
                return MsgHelper.isMine(msg) ? CRM_CUSTOMER_INFO_SEND : CRM_CUSTOMER_INFO_RECEIVE;
            case "CRM_CUSTOMER_OPPORTUNITY" :
                return MsgHelper.isMine(msg) ? CRM_CUSTOMER_OPPORTUNITY_SEND : CRM_CUSTOMER_OPPORTUNITY_RECEIVE;
            case "CRM_CONTRACT" :
                return MsgHelper.isMine(msg) ? CRM_CONTRACT_SEND : CRM_CONTRACT_RECEIVE;
        }
        // Matching is exact and case-sensitive, so "text" or any unknown type ends here as
        // unsupported.
        return UNDEFINE_MSG;
    }
}
