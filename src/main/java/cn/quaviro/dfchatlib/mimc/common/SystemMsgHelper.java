/*
 * Applies room do-not-disturb notices to stored conversations. roomNotDisturb decodes the notice
 * through getRoomNotDisturb, then loads the conversation for its topic id asynchronously. It
 * copies the offline-notice setting onto the loaded conversation before passing it to the caller's
 * callback. Callers read the result only inside the callback.
 */
package cn.quaviro.dfchatlib.mimc.common;

import cn.quaviro.dfchatlib.db.DBManagerConversation;
import cn.quaviro.dfchatlib.db.model.ConversationDataBean;
import cn.quaviro.dfchatlib.model.msg.RoomNotDisturbNotice;
import cn.quaviro.dfchatlib.util.StringUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import org.litepal.crud.callback.FindCallback;

public final class SystemMsgHelper {
    private SystemMsgHelper() {

    }

    /**
     * Empty content, an unparsable notice or a missing topic id call the callback with null right
     * away, before any database access.
     */
    public static void roomNotDisturb(String content, FindCallback<ConversationDataBean> callback) {
        if (StringUtils.isEmpty(content)) {
            callback.onFinish(null);
            return;
        }
        RoomNotDisturbNotice roomNotDisturbNotice = getRoomNotDisturb(content);
        if (roomNotDisturbNotice == null || roomNotDisturbNotice.getTopicId() == null) {
            callback.onFinish(null);
            return;
        }
        DBManagerConversation.getInstance().getConversationAsync(roomNotDisturbNotice.getTopicId(), new FindCallback<ConversationDataBean>() {
            @Override
            public void onFinish(ConversationDataBean conversationDataBean) {
                if (conversationDataBean != null) {
                    // The offline-notice value is set on the in-memory bean only; this method does
                    // not save it. A missing conversation is passed on as null.
                    conversationDataBean.setOfflineNotice(roomNotDisturbNotice.getOfflineNotice());
                }
                callback.onFinish(conversationDataBean);
            }
        });
    }

    /**
     * 群免打扰
     *
     * @param content
     * @return
     */
    private static RoomNotDisturbNotice getRoomNotDisturb(String content) {
        // Returns null for empty content or a failed decode; the exception is dropped.
        if (StringUtils.isEmpty(content)) {
            return null;
        }
        RoomNotDisturbNotice roomNotDisturbNotice = null;
        String base64 = content;
        try {
            roomNotDisturbNotice = JSON.parseObject(StringUtils.base64ToStr(base64), new TypeReference<RoomNotDisturbNotice>() {
            });
        } catch (Exception e) {
        }
        return roomNotDisturbNotice;
    }

}
