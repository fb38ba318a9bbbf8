package com.gt.magicbox.scan.bean;

import java.util.List;

/**
 * 零售商品搜索结果（分页）
 */
public class RetailShopSearchBean {
    private List<RetailWearItem> content;

    public List<RetailWearItem> getContent() {
        return content;
    }
}
