/*
 * Public fields for a business ID, a shop ID and a shop name that starts empty.
 */
package com.gt.magicbox.bean;

public class MemberBean {
    public long busId;
    public long shopId;
    public String shopName = "";
}
