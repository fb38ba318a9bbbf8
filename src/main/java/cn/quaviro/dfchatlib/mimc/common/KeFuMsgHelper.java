/*
 * Turns customer-service message payloads into beans, tip text or display strings, and stores the
 * contact carried by a customer-info message. Most methods Base64-decode the body with
 * StringUtils.base64ToStr and then parse it as JSON with fastjson. Failures inside try blocks are
 * logged and become false or null. keFuCustomerInfoMsg has no try block, so its failures reach the
 * caller. The class has no fields.
 */
package cn.quaviro.dfchatlib.mimc.common;

import cn.quaviro.dfchatlib.db.DBManagerFriend;
import cn.quaviro.dfchatlib.db.model.ChatMsg;
import cn.quaviro.dfchatlib.db.model.Friend;
import cn.quaviro.dfchatlib.model.msg.KFFansOverTime;
import cn.quaviro.dfchatlib.model.msg.kf.KeFuDeleteBean;
import cn.quaviro.dfchatlib.model.msg.kf.PasOn;
import cn.quaviro.dfchatlib.util.LogUtils;
import cn.quaviro.dfchatlib.util.StringUtils;
import cn.quaviro.dfchatlib.util.TimeUtils;
import cn.quaviro.netlibrary.http.bean.obtain.kf.ReceptionObtain;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

/**
 * Mimc客服消息助手
 */
public class KeFuMsgHelper {

    //解析客服删除消息，keFu为1时返回true
    public static boolean keFuDelete(String message) {
        // An empty message returns false before decoding. Otherwise true needs keFu present and
        // equal to 1, so a missing field, 0, 2 or malformed input all give false.
        if (StringUtils.isEmpty(message)) {
            return false;
        }
        try {
            message = StringUtils.base64ToStr(message);
            KeFuDeleteBean deleteBean = JSON.parseObject(message, new TypeReference<KeFuDeleteBean>() {});
            if (deleteBean != null && deleteBean.getKeFu() != null && deleteBean.getKeFu() == 1) {
                return true;
            }
        } catch (Exception e) {
            LogUtils.w(e);
        }
        return false;
    }

    //拼接消息时间与解码后的消息内容
    public static String keFuCustomerInfoMsg(ChatMsg msg) {
        if (msg != null) {
            // Only this overload guards a null msg. The result is the formatted local time, one
            // space, then the decoded body.
            String utc2Local = TimeUtils.utc2LocalFormat2(msg.getTimestamp());
            String decodeMsg = StringUtils.base64ToStr(msg.getMessage());
            return StringUtils.getJoinString(utc2Local, " ", decodeMsg);
        }
        return null;
    }

    public static String keFuCustomerInfoMsg(String chatMessage, String timestamp) {
        String utc2Local = TimeUtils.utc2LocalFormat2(timestamp);
        String decodeMsg = StringUtils.base64ToStr(chatMessage);
        return StringUtils.getJoinString(utc2Local, " ", decodeMsg);
    }

    //保存该消息内的消息实体到本地
    public static void keFuCustomerInfo(ChatMsg msg) {
        // relationInfoString is parsed as plain JSON, without the Base64 decoding the other
        // payloads get.
        if (msg == null || StringUtils.isEmpty(msg.getRelationInfoString())) {
            return;
        }
        try {
            Friend friend = JSON.parseObject(msg.getRelationInfoString(), new TypeReference<Friend>() {});
            if (friend != null && !StringUtils.isEmpty(friend.getAccount())) {
                // A parsed Friend without an account is skipped. Otherwise relation is set to 3,
                // and the line-up id and channel are taken from the message, not from the JSON.
                friend.setRelation(3);
                friend.setLineUpId(msg.getLineUpId());
                friend.setChannel(msg.getChannel());
                DBManagerFriend.getInstance().saveFriend(friend);
            }
        } catch (Exception e) {
            // Parse or save failures are only logged, so the caller cannot tell whether the friend
            // was stored.
            LogUtils.w(e);
        }
    }

    //解析出ReceptionObtain实体
    public static ReceptionObtain reception(String message) {
        try {
            message = StringUtils.base64ToStr(message);
            // There is no empty check here; any decode or parse exception is logged and null is
            // returned.
            return JSON.parseObject(message, new TypeReference<ReceptionObtain>() {});
        } catch (Exception e) {
            LogUtils.w(e);
        }
        return null;
    }

    //解析出KFFansOverTime实体
    public static KFFansOverTime fansOverTime(String message) {
        try {
            message = StringUtils.base64ToStr(message);
            return JSON.parseObject(message, new TypeReference<KFFansOverTime>() {});
        } catch (Exception e) {
            LogUtils.w(e);
        }
        return null;
    }

    //解析出KFFansOverTime的Tip
    public static String fansOverTimeTip(String message) {
        try {
            message = StringUtils.base64ToStr(message);
            // Repeats the fansOverTime parse and returns only its tips, which may itself be null.
            KFFansOverTime overTime = JSON.parseObject(message, new TypeReference<KFFansOverTime>() {});
            if (overTime != null) {
                return overTime.getTips();
            }
        } catch (Exception e) {
            LogUtils.w(e);
        }
        return null;
    }

    //解析出PasOn的Tip
    public static String passOn(String message) {
        try {
            message = StringUtils.base64ToStr(message);
            PasOn pasOn = JSON.parseObject(message, new TypeReference<PasOn>() {});
            if (pasOn != null) {
                return pasOn.getTips();
            }
        } catch (Exception e) {
            LogUtils.w(e);
        }
        return null;
    }
}
