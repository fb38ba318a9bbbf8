package cn.quaviro.dfchatlib.ui.adapter.impl;

import cn.quaviro.dfchatlib.db.model.ChatMsg;

/**
 * Receives the list position and the ChatMsg that failed.
 */
public interface OnErrorClickListener {

    /**
     * 发送消息错误点击事件
     */
    void onErrorEvent(int position, ChatMsg chatMsg);
}
