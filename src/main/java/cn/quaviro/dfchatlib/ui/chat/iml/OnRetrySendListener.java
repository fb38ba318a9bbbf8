package cn.quaviro.dfchatlib.ui.chat.iml;

import cn.quaviro.dfchatlib.db.model.ChatMsg;

/**
 * Told when a failed message was sent again, with its position in the list.
 */
public interface OnRetrySendListener {
    void onSuccess(ChatMsg chatMsg, int position);
}
