/*
 * Immutable message bundling the original launch URL, whether to return to the home page, a
 * finished shop selection and a commodity list as JSON; every field is final and set once in the
 * constructor.
 */
package com.gt.magicbox.app.inout_commodity.bean;

import com.gt.magicbox.bean.ShopInfoBean;

/**
 * 商品出入库：消息
 *
 */
public class CommodityMsgBean {
    /**
     * 启动Activity时的原始url
     */
    public final String tagOriUrl;

    /**
     * 是否返回到首页
     */
    public final boolean goHomePage;

    /**
     * 门店选择完成数据
     */
    public final SelectedShopMsg selectedShopMsg;

    /**
     * Json串，商品列表数据
     */
    public final String commodityJson;

    public CommodityMsgBean(String tagOriUrl, boolean goHomePage, SelectedShopMsg selectedShopMsg, String commodityJson) {
        this.tagOriUrl = tagOriUrl;
        this.goHomePage = goHomePage;
        this.selectedShopMsg = selectedShopMsg;
        this.commodityJson = commodityJson;
    }

    /**
     * 门店选择完成数据
     */
    public static class SelectedShopMsg{
        /**
         * 门店选择后的回调
         */
        public final String h5JsonShopSelectedCb;
        /**
         * 门店选择完成数据
         */
        public final ShopInfoBean.ShopsEntity shopsEntity;

        /**
         * Pairs the H5 callback string with the chosen shop entity so both travel in one message.
         */
        public SelectedShopMsg(String h5JsonShopSelectedCb, ShopInfoBean.ShopsEntity shopsEntity) {
            this.h5JsonShopSelectedCb = h5JsonShopSelectedCb;
            this.shopsEntity = shopsEntity;
        }

    }
}
