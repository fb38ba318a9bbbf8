package cn.quaviro.dfchatlib.ui.impl;

import cn.quaviro.dfchatlib.db.model.ChatMsg;

import java.util.List;

/**
 * 聊天消息加载状态
 */

public interface OnLoadChatMessageListener {
    void onFinishRefresh();

    /**
     * ChatModel passes null when the server returned no records.
     */
    void onFinishLoadData(List<ChatMsg> list);

    void onError(Throwable e);
}
