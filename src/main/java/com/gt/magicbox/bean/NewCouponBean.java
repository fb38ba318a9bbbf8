/*
 * Declares a bean type that holds no fields and defines no methods.
 */
package com.gt.magicbox.bean;

public class NewCouponBean {
}
