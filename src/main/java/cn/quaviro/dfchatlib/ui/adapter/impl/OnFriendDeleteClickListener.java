package cn.quaviro.dfchatlib.ui.adapter.impl;

import cn.quaviro.dfchatlib.db.model.ChatMsg;

/**
 * Carries the ChatMsg with its list position and the account it was sent to.
 */
public interface OnFriendDeleteClickListener {

    /**
     * 不是好友删除事件
     */
    void onFriendDelete(ChatMsg chatMsg, int position, String toAccount);
}
