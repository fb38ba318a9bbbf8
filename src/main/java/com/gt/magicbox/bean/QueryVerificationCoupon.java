/*
 * Holds a code, currentBusId and shopId for a coupon verification query, all set by the only
 * constructor.
 */
package com.gt.magicbox.bean;

public class QueryVerificationCoupon {

    /**
     * Declared before the fields it assigns. Java allows this because fields belong to the class,
     * and since the fields have no initializers, declaration order has no effect.
     */
    public QueryVerificationCoupon(String code, long currentBusId, long shopId) {
        this.code = code;
        this.currentBusId = currentBusId;
        this.shopId = shopId;
    }

    private String code;
    private long currentBusId;      // 商家id
    private long shopId;          // 商家移动端ID

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public long getCurrentBusId() {
        return currentBusId;
    }

    public void setCurrentBusId(long currentBusId) {
        this.currentBusId = currentBusId;
    }

    public long getShopId() {
        return shopId;
    }

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }
}
