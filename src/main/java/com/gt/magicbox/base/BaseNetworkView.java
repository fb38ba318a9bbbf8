package com.gt.magicbox.base;

/**
 * View of an MVP screen that makes network requests.
 */
public interface BaseNetworkView<T> extends BaseView<T> {
}
