package cn.quaviro.dfchatlib.ui.impl;

/**
 * 场景
 */

public interface OnReceptionAccountListener {
    /**
     * In ChatModel, isCanSend is true only together with account "0".
     */
    void call(String account, boolean isCanSend);
}
