package com.gt.magicbox.bean;

import java.io.Serializable;

/** A coupon as the write-off screens show it. */
public class CouponDetailBean implements Serializable {
    private long id;
    private String code;
    private String title;
    private double reduceCost;
    private int cashLeastCost;
    private double discount;
    private int num;
    private int cardType;
    private long memberId;
    private int addUser;
    private String useRemark;

    public long getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }

    public double getReduceCost() {
        return reduceCost;
    }

    public int getCashLeastCost() {
        return cashLeastCost;
    }

    public double getDiscount() {
        return discount;
    }

    public int getNum() {
        return num;
    }

    public int getCardType() {
        return cardType;
    }

    public long getMemberId() {
        return memberId;
    }

    public int getAddUser() {
        return addUser;
    }

    public String getUseRemark() {
        return useRemark;
    }

    public void setUseRemark(String useRemark) {
        this.useRemark = useRemark;
    }
}
