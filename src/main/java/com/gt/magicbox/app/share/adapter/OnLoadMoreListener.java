/*
 * Single no-argument callback, onLoadMore, for listeners to implement.
 */
package com.gt.magicbox.app.share.adapter;

public interface OnLoadMoreListener {
    void onLoadMore();
}
