/*
 * Immutable holder of a result type and a list of codes, either scanned or typed in by hand; both
 * fields are set once in the constructor.
 */
package com.gt.magicbox.app.inout_commodity.bean;

import java.util.List;

/**
 * 商品出入库记录：扫码结果
 *
 */
public class CommodityScanResultBean {
    /**
     * 类型：扫码扫码；手工输入多个码
     */
    public final int type;
    /**
     * 扫码结果，或者手工输入多个码
     */
    public final List<String> resultList;

    public CommodityScanResultBean(int type, List<String> resultList) {
        this.type = type;
        this.resultList = resultList;
    }
}
