/*
 * Holds one member record as plain mutable state. Every field is private and is reached only
 * through a matching getter and setter, with no validation and no derived values. Unset fields
 * keep Java's zero defaults: 0 for numbers and null for Strings. Because the class is
 * Serializable, instances can be written and read back with Java object streams.
 */
package com.gt.magicbox.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class structure. Adding, removing
 * or retyping a field changes it, and instances serialized under the old shape then fail to read
 * back.
 */
public class MemberNfcBean implements Serializable {

    private long memberId;
    private long mcId;
    private String phone;
    private String nickName;
    /**
     * This field and the is- fields below are plain ints, so an unset value reads as 0. Nothing in
     * the class limits them to 0 and 1 or to any other set of codes.
     */
    private int sex;
    private String headImgUrl;
    private String cardNo;
    private long gtId;
    private String gradeName;
    private int isMemberDiscount;
    /**
     * discount, money, integral and fans_currency are doubles, so fractional values are kept in
     * binary floating point. Sums or exact comparisons of these amounts inherit its rounding.
     */
    private double discount;
    private int isStored;
    private int isBandingCanteen;
    private int inputPwd;
    private double money;
    private int isbandingNFC;
    /**
     * receiveDate is a long with no unit fixed by this class, and it reads as 0 when never set.
     */
    private long receiveDate;
    private double integral;
    private double fans_currency;

    public long getMemberId() {
        return memberId;
    }

    public void setMemberId(long memberId) {
        this.memberId = memberId;
    }

    public long getMcId() {
        return mcId;
    }

    public void setMcId(long mcId) {
        this.mcId = mcId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public long getGtId() {
        return gtId;
    }

    public void setGtId(long gtId) {
        this.gtId = gtId;
    }

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public int getIsMemberDiscount() {
        return isMemberDiscount;
    }

    public void setIsMemberDiscount(int isMemberDiscount) {
        this.isMemberDiscount = isMemberDiscount;
    }

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public int getIsStored() {
        return isStored;
    }

    public void setIsStored(int isStored) {
        this.isStored = isStored;
    }

    public int getInputPwd() {
        return inputPwd;
    }

    public void setInputPwd(int inputPwd) {
        this.inputPwd = inputPwd;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public int getIsBandingCanteen() {
        return isBandingCanteen;
    }

    public void setIsBandingCanteen(int isBandingCanteen) {
        this.isBandingCanteen = isBandingCanteen;
    }

    public int getIsbandingNFC() {
        return isbandingNFC;
    }

    public void setIsbandingNFC(int isbandingNFC) {
        this.isbandingNFC = isbandingNFC;
    }

    public long getReceiveDate() {
        return receiveDate;
    }

    public void setReceiveDate(long receiveDate) {
        this.receiveDate = receiveDate;
    }

    public double getIntegral() {
        return integral;
    }

    public void setIntegral(double integral) {
        this.integral = integral;
    }

    /**
     * The underscore stays in the getter and setter names, so a by-name property mapping sees
     * fans_currency, not a camel-case form. Renaming the field or either accessor changes that
     * property.
     */
    public double getFans_currency() {
        return fans_currency;
    }

    public void setFans_currency(double fans_currency) {
        this.fans_currency = fans_currency;
    }
}
