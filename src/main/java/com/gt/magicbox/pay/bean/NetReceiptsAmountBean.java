package com.gt.magicbox.pay.bean;

/**
 * The amount a receipt shows as actually received for an order.
 */
public class NetReceiptsAmountBean {
    private double receiptAmount;

    public double getReceiptAmount() {
        return receiptAmount;
    }

    public void setReceiptAmount(double receiptAmount) {
        this.receiptAmount = receiptAmount;
    }
}
