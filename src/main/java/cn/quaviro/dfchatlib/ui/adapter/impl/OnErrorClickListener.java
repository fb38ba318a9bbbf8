package cn.quaviro.dfchatlib.ui.adapter.impl;

import cn.quaviro.dfchatlib.db.model.ChatMsg;

/**
 * Receives both the error code and the ChatMsg that failed.
 */
public interface OnErrorClickListener {

    /**
     * 发送消息错误点击事件
     */
    void onErrorEvent(int errorCode, ChatMsg chatMsg);
}
