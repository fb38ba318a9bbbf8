/*
 * Pairs posOrderNo with orderNo; both strings stay null until their setters run.
 */
package com.gt.magicbox.bean;

public class PosOrderBean {

    private String posOrderNo;
    private String orderNo;

    public String getPosOrderNo() {
        return posOrderNo;
    }

    public void setPosOrderNo(String posOrderNo) {
        this.posOrderNo = posOrderNo;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
