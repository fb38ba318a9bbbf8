/*
 * Holds one recommended-account record as plain mutable fields: account, shop, separate and rule
 * identifiers, a phone, a nickname and a separate percentage. Each field has a bare getter and
 * setter with no checks, so any value, including null strings, passes through unchanged.
 */
package com.gt.magicbox.pay.bean;

public class RecommendedBean {

    /**
     * Primitive longs default to 0 when never set, so a 0 id cannot be told apart from a missing
     * one.
     */
    private long tonglianId;
    private String phone;
    private String accountId;
    private String nickName;
    private long shopId;
    private long separateId;
    /**
     * No range check; any double, including a negative one, is accepted.
     */
    private double separatePercent;
    private long ruleId;

    public long getTonglianId() {
        return tonglianId;
    }

    public void setTonglianId(long tonglianId) {
        this.tonglianId = tonglianId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public long getShopId() {
        return shopId;
    }

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public long getSeparateId() {
        return separateId;
    }

    public void setSeparateId(long separateId) {
        this.separateId = separateId;
    }

    public double getSeparatePercent() {
        return separatePercent;
    }

    public void setSeparatePercent(double separatePercent) {
        this.separatePercent = separatePercent;
    }

    public long getRuleId() {
        return ruleId;
    }

    public void setRuleId(long ruleId) {
        this.ruleId = ruleId;
    }
}
