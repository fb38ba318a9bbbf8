package cn.quaviro.dfchatlib.ui.impl;

/**
 * 刷新在线咨询
 */

public interface OnReloadCustomersListener {
    /**
     * e carries the failure cause when isSuccess is false.
     */
    void call(boolean isSuccess, Throwable e);
}
