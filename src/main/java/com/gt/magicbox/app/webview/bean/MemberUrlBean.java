/*
 * Holds two URL strings, one for coupons and one for member details, as a plain mutable bean with
 * a getter and setter for each.
 */
package com.gt.magicbox.app.webview.bean;

public class MemberUrlBean {
    private String couponUrl;
    private String memberDetailUrl;

    public String getCouponUrl() {
        return couponUrl;
    }

    public void setCouponUrl(String couponUrl) {
        this.couponUrl = couponUrl;
    }

    public String getMemberDetailUrl() {
        return memberDetailUrl;
    }

    public void setMemberDetailUrl(String memberDetailUrl) {
        this.memberDetailUrl = memberDetailUrl;
    }
}
