package com.gt.magicbox.bean;

/**
 * Bus event: a payment finished outside the QR-code screen (a POS card payment, a pre-authorisation,
 * or 1001 for any POS result). Carries the pay type and, where known, the order number.
 */
public class RxbusPaySuccessBean {
    private String orderNo;
    private int payType;

    public RxbusPaySuccessBean(int payType) {
        this.payType = payType;
    }

    public RxbusPaySuccessBean(String orderNo, int payType) {
        this.orderNo = orderNo;
        this.payType = payType;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public int getPayType() {
        return payType;
    }
}
