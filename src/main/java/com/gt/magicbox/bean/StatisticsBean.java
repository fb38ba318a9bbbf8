package com.gt.magicbox.bean;

import java.io.Serializable;

/** Takings of a period. */
public class StatisticsBean implements Serializable {
    private String payMoney;
    private String refundMoney;
    private String memberMoney;
    private int payCount;
    private int refundCount;
    private int memberCount;

    public String getPayMoney() {
        return payMoney;
    }

    public String getRefundMoney() {
        return refundMoney;
    }

    public String getMemberMoney() {
        return memberMoney;
    }

    public int getPayCount() {
        return payCount;
    }

    public int getRefundCount() {
        return refundCount;
    }

    public int getMemberCount() {
        return memberCount;
    }
}
