package cn.quaviro.dfchatlib.ui.impl;

/**
 * 收藏消息
 */

public interface OnCollectionListener {
    /**
     * ChatModel passes a null e when isSuccess is true.
     */
    void call(boolean isSuccess, Throwable e);
}
