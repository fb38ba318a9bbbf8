/*
 * Carries one coupon package as a plain Serializable bean whose getters and setters store and
 * return values unchanged. couponUrl, isBuy and isSendCheck are declared between the accessor
 * methods rather than with the other fields, so look there too when adding or reordering fields.
 * The int flags isRecommend, isBuy and isSendCheck accept any value, since no setter checks its
 * input.
 */
package com.gt.magicbox.bean;

import java.io.Serializable;

public class CouponPackageBean implements Serializable {
    private long pgId;
    private String validityDate;// 有效使用时间
    private int count;// 套餐内部优惠券数量
    private int isRecommend;
    private double sellMoney;// 优惠券套餐售卖价格
    /**
     * Stock count of the package, kept as given; nothing here lowers it or keeps it from going
     * negative.
     */
    private int inventoryCnt;
    private String pgName;
    private double orgPrice;// 原价

    public String getCouponUrl() {
        return couponUrl;
    }

    public void setCouponUrl(String couponUrl) {
        this.couponUrl = couponUrl;
    }

    private String couponUrl;

    private int isBuy; // 买得次数，0未买过，1买过

    public int getIsSendCheck() {
        return isSendCheck;
    }

    public void setIsSendCheck(int isSendCheck) {
        this.isSendCheck = isSendCheck;
    }

    private int isSendCheck;
    public int getIsBuy() {
        return isBuy;
    }

    public void setIsBuy(int isBuy) {
        this.isBuy = isBuy;
    }

    public int getIsRecommend() {
        return isRecommend;
    }

    public void setIsRecommend(int isRecommend) {
        this.isRecommend = isRecommend;
    }

    public int getInventoryCnt() {
        return inventoryCnt;
    }

    public void setInventoryCnt(int inventoryCnt) {
        this.inventoryCnt = inventoryCnt;
    }

    public long getPgId() {
        return pgId;
    }

    public void setPgId(long pgId) {
        this.pgId = pgId;
    }

    public String getValidityDate() {
        return validityDate;
    }

    public void setValidityDate(String validityDate) {
        this.validityDate = validityDate;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public double getSellMoney() {
        return sellMoney;
    }

    public void setSellMoney(double sellMoney) {
        this.sellMoney = sellMoney;
    }

    public String getPgName() {
        return pgName;
    }

    public void setPgName(String pgName) {
        this.pgName = pgName;
    }

    public double getOrgPrice() {
        return orgPrice;
    }

    public void setOrgPrice(double orgPrice) {
        this.orgPrice = orgPrice;
    }
}
