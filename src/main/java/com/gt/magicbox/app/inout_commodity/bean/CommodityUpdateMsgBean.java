package com.gt.magicbox.app.inout_commodity.bean;

import com.gt.magicbox.bean.CommodityBarCodeInfoBean;

import java.util.List;

/**
 * 商品出入库：更新消息
 *
 */
public class CommodityUpdateMsgBean {
    /**
     * 商品列表
     */
    public List<CommodityBarCodeInfoBean> commodityList;
}
