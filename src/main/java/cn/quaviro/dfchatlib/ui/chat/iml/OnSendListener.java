package cn.quaviro.dfchatlib.ui.chat.iml;

import cn.quaviro.dfchatlib.db.model.ChatMsg;

/**
 * Told when a message could not be sent.
 */
public interface OnSendListener {
    void onFail(ChatMsg chatMsg);
}
