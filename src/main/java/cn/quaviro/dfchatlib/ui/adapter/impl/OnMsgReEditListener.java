package cn.quaviro.dfchatlib.ui.adapter.impl;

/**
 * 消息重新编辑
 */
public interface OnMsgReEditListener {

    /**
     * 重新编辑消息内容
     */
    void onReEdit(String content);
}
