/*
 * Turns stored chat messages into the preview text shown for them in the chat UI. getPayload
 * unwraps a Base64 message record to its message field. display maps a message type string to
 * readable text: structured types go to MsgHelper, RoomMsgHelper or KeFuMsgHelper, and media types
 * use string resources. atHasMe decides whether a group mention includes the current user. For
 * mentions, display also sets the visibility and label of a separate tag TextView as a side
 * effect.
 */
package cn.quaviro.dfchatlib.ui.chat;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.quaviro.dfchatlib.R;
import cn.quaviro.dfchatlib.db.model.ChatMsg;
import cn.quaviro.dfchatlib.mimc.common.KeFuMsgHelper;
import cn.quaviro.dfchatlib.mimc.common.MsgHelper;
import cn.quaviro.dfchatlib.mimc.common.RoomMsgHelper;
import cn.quaviro.dfchatlib.model.msg.room.DfRoomAtNew;
import cn.quaviro.dfchatlib.sp.SpChat;
import cn.quaviro.dfchatlib.util.StringUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

/**
 * 聊天界面显示消息的实际内容TextView的内容逻辑处理
 */
public class DisplayChat {

    /**
     * 解析最终消息内容payload，不包含额外的人员部分等Json数据
     * @param lastMsgPayload
     * @return
     */
    public static String getPayload(String lastMsgPayload) {
        // Stays empty when decoding or parsing fails, because every exception below is swallowed.
        // A parsed record whose message is null returns null.
        String content = "";
        try {
            // The input is Base64 text of a JSON ChatMsg; only its message field is kept, so the
            // sender and other JSON parts are dropped.
            ChatMsg socketMessage = JSON.parseObject(StringUtils.base64ToStr(lastMsgPayload), new TypeReference<ChatMsg>() {
            });
            content = socketMessage.getMessage();
        } catch (Exception e) {
        }
        return content;
    }

    /**
     * 根据类型显示内容
     * @param mContext
     * @param roomAtTag room at 标志
     * @param msgType 消息类型
     * @param message 消息内容
     * @param fromAccount 发送者账号
     * @return
     */
    public static String display(Context mContext, TextView roomAtTag, String msgType, String message, String fromAccount) {
        // msgType must not be null, since a switch on a null String throws NullPointerException.
        // Cases that break reach the single return at the end; the mention cases return early.
        String result = "";
        switch (msgType) {
            case "TEXT":
                result = MsgHelper.parseText(message);
                break;

            // Puts the requester name parsed from the message in front of the localized request
            // text.
            case "ADD_FRIEND_REQUEST":
                result = StringUtils.getJoinString(MsgHelper.parseAddFriendRequestName(message), mContext.getString(R.string.request_add_friend));
                break;
            case "ADD_FRIEND_RESPONSE":
                result = mContext.getString(R.string.add_friend_response_tip);
                break;
            // Media and card types show only a fixed localized label, never the message body.
            case "IMG":
            case "GIF":
                result = mContext.getString(R.string.picture_conv);
                break;
            case "VOICE":
                result = mContext.getString(R.string.voice_conv);
                break;
            case "EMOTICON":
                result = mContext.getString(R.string.emotion_conv);
                break;
            case "MAP":
                result = mContext.getString(R.string.location_conv);
                break;
            case "FILE":
                result = mContext.getString(R.string.file_conv);
                break;
            case "VIDEO":
                result = mContext.getString(R.string.video_conv);
                break;
            // Matched only by the exact string NOTYFY; the body is parsed as text, the same as
            // TEXT.
            case "NOTYFY":
                result = MsgHelper.parseText(message);
                break;

            case "ROOM_AT":
            case "ROOM_AT_NEW":
                // Without a tag view the mention yields an empty string, and the message is not
                // parsed.
                if (roomAtTag == null) {
                    return "";
                }
                DfRoomAtNew dfRoomAt = RoomMsgHelper.getRoomAt(message);
                // A mention with no text returns an empty string and leaves the tag's visibility
                // and text untouched.
                if (dfRoomAt != null && !StringUtils.isEmpty(dfRoomAt.getText())) {
                    // Type 1 is checked before the account list, so an all-members mention shows
                    // the at-all label even when the user is also named. For example, type 1 with
                    // text "hi" shows the at-all tag and returns "hi".
                    if (dfRoomAt.getType() == 1) {
                        roomAtTag.setVisibility(View.VISIBLE);
                        roomAtTag.setText(mContext.getString(R.string.at_all));
                    } else if (atHasMe(dfRoomAt)) {
                        roomAtTag.setVisibility(View.VISIBLE);
                        roomAtTag.setText(mContext.getString(R.string.at_me));
                    } else {
                        roomAtTag.setVisibility(View.GONE);
                    }
                    return dfRoomAt.getText();
                } else {
                    return "";
                }
            case "ROOM_REMOVE":
                result = RoomMsgHelper.roomRemove(message);
                break;
            case "ROOM_DELETE":
                result = RoomMsgHelper.roomDelete(message);
                break;
            case "ROOM_FORBIDDEN":
                result = RoomMsgHelper.forbiddenMsg(message);
                break;
            case "ROOM_KICK":
                result = RoomMsgHelper.kickMsg(message);
                break;
            case "ROOM_CREATE":
                result = RoomMsgHelper.getCreateRoomTip(message);
                break;
            case "ROOM_NAME":
                result = RoomMsgHelper.roomNameMsg(message);
                break;
            case "ROOM_JOIN_APPLY":
                result = RoomMsgHelper.joinApply(message);
                break;
            case "ROOM_JOIN":
                result = RoomMsgHelper.joinName(message);
                break;
            case "ROOM_BULLETIN":
                // Produces "[" + bulletin label + "]" + bulletin text, with the label taken from
                // string resources.
                result = StringUtils.getJoinString("[", mContext.getString(R.string.group_bulletin), "]", RoomMsgHelper.roomBulletin(message));
                break;
            case "ROOM_OWNER_CHANGE":
                result = RoomMsgHelper.roomChangeOwner(message);
                break;
            case "ROOM_ADMIN_CHANGE":
                result = RoomMsgHelper.roomAdminChangeMsg(message);
                break;
            // All four call outcomes share one label, so agree, cancel, reject and timeout look
            // the same in the preview.
            case "VOICE_CALL_AGREE":
            case "VOICE_CALL_CANCEL":
            case "VOICE_CALL_REJECT":
            case "VOICE_CALL_TIMEOUT":
                result = mContext.getString(R.string.voice_call_conv);
                break;

            case "KE_FU_CUSTOMER_INFO":
                // fromAccount is used only here, passed on to the customer-info formatter.
                result = KeFuMsgHelper.keFuCustomerInfoMsg(message, fromAccount);
                break;
            case "KE_FU_FANS_OVER_TIME":
                result = MsgHelper.parseText(message);
                break;
            case "KE_FU_RECEPTION_END":
                result = KeFuMsgHelper.fansOverTimeTip(message);
                break;
            case "KE_FU_PAS_ON":
                result = KeFuMsgHelper.passOn(message);
                break;
            case "FANS_RECEPTION":
                // A fixed literal rather than a string resource, so it does not change with the
                // app language.
                result = "客服消息";
                break;

            case "PRODUCT":
                result = mContext.getString(R.string.product_conv);
                break;

            case "INDUSTRY_MSG":
                result = MsgHelper.getIndustryMsg(message);
                break;

            case "CRM_INTENTION_CUSTOMER":
                result = mContext.getString(R.string.intention_customers_conv);
                break;
            case "CRM_CUSTOMER":
                result = mContext.getString(R.string.customers_conv);
                break;
            case "CRM_CUSTOMER_OPPORTUNITY":
                result = mContext.getString(R.string.customer_opportunity_conv);
                break;
            case "CRM_CONTRACT":
                result = mContext.getString(R.string.contract_conv);
                break;

            case "TRANSMIT":
                result = MsgHelper.parseText(message);
                break;

            // Any type not listed, including one spelled differently, shows the unsupported-type
            // text rather than the raw payload.
            default:
                result = mContext.getString(R.string.not_support_msg_type);
                break;
        }
        return result;
    }

    /**
     * Returns true as soon as one mentioned entry's account, turned into a string, equals
     * SpChat.getImAppAccount(). A null mention, an empty list, null entries and null accounts all
     * count as no match. For example, accounts [5, 7] with stored account "7" give true on the
     * second entry.
     */
    public static boolean atHasMe(DfRoomAtNew dfRoomAt) {
        boolean atHasMe = false;
        if (dfRoomAt != null && dfRoomAt.getContent() != null && !dfRoomAt.getContent().isEmpty()) {
            for (int i = 0; i < dfRoomAt.getContent().size(); i++) {
                if (dfRoomAt.getContent().get(i) != null && dfRoomAt.getContent().get(i).getAccount() != null) {
                    if (String.valueOf(dfRoomAt.getContent().get(i).getAccount()).equals(SpChat.getImAppAccount())) {
                        atHasMe = true;
                        return atHasMe;
                    }
                }
            }
        }
        return atHasMe;
    }
}
