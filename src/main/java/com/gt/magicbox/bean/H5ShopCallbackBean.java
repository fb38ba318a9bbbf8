package com.gt.magicbox.bean;

/**
 * The shop picked for an H5 page, as the page is told it.
 */
public class H5ShopCallbackBean {
    public int shopId;
    public String shopName;

    public H5ShopCallbackBean(int shopId, String shopName) {
        this.shopId = shopId;
        this.shopName = shopName;
    }
}
