package cn.quaviro.dfchatlib.ui.chat;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

import cn.quaviro.dfchatlib.R;
import cn.quaviro.dfchatlib.db.model.ChatMsg;
import cn.quaviro.dfchatlib.mimc.common.RoomMsgHelper;
import cn.quaviro.dfchatlib.model.msg.room.DfRoomAtNew;
import cn.quaviro.dfchatlib.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Singleton that turns the entries of a room @-mention into one span per mentioned user, each
 * optionally marked with a read or unread image.
 */
public class ChatAtUtils {
    private static ChatAtUtils chatAtUtils;

    private ChatAtUtils() {
    }

    public static ChatAtUtils getInstance() {
        if (chatAtUtils == null) {
            synchronized (ChatAtUtils.class) {
                if (chatAtUtils == null) {
                    chatAtUtils = new ChatAtUtils();
                }
            }
        }
        return chatAtUtils;
    }

    /**
     * 色块逻辑
     *
     * @param activity
     * @param content
     * @param isRead   0:未读 1:已读 -1:不显示色块
     * @return
     */
    public SpannableString getOneLayout(Context activity, String content, int isRead) {
        // -1 means no read marker: the text is padded with a space on each side and gets no image
        // span.
        if (isRead == -1) {
            SpannableString spannableString = new SpannableString(" " + content + " ");
            return spannableString;
        } else {
            SpannableString spannableString = new SpannableString(content);
            //自定义Span效果
            ImageSpan imgSpan = new ImageSpan(activity, isRead == 1 ? R.mipmap.df_room_at_read : R.mipmap.df_room_at_unread, 1);
            // The image replaces the last character of content, so content must be at least one
            // character long. parseRoomAtData appends a space to each entry, so the marker covers
            // that space and not the name.
            spannableString.setSpan(imgSpan, spannableString.length() - 1, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            return spannableString;
        }
    }

    /**
     * Returns null, not an empty list, when the message has no entries. Otherwise the list has one
     * span per entry, in entry order.
     */
    public List<SpannableString> parseRoomAtData(Context activity, ChatMsg msg, DfRoomAtNew roomAtMsg) {
        List<DfRoomAtNew.ContentBean> contentBeanList = roomAtMsg.getContent();
        if (contentBeanList == null || contentBeanList.isEmpty()) {
            return null;
        }
        List<SpannableString> spannableString = new ArrayList<>();
        List<Long> readAccounts = RoomMsgHelper.parseRoomReadList(msg.getReadAccountsJson());
        for (int i = 0; i < contentBeanList.size(); i++) {
            // The trailing space is the character the read-marker image later replaces.
            String userContent = contentBeanList.get(i).getText() + " ";
            int isRead = -1;  //0:未读 1:已读 -1:不显示色块
            if (contentBeanList.get(i) != null && !StringUtils.isEmpty(userContent)) {
                Long userId = contentBeanList.get(i).getAccount();
                // An entry without an account keeps isRead at -1, so it is shown without a marker.
                if (userId != null && !StringUtils.isEmpty(String.valueOf(userId))) {
                    // A user counts as read when their account id is in this message's
                    // read-accounts list.
                    if (readAccounts != null && readAccounts.contains(userId)) {
                        isRead = 1;
                    } else {
                        isRead = 0;
                    }
                }
            }
            spannableString.add(getOneLayout(activity, userContent, isRead));
        }
        return spannableString;
    }
}
