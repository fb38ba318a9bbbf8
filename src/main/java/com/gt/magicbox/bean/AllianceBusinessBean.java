/*
 * Plain data holder for one record that pairs a from-member and a to-member by name and address,
 * along with an opportunity id, creation time, a contact address and phone, a union name, a
 * consumed amount and a verify flag. Each field has a getter and a setter that perform no checks
 * or conversions.
 */
package com.gt.magicbox.bean;

public class AllianceBusinessBean {
    /**
     * Reads 0 when never set, so a 0 cannot be told apart from a missing id.
     */
    private int opportunityId;
    private String fromMemberName;
    private String toMemberName;
    private String fromMemberAddress;
    private String toMemberAddress;
    /**
     * Stored as a raw long, with no unit or conversion applied here; it reads 0 when unset.
     */
    private long createTime;
    private String address;
    private String phone;
    private String unionName;
    /**
     * Held as a double, so the amount is binary floating point; it reads 0.0 when unset.
     */
    private double consumeMoney;
    /**
     * False until setVerify is called, and read through isVerify, the getter form used for
     * booleans.
     */
    private boolean verify;

    public String getFromMemberAddress() {
        return fromMemberAddress;
    }

    public void setFromMemberAddress(String fromMemberAddress) {
        this.fromMemberAddress = fromMemberAddress;
    }

    public String getToMemberAddress() {
        return toMemberAddress;
    }

    public void setToMemberAddress(String toMemberAddress) {
        this.toMemberAddress = toMemberAddress;
    }

    public int getOpportunityId() {
        return opportunityId;
    }

    public void setOpportunityId(int opportunityId) {
        this.opportunityId = opportunityId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getFromMemberName() {
        return fromMemberName;
    }

    public void setFromMemberName(String fromMemberName) {
        this.fromMemberName = fromMemberName;
    }

    public String getToMemberName() {
        return toMemberName;
    }

    public void setToMemberName(String toMemberName) {
        this.toMemberName = toMemberName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getUnionName() {
        return unionName;
    }

    public void setUnionName(String unionName) {
        this.unionName = unionName;
    }

    public boolean isVerify() {
        return verify;
    }

    public void setVerify(boolean verify) {
        this.verify = verify;
    }

    public double getConsumeMoney() {
        return consumeMoney;
    }

    public void setConsumeMoney(double consumeMoney) {
        this.consumeMoney = consumeMoney;
    }
}
