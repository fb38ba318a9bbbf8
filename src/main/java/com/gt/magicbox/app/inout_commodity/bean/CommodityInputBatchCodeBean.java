package com.gt.magicbox.app.inout_commodity.bean;

/**
 * 商品出入库录入：输入批次号
 *
 */
public class CommodityInputBatchCodeBean {
    /**
     * 批次号名称
     */
    public String batchCode;
    /**
     * 有效期名称
     */
    public String produceDate;
    /**
     * 有效期
     */
    public long produceDateTimeMs;
    /**
     * 录入数量
     */
    public double editCount;
}
