/*
 * Static helpers that interpret chat messages for the rest of the library. Most payload parsers
 * decode a message body as JSON into a model bean, usually after Base64 decoding; several try
 * plain JSON first and fall back to the Base64 form, and on failure they return null, zero or an
 * empty string rather than throwing. Other methods compare accounts and device codes with values
 * stored in SpChat to decide ownership. Some pick preview text or file icons, and one merges
 * forwarded-conversation updates into the local conversation table before asking the conversation
 * helper to refresh.
 */
package cn.quaviro.dfchatlib.mimc.common;

import android.content.Context;

import cn.quaviro.dfchatlib.R;
import cn.quaviro.dfchatlib.db.DBManagerConversation;
import cn.quaviro.dfchatlib.db.model.ChatMsg;
import cn.quaviro.dfchatlib.db.model.ConversationDataBean;
import cn.quaviro.dfchatlib.mimc.listener.OnMsgImageParseCallListener;
import cn.quaviro.dfchatlib.model.BulletinNoticeReadBean;
import cn.quaviro.dfchatlib.model.LocationChatData;
import cn.quaviro.dfchatlib.model.crm.CrmContract;
import cn.quaviro.dfchatlib.model.crm.CrmCustomer;
import cn.quaviro.dfchatlib.model.crm.CrmCustomerOpportunity;
import cn.quaviro.dfchatlib.model.crm.CrmIntentionCustomer;
import cn.quaviro.dfchatlib.model.msg.DFVoiceTranslationBean;
import cn.quaviro.dfchatlib.model.msg.DfAddFriendRequest;
import cn.quaviro.dfchatlib.model.msg.DfChatFile;
import cn.quaviro.dfchatlib.model.msg.DfChatImage;
import cn.quaviro.dfchatlib.model.msg.DfChatVideo;
import cn.quaviro.dfchatlib.model.msg.DfChatVoice;
import cn.quaviro.dfchatlib.model.msg.DfMsgReCall;
import cn.quaviro.dfchatlib.model.msg.DfMsgRead;
import cn.quaviro.dfchatlib.model.msg.DfProduct;
import cn.quaviro.dfchatlib.model.msg.IndustryMsg;
import cn.quaviro.dfchatlib.model.msg.TransmitBean;
import cn.quaviro.dfchatlib.model.msg.UserChangeBean;
import cn.quaviro.dfchatlib.model.msg.room.DfRoomAtNew;
import cn.quaviro.dfchatlib.notice.OfflineNotificationBean;
import cn.quaviro.dfchatlib.service.handle.HandleConversationMsgHelper;
import cn.quaviro.dfchatlib.sp.SpChat;
import cn.quaviro.dfchatlib.util.FileUtils;
import cn.quaviro.dfchatlib.util.LogUtils;
import cn.quaviro.dfchatlib.util.RxBusChat;
import cn.quaviro.dfchatlib.util.StringUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.litepal.crud.callback.FindCallback;

public class MsgHelper {

    /**
     * Returns a new random UUID in its standard 36-character text form for use as a message id, so
     * ids need no coordination with a server or other devices.
     */
    public static synchronized String nextID() {
        return UUID.randomUUID().toString();
    }

    /**
     * 是否是自己消息
     */
    public static boolean isMine(ChatMsg msg) {
        // A null message or an empty sender never counts as mine; otherwise the sender must
        // exactly equal the logged-in account stored in SpChat.
        if (msg == null || StringUtils.isEmpty(msg.getFromAccount()))
            return false;
        return msg.getFromAccount().equals(SpChat.getImAppAccount());
    }

    /**
     * 是否是自己消息
     */
    public static boolean isMine(String msgFromAccount) {
        // Only null is rejected here; an empty string is still compared with the stored account.
        if (msgFromAccount == null) return false;
        return msgFromAccount.equals(SpChat.getImAppAccount());
    }

    /**
     * 是否是自己设备登录
     */
    public static boolean isMineDevicesLogin(String fromAppAccount, String ExtrasParam) {
        // Only messages from this one fixed sender account that carry extras are checked; every
        // other sender gives false.
        if (StringUtils.isEquals(fromAppAccount, "88888888888100") && !StringUtils.isEmpty(ExtrasParam)) {
            LogUtils.i("handleIndustryMsg ExtrasParam = " + ExtrasParam);
            try {
                JSONObject jsonObject = JSON.parseObject(ExtrasParam);
                // The device is "mine" when the extras JSON has an eqCode equal to the code SpChat
                // stores for this device. Malformed JSON is swallowed by the catch and falls
                // through to false.
                if (jsonObject != null && jsonObject.containsKey("eqCode") && StringUtils.isEquals(jsonObject.getString("eqCode"), SpChat.getEqCode())) {
                    LogUtils.i("handleIndustryMsg 这是我当前设备登录，不需要处理任何事情");
                    return true;
                }
            } catch (Exception ignored) {
            }
        }
        return false;
    }

    /**
     * 检查是不是群聊
     */
    public static boolean isRoom(ChatMsg message) {
        if (message == null || message.getTopicId() == null || message.getTopicId().isEmpty()) {
            return false;
        }

        // A topic id longer than 7 characters marks a group chat. For example, an 8-character id
        // gives true and a 7-character id gives false; a null or empty id is never a room.
        if (message.getTopicId().length() > 7) {
            return true;
        }
        return false;
    }

    /**
     * 获取消息的联系人id
     */
    public static String getMsgAccount(String fromAccount, String toAccount) {
        String imAppAccount = SpChat.getImAppAccount();
        if (!StringUtils.isEmpty(fromAccount)) {
            if (fromAccount.equals(imAppAccount)) {
                fromAccount = toAccount;
            }
        }
        return fromAccount;
    }

    /**
     * Collects every image-like message (IMG, GIF, EMOTICON) into a gallery list and finds where
     * the tapped image sits. For example, messages [TEXT, IMG a, GIF b] with imageUrl b give
     * images [a, b] and index 1. The index stays -1 when nothing matches.
     */
    public static void getChatImageList(String imageUrl, List<ChatMsg> msgList, OnMsgImageParseCallListener listener) {

        // With a null or empty list the listener is never called at all.
        if (msgList != null && msgList.size() > 0) {

            ArrayList<Object> images = new ArrayList<>();
            int currentIndex = -1;
            for (int i = 0; i < msgList.size(); i++) {
                ChatMsg msg = msgList.get(i);
                // Messages without a bizType are skipped before the string comparisons below.
                if (msg.getBizType() == null) continue;
                if (msg.getBizType().equals("IMG") || msg.getBizType().equals("GIF") || msg.getBizType().equals("EMOTICON")) {
                    DfChatImage chatImage = parseImage(msg.getMessage());
                    if (chatImage != null) {
                        String imgUrl;
                        // For messages with send label 1, a local file that still exists on disk
                        // is preferred over the remote content URL. The tapped imageUrl must
                        // therefore use the same choice to be found.
                        if (msg.getSendMsgLabel() == 1 && !StringUtils.isEmpty(msg.getLocalUrl()) && FileUtils.existsFile(msg.getLocalUrl())) {
                            imgUrl = msg.getLocalUrl();
                        } else {
                            imgUrl = chatImage.getContent();
                        }
                        // Recording images.size() before the add gives the position the matching
                        // URL is about to take.
                        if (imageUrl.equals(imgUrl)) {
                            currentIndex = images.size();
                        }
                        images.add(imgUrl);
                    }
                }
            }

            listener.onCall(currentIndex, images);
        }
    }

    /**
     * 判断消息是否需要展示时间
     */
    public static boolean needShowTime(List<ChatMsg> msgList) {
        long currentTimeMillis = System.currentTimeMillis();
        // True when the newest (last) message is at least 3 minutes (180000 ms) older than now.
        // For example, now 1,000,000 and last 820,000 gives 820,000 >= 820,000, so true. An empty
        // or null list gives false.
        if (msgList != null && msgList.size() > 0 && currentTimeMillis - 3 * 60 * 1000 >= msgList.get(msgList.size() - 1).getTimestamp()) {
            return true;
        } else {
            return false;
        }
    }

    public static String parseText(String message) {
        // Text bodies are Base64-encoded; an empty body short-circuits to "" without decoding.
        if (StringUtils.isEmpty(message)) return "";
        return StringUtils.base64ToStr(message);
    }

    /**
     * Accepts an image body either as raw JSON or as Base64-encoded JSON. A plain parse failure
     * triggers the decoded retry, and only a second failure yields null.
     */
    public static DfChatImage parseImage(String message) {
        DfChatImage chatImage;
        try {
            chatImage = JSON.parseObject(message, new TypeReference<DfChatImage>() {
            });
        } catch (Exception e) {
            try {
                chatImage = JSON.parseObject(StringUtils.base64ToStr(message), new TypeReference<DfChatImage>() {
                });
            } catch (Exception e1) {
                return null;
            }
        }
        return chatImage;
    }

    /**
     * Same two-step parse as parseImage: raw JSON first, then Base64-decoded JSON. Only the second
     * failure is logged before returning null.
     */
    public static DfChatVoice parseVoice(String message) {
        DfChatVoice voice;
        try {
            voice = JSON.parseObject(message, new TypeReference<DfChatVoice>() {

            });
        } catch (Exception e) {
            try {
                voice = JSON.parseObject(StringUtils.base64ToStr(message), new TypeReference<DfChatVoice>() {

                });
            } catch (Exception e1) {
                LogUtils.e(e1);
                return null;
            }
        }
        return voice;
    }

    /**
     * Two-step parse of a video body: raw JSON first, then Base64-decoded JSON, else null.
     */
    public static DfChatVideo parseVideo(String message) {
        DfChatVideo video;
        try {
            video = JSON.parseObject(message, new TypeReference<DfChatVideo>() {

            });
        } catch (Exception e) {
            try {
                video = JSON.parseObject(StringUtils.base64ToStr(message), new TypeReference<DfChatVideo>() {

                });
            } catch (Exception e1) {
                LogUtils.e(e1);
                return null;
            }
        }
        return video;
    }

    /**
     * Two-step parse of a file body: raw JSON first, then Base64-decoded JSON, else null.
     */
    public static DfChatFile parseFile(String message) {
        DfChatFile video;
        try {
            video = JSON.parseObject(message, new TypeReference<DfChatFile>() {

            });
        } catch (Exception e) {
            try {
                video = JSON.parseObject(StringUtils.base64ToStr(message), new TypeReference<DfChatFile>() {

                });
            } catch (Exception e1) {
                LogUtils.e(e1);
                return null;
            }
        }
        return video;
    }

    /**
     * Product bodies are only tried in Base64 form, with no raw JSON attempt. The raw message is
     * logged with the error on failure.
     */
    public static DfProduct parseProduct(String message) {
        DfProduct product;
        try {
            product = JSON.parseObject(StringUtils.base64ToStr(message), new TypeReference<DfProduct>() {

            });
        } catch (Exception e) {
            LogUtils.e(message+"----"+e);
            return null;
        }
        return product;
    }

    /**
     * Two-step parse of a location body: raw JSON first, then Base64-decoded JSON, else null.
     */
    public static LocationChatData parseLoc(String message) {
        LocationChatData locationChatData;
        try {
            locationChatData = JSON.parseObject(message, new TypeReference<LocationChatData>() {

            });
        } catch (Exception e) {
            try {
                locationChatData = JSON.parseObject(StringUtils.base64ToStr(message), new TypeReference<LocationChatData>() {

                });
            } catch (Exception e1) {
                LogUtils.e(e1);
                return null;
            }
        }
        return locationChatData;
    }

    /**
     * Returns the requester's nickname from a Base64 JSON friend request. If parsing yields null,
     * the getRequestNickName call throws and the catch turns that into a null result as well.
     */
    public static String parseAddFriendRequestName(String message) {
        if (StringUtils.isEmpty(message)) return null;
        message = StringUtils.base64ToStr(message);
        LogUtils.d(message);
        try {
            return JSON.parseObject(message, new TypeReference<DfAddFriendRequest>() {

            }).getRequestNickName();
        } catch (Exception e) {
            LogUtils.e(e);
            return null;
        }
    }

    /**
     * Maps a file extension to its icon resource, starting from the default. Matching is exact and
     * case-sensitive, so "PDF" or a null type keeps the default icon.
     */
    public static int getFileTypeIcon(String fileType) {

        int icon = R.mipmap.file_icon_default;

        if (fileType == null) return icon;
        switch (fileType) {
            case "txt":
                icon = R.mipmap.file_icon_txt;
                break;
            case "doc":
            case "docx":
                icon = R.mipmap.file_icon_doc;
                break;
            case "xls":
            case "xlsx":
            case "excel":
                icon = R.mipmap.file_icon_excel;
                break;
            case "ppt":
                icon = R.mipmap.file_icon_ppt;
                break;
            case "png":
                icon = R.mipmap.file_icon_pic;
                break;
            case "jpeg":
                icon = R.mipmap.file_icon_jpeg;
                break;
            case "mp4":
                icon = R.mipmap.file_icon_video;
                break;
            case "zip":
            case "rar":
                icon = R.mipmap.file_icon_zip;
                break;
            case "pdf":
                icon = R.mipmap.file_icon_pdf;
                break;
            case "key":
                icon = R.mipmap.file_icon_key;
                break;
            case "mp3":
                icon = R.mipmap.file_icon_music;
                break;
            case "number":
                icon = R.mipmap.file_icon_number;
                break;
            case "apk":
                icon = R.mipmap.file_icon_apk;
                break;
        }
        return icon;
    }

    /**
     * 格式化消息
     */
    public static String stringFormatMsg(Context context, ChatMsg msg) {

        String string = "";
        // Picks the preview text for a notification. Media and request types get a fixed localized
        // label, @-mentions show their own text, and anything else is treated as a Base64 text
        // body.
        switch (msg.getBizType()) {

            case "ROOM_AT":
            case "ROOM_AT_NEW":
                // RoomMsgHelper parses the mention body. If it fails or the text is empty, the
                // preview stays "".
                DfRoomAtNew roomAt = RoomMsgHelper.getRoomAt(msg.getMessage());
                if (roomAt != null && !StringUtils.isEmpty(roomAt.getText()))
                    string = roomAt.getText();
                break;
            case "IMG":
            case "GIF":
                string = context.getString(R.string.notification_pic);
                break;
            case "EMOTICON":
                string = context.getString(R.string.notification_emotion);
                break;
            case "VOICE":
                string = context.getString(R.string.notification_voice);
                break;
            case "VIDEO":
                string = context.getString(R.string.notification_video);
                break;
            case "MAP":
                string = context.getString(R.string.notification_location);
                break;
            case "FILE":
                string = context.getString(R.string.notification_file);
                break;
            case "ADD_FRIEND_REQUEST":
                string = context.getString(R.string.notification_add_friend);
                break;
            case "ADD_FRIEND_RESPONSE":
                string = context.getString(R.string.notification_agree_friend);
                break;
            case "PRODUCT":
                string = context.getString(R.string.notification_product);
                break;
            default:
                // The default branch covers plain text and any unlisted bizType by decoding the
                // body as Base64 text.
                String text = parseText(msg.getMessage());
                if (text == null) break;
                string = text;
                break;
        }

        return string;
    }

    /**
     * 格式化转发消息
     */
    public static String formatForwardMsg(Context context, String bizType, String message) {
        String string = "";
        // Like stringFormatMsg, but uses the conversation-list labels and takes bizType and body
        // separately.
        switch (bizType) {
            case "ROOM_AT":
            case "ROOM_AT_NEW":
                if (message != null) {
                    try {
                        // Here the mention body is parsed as raw JSON with no Base64 step. A parse
                        // failure is swallowed and leaves the preview empty.
                        DfRoomAtNew roomAt = JSON.parseObject(message, new TypeReference<DfRoomAtNew>() {

                        });
                        if (roomAt != null && !StringUtils.isEmpty(roomAt.getText()))
                            string = roomAt.getText();
                    } catch (Exception ignored) {
                    }
                }
                break;
            case "IMG":
            case "GIF":
                string = context.getString(R.string.picture_conv);
                break;
            case "EMOTICON":
                string = context.getString(R.string.emotion_conv);
                break;
            case "VOICE":
                string = context.getString(R.string.voice_conv);
                break;
            case "VIDEO":
                string = context.getString(R.string.video_conv);
                break;
            case "MAP":
                string = context.getString(R.string.location_conv);
                break;
            case "FILE":
                string = context.getString(R.string.file_conv);
                break;
            case "PRODUCT":
                string = context.getString(R.string.product_conv);
                break;
            default:
                if (message == null) break;
                // Unlike stringFormatMsg, the default case returns the body as given, without
                // Base64 decoding.
                string = message;
                break;
        }

        return string;
    }

    /**
     * Extracts the ids of messages reported as read from a Base64 JSON receipt. An empty input, a
     * bad payload or an empty id list all give null rather than an empty list.
     */
    public static List<String> msgIdList(String msg) {
        if (StringUtils.isEmpty(msg)) return null;
        try {
            DfMsgRead read = JSON.parseObject(StringUtils.base64ToStr(msg), new TypeReference<DfMsgRead>() {

            });
            if (read != null && read.getReadMsgIds() != null && read.getReadMsgIds().size() > 0)
                return read.getReadMsgIds();
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * Extracts the id of the recalled message from a Base64 JSON recall notice. It returns null
     * for empty input, a parse error or a missing id.
     */
    public static String msgIdRecall(String msg) {
        if (StringUtils.isEmpty(msg)) return null;
        try {
            DfMsgReCall read = JSON.parseObject(StringUtils.base64ToStr(msg), new TypeReference<DfMsgReCall>() {

            });
            if (read != null && !StringUtils.isEmpty(read.getRecallMsgId()))
                return read.getRecallMsgId();
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * 获取静态地图
     */
    public static String staticMap(double lat, double lon) {

        // Java's double formatting builds the coordinate pair; for example lat 30.5 and lon 114.3
        // give "30.5,114.3". The same pair is used for both the map centre and the marker.
        String latLon = lat + "," + lon;

        String url = "https://restapi.amap.com/v3/staticmap";
        url += "?location=" + latLon;
        url += "&zoom=" + 16;
        // Requests a 750 by 300 image at zoom 16, with one small marker labelled A on the given
        // point.
        url += "&size=" + 750 + "*" + 300;
        url += "&markers=" + "small" + "," + "," + "A:" + latLon;
        url += "&key=" + "YOUR_AMAP_KEY";
        return url;
    }

    /**
     * 修改头像和名称
     */
    public static void userChange(String message) {

        // Applies a profile change for the current account from a Base64 JSON payload. Empty
        // input, a null bean or any parse error leave stored values untouched.
        if (StringUtils.isEmpty(message)) return;

        try {
            UserChangeBean userChangeBean = JSON.parseObject(StringUtils.base64ToStr(message), new TypeReference<UserChangeBean>() {

            });
            if (userChangeBean == null) return;

            SpChat.setAccountHeadUrl(userChangeBean.getHeadUrl());
            // The stored name comes from StringUtils.disPlay applied to the nickname and real
            // name.
            SpChat.setAccountName(StringUtils.disPlay(userChangeBean.getName(), userChangeBean.getRealName()));
            // Posting the bean on the RxBusChat bus lets subscribers refresh the avatar and name
            // after the stored values are updated.
            RxBusChat.get().post(userChangeBean);
        } catch (Exception ignored) {
        }
    }

    public static void transmit(String message2ChatMsg) {
        if (StringUtils.isEmpty(message2ChatMsg)) return;
        // Decodes a forwarded-conversation update. It goes on only when the payload is non-empty
        // and parses to a non-null bean.
        final TransmitBean transmitBean = JSON.parseObject(StringUtils.base64ToStr(message2ChatMsg), new TypeReference<TransmitBean>() {

        });

        if (transmitBean == null) return;

        // The lookup is asynchronous, so the merge below runs later in onFinish. It always works
        // on the single conversation row whose bizType is TRANSMIT.
        DBManagerConversation.getInstance().getConversationBizType("TRANSMIT", new FindCallback<ConversationDataBean>() {

            @Override
            public void onFinish(ConversationDataBean dataBean) {
                // If no TRANSMIT row exists yet, a fresh bean is created; the same code path then
                // fills it in and saves it.
                if (dataBean == null)
                    dataBean = new ConversationDataBean();
                dataBean.setBizType("TRANSMIT");
                dataBean.setAccount("11111111");
                // A missing unread count from the payload is stored as 0 rather than keeping the
                // previous count.
                dataBean.setUnreadCount(transmitBean.getUnreadCount() == null ? 0L : transmitBean.getUnreadCount().intValue());
                dataBean.setTimestamp(String.valueOf(transmitBean.getCreateDate()));
                // Read and delete events update only the count and timestamp. Every other event,
                // including one with no bizType, also replaces the stored preview, re-encoded to
                // Base64.
                if (transmitBean.getBizType() == null || (!transmitBean.getBizType().equals("CONVERSATION_READ") && !transmitBean.getBizType().equals("CONVERSATION_DEL"))) {
                    dataBean.setPayload(StringUtils.strToBase64(transmitBean.getContent()));
                }
                // The merged row is saved first and then handed to the conversation helper to
                // refresh, so the refresh sees the updated values.
                DBManagerConversation.getInstance().saveFriendByBizTypeUnreadCount(dataBean, "TRANSMIT");
                HandleConversationMsgHelper.getHelper().refreshConversation(dataBean);
            }
        });
    }

    /**
     * Each CRM decoder below returns null instead of throwing when the Base64 JSON body cannot be
     * parsed.
     */
    public static CrmIntentionCustomer crmIntentionCustomer(String message) {
        try {
            return JSON.parseObject(StringUtils.base64ToStr(message), new TypeReference<CrmIntentionCustomer>() {

            });
        } catch (Exception e) {
            return null;
        }
    }

    public static CrmContract crmContract(String message) {
        try {
            return JSON.parseObject(StringUtils.base64ToStr(message), new TypeReference<CrmContract>() {

            });
        } catch (Exception e) {
            return null;
        }
    }

    public static CrmCustomer crmCustomer(String message) {
        try {
            return JSON.parseObject(StringUtils.base64ToStr(message), new TypeReference<CrmCustomer>() {

            });
        } catch (Exception e) {
            return null;
        }
    }

    public static CrmCustomerOpportunity crmCustomerOpportunity(String message) {
        try {
            return JSON.parseObject(StringUtils.base64ToStr(message), new TypeReference<CrmCustomerOpportunity>() {

            });
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Decodes an industry notification from Base64 JSON, returning null on failure.
     */
    public static IndustryMsg industryMsg(String message) {
        try {
            return JSON.parseObject(StringUtils.base64ToStr(message), new TypeReference<IndustryMsg>() {

            });
        } catch (Exception e) {
            return null;
        }
    }

    public static String getIndustryMsg(String message) {
        IndustryMsg industryMsg = industryMsg(message);
        if (industryMsg != null) {
            // Prefers the notification content and falls back to the title only when the content
            // is empty. If decoding fails altogether, the body is shown as plain Base64 text.
            return StringUtils.isEmpty(industryMsg.getInformContent()) ? industryMsg.getInformTitle() : industryMsg.getInformContent();
        } else {
            return parseText(message);
        }
    }

    /**
     * Decodes an offline-notification payload from Base64 JSON, or returns null on failure.
     */
    public static OfflineNotificationBean offline(String message) {
        try {
            return JSON.parseObject(StringUtils.base64ToStr(message), new TypeReference<OfflineNotificationBean>() {

            });
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Reads the unread count of the bulletin notice conversation from its Base64 JSON payload. Any
     * parse failure or null bean leaves the result at 0.
     */
    public static int noticeUnreadCount(String conversation) {
        int unreadCount = 0;
        try {
            BulletinNoticeReadBean bulletinNoticeReadBean = JSON.parseObject(StringUtils.base64ToStr(conversation), new TypeReference<BulletinNoticeReadBean>() {

            });
            if (null != bulletinNoticeReadBean) {
                unreadCount = bulletinNoticeReadBean.getUnreadCount();
            }
        } catch (Exception ignored) {

        }
        return unreadCount;
    }

    /**
     * Voice-translation bodies are only accepted in Base64 form. Failures are logged with the raw
     * message and give null.
     */
    public static DFVoiceTranslationBean parseVoiceTranslation(String message) {
        DFVoiceTranslationBean voice;
        try {
            voice = JSON.parseObject(StringUtils.base64ToStr(message), new TypeReference<DFVoiceTranslationBean>() {
            });
        } catch (Exception e) {
            LogUtils.e(message + "----" + e);
            return null;
        }
        return voice;
    }
}
