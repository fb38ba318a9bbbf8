package com.gt.magicbox.base;

/**
 * View of an MVP screen that makes network requests: it shows the request's progress, its error
 * and a lost connection.
 */
public interface BaseNetworkView<T> extends BaseView<T> {
    void showLoadingProgress(boolean show);

    void showError(int code, String error);

    void showNetworkDisconnect();
}
