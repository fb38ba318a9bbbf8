/*
 * Holds one order as public fields read and written directly. Its String fields start as empty
 * strings rather than null.
 */
package com.gt.magicbox.bean;

/**
 * 订单数据
 */
public class OrderBean {
    public String businessUtilName = "";
    public String eqCode = "";
    public String money = "";
    public String orderNo = "";
    public String status = "";
    public String time = "";
    public long busId;//订单所属商户id
    public int pay_type;
    public int type;
    public int orderId;
    public int model;

    public OrderBean() {
    }

}
