/*
 * Holds one page of SN code results, each with an amount; the transient selected flag is kept out
 * of Java serialization.
 */
package com.gt.magicbox.bean;

import java.util.List;

/**
 * SN码返回信息
 */
public class CommoditySnCodeInfoBean {
    public long number;
    public boolean last;
    public boolean first;
    public long totalPages;
    public long totalElements;
    public List<ContentBean> content;

    public static class ContentBean {
        public String sn;
        public long amount;
        /**
         * 是否已被选中
         */
        public transient boolean selected;
    }
}
