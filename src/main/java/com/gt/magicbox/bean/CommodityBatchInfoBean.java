/*
 * Holds one page of stock batches; CommodityBarCodeInfoBean.copyWith takes one ContentBean from it
 * and copies its amount, batchNo, expDate and expiration onto the scanned item.
 */
package com.gt.magicbox.bean;

import java.util.List;

/**
 * 批次信息
 */
public class CommodityBatchInfoBean {
    public long number;
    public boolean last;
    public boolean first;
    public long totalPages;
    public long totalElements;
    public List<ContentBean> content;

    public static class ContentBean {
        public long id;//批次表ID
        public String batchNo;//批次编码
        public String expDate;//生产日期
        public String validityDate;//有效截止日期
        public double amount;//入库数量
        public long expiration;

    }
}
