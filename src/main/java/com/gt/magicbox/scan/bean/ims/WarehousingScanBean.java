package com.gt.magicbox.scan.bean.ims;

import java.io.Serializable;

/**
 * H5 传入的扫码入库单据：单据ID 与 来源单品ID
 */
public class WarehousingScanBean implements Serializable {
    private long orderId;
    private long callSourceProductId;

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public long getCallSourceProductId() {
        return callSourceProductId;
    }

    public void setCallSourceProductId(long callSourceProductId) {
        this.callSourceProductId = callSourceProductId;
    }
}
