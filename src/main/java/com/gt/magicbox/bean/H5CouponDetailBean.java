/*
 * Holds a long id and an int isPg value with plain accessors; both read as zero when never set.
 */
package com.gt.magicbox.bean;

/********************************************************************************
 * 说明: 优惠券详情
 */

public class H5CouponDetailBean {

    private long id;
    private int isPg;

    public int getIsPg() {
        return isPg;
    }

    public void setIsPg(int isPg) {
        this.isPg = isPg;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
