package cn.quaviro.dfchatlib.ui.impl;

/**
 * 被禁言监听
 */
public interface OnForbiddenListener {

    /**
     * 回调是否处于禁言状态
     * @param isForbidden 是否处于禁言状态
     * @param payload 附带的异常
     */
    void onForbidden(boolean isForbidden, Throwable payload);

}
