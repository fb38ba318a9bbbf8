/*
 * Serializable pair of a bus id and a shop id, both set by the constructor and changeable later
 * through the setters.
 */
package com.gt.magicbox.scan.bean;

import java.io.Serializable;

/**
 * ================================================
 * 门票扫读
 * ================================================
 */
public class ScanTicketBean implements Serializable {

    private long busId;
    private long shopId;

    /**
     * There is no no-argument constructor, so both ids must be given when the object is created.
     */
    public ScanTicketBean(long busId, long shopId) {
        this.busId = busId;
        this.shopId = shopId;
    }

    public long getBusId() {
        return busId;
    }

    public void setBusId(long busId) {
        this.busId = busId;
    }

    public long getShopId() {
        return shopId;
    }

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }
}
