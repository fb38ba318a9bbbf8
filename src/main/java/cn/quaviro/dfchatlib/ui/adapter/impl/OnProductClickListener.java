package cn.quaviro.dfchatlib.ui.adapter.impl;

/**
 * Only the product URL string is passed to the handler.
 */
public interface OnProductClickListener {

    /**
     * 卡片点击事件
     */
    void onProductClick(String url);
}
