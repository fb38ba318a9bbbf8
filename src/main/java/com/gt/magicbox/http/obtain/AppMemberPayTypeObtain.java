/*
 * Plain data holder for one payment type entry: a numeric id, a display name, the owning shop id
 * and two int flags, check and isCustom, whose values nothing shown here interprets. Each field
 * has a plain getter and setter with no validation.
 */
package com.gt.magicbox.http.obtain;

public class AppMemberPayTypeObtain {

    private int check;
    private int isCustom;
    private long payTypeId;

    private String payTypeName;

    public int getIsCustom() {
        return isCustom;
    }

    public void setIsCustom(int isCustom) {
        this.isCustom = isCustom;
    }

    /**
     * Declared between the accessors but works like the other fields; it is 0 until set.
     */
    private long shopId;

    public long getPayTypeId() {
        return payTypeId;
    }

    public void setPayTypeId(long payTypeId) {
        this.payTypeId = payTypeId;
    }

    public long getShopId() {
        return shopId;
    }

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public String getPayTypeName() {
        return payTypeName;
    }

    public void setPayTypeName(String payTypeName) {
        this.payTypeName = payTypeName;
    }

    public int getCheck() {
        return check;
    }

    public void setCheck(int check) {
        this.check = check;
    }
}
