package cn.quaviro.dfchatlib.ui.impl;

/**
 * 结束接待
 */

public interface OnEndReceptionListener {
    /**
     * Each outcome of ending a reception has its own callback.
     */
    void success();

    void dataNotFound();

    void onError(Throwable e);
}
