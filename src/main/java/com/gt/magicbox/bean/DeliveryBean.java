/*
 * Carries delivery-order counts and three page addresses as plain fields. Being Serializable, an
 * instance can pass through Java serialization, for example as an Android Intent extra. No
 * serialVersionUID is declared, so the JVM computes one from the class shape. Adding or removing a
 * field therefore makes copies serialized from the older shape fail to deserialize.
 */
package com.gt.magicbox.bean;

import java.io.Serializable;

/**
 * @Description: 外卖订单
 */
public class DeliveryBean implements Serializable {

    /**
     * These URL fields are plain strings. Nothing checks their form, and each stays null until
     * set.
     */
    private String pickUrl;
    /**
     * unAcceptNum, ingNum and finishNum are independent counters. Nothing here keeps a total or
     * checks them against each other.
     */
    private int unAcceptNum;
    private int ingNum;
    private int finishNum;
    private String waitOrderUrl;
    private String goingOrderUrl;
    private String commissionUrl;
    /**
     * No codes are defined for this value in this class, and an unset value reads 0.
     */
    private int deliveryRole;

    public int getDeliveryRole() {
        return deliveryRole;
    }

    public void setDeliveryRole(int deliveryRole) {
        this.deliveryRole = deliveryRole;
    }

    public String getWaitOrderUrl() {
        return waitOrderUrl;
    }

    public void setWaitOrderUrl(String waitOrderUrl) {
        this.waitOrderUrl = waitOrderUrl;
    }

    public String getGoingOrderUrl() {
        return goingOrderUrl;
    }

    public void setGoingOrderUrl(String goingOrderUrl) {
        this.goingOrderUrl = goingOrderUrl;
    }

    public String getCommissionUrl() {
        return commissionUrl;
    }

    public void setCommissionUrl(String commissionUrl) {
        this.commissionUrl = commissionUrl;
    }

    public String getPickUrl() {
        return pickUrl;
    }

    public void setPickUrl(String pickUrl) {
        this.pickUrl = pickUrl;
    }

    public int getUnAcceptNum() {
        return unAcceptNum;
    }

    public void setUnAcceptNum(int unAcceptNum) {
        this.unAcceptNum = unAcceptNum;
    }

    public int getIngNum() {
        return ingNum;
    }

    public void setIngNum(int ingNum) {
        this.ingNum = ingNum;
    }

    public int getFinishNum() {
        return finishNum;
    }

    public void setFinishNum(int finishNum) {
        this.finishNum = finishNum;
    }
}
