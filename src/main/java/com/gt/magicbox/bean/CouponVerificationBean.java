package com.gt.magicbox.bean;

import java.io.Serializable;

/** Answer of a coupon write-off by code. */
public class CouponVerificationBean implements Serializable {
}
