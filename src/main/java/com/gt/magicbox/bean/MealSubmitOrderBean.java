/*
 * Gives read-only access to a submitted order's amount, order number and payData string; it has
 * getters but no setters.
 */
package com.gt.magicbox.bean;

public class MealSubmitOrderBean {

    private double orderMoney;
    private String orderNo;
    private String payData;

    public String getPayData() {
        return payData;
    }

    public double getOrderMoney() {
        return orderMoney;
    }

    public String getOrderNo() {
        return orderNo;
    }
}
