package com.gt.magicbox.scan.bean.ims;

import java.io.Serializable;

/**
 * 商品的副单位
 */
public class ViceUnit implements Serializable {
    private long unitId;
    private String unitName;
    private double unitPrice;

    public long getUnitId() {
        return unitId;
    }

    public String getUnitName() {
        return unitName;
    }

    public double getUnitPrice() {
        return unitPrice;
    }
}
