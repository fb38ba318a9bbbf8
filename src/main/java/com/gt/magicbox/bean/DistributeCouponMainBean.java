package com.gt.magicbox.bean;

import java.io.Serializable;

/** An entry of the coupon distribution menu. */
public class DistributeCouponMainBean implements Serializable {
    private long id;

    public long getId() {
        return id;
    }
}
