package cn.quaviro.dfchatlib.ui.impl;

/**
 * 查询数据成功后
 */

public interface OnQueryDataListener<T> {
    /**
     * There is no failure callback, so only success is reported.
     */
    void onSuccess(T t);
}
