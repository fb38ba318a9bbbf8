package cn.quaviro.dfchatlib.ui.adapter.impl;

import cn.quaviro.dfchatlib.db.model.ChatMsg;

/**
 * Carries the error's code and its message text along with the ChatMsg.
 */
public interface OnFriendDeleteClickListener {

    /**
     * 不是好友删除事件
     */
    void onFriendDelete(ChatMsg chatMsg, int errorCode, String errorMsg);
}
