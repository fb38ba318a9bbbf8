/*
 * Holds one member card's details as a Serializable value: IDs, the holder's name and phone,
 * balances, ratios, start amounts and discount. Every field has a plain setter and getter, with no
 * validation and no values derived from others. Because no serialVersionUID is declared, the JVM
 * computes one from the class shape, so adding, removing or retyping a field makes copies
 * serialized earlier unreadable.
 */
package com.gt.magicbox.bean;

import java.io.Serializable;

/********************************************************************************
 * 说明: 会员卡详情
 */
public class MemberCardDetailBean implements Serializable{
    private int cardId;
    private String ctName;
    private String phone;
    private int ctId;
    private double fans_currency;
    private int jifenMoeny;
    private int dengji;
    private double fenbiMoeny;
    /**
     * This field's name begins with get, so its accessors are getGetFenbiMoeny and
     * setGetFenbiMoeny, which are separate from getFenbiMoeny, the accessor that returns the
     * double fenbiMoeny.
     */
    private int getFenbiMoeny;
    private int frequency;
    private double discount;
    private int integral;
    private String cardNo;
    private double fenbiRatio;
    /**
     * Typed Object, so whatever is stored here must itself be Serializable, or serializing this
     * bean throws NotSerializableException.
     */
    private Object duofenCards;
    private double jifenRatio;
    private String gradeName;
    /**
     * Stored as an int, unlike the double fenbiStartMoney in FenCoinRule, so a value copied across
     * from there needs a cast that drops any fraction, for example 10.5 becomes 10.
     */
    private int fenbiStartMoney;
    private String nickName;
    /**
     * As with getFenbiMoeny, this int field is reached through getGetJifenMoeny and
     * setGetJifenMoeny, while getJifenMoeny returns the separate int jifenMoeny.
     */
    private int getJifenMoeny;
    private int jifenStartMoney;
    private double money;
    private int memberId;

    public void setCardId(int cardId) {
        this.cardId = cardId;
    }

    public void setCtName(String ctName) {
        this.ctName = ctName;
    }

    public void setFenbiMoeny(double fenbiMoeny) {
        this.fenbiMoeny = fenbiMoeny;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setCtId(int ctId) {
        this.ctId = ctId;
    }

    public void setFans_currency(double fans_currency) {
        this.fans_currency = fans_currency;
    }

    public void setJifenMoeny(int jifenMoeny) {
        this.jifenMoeny = jifenMoeny;
    }

    public void setDengji(int dengji) {
        this.dengji = dengji;
    }

    public void setGetFenbiMoeny(int getFenbiMoeny) {
        this.getFenbiMoeny = getFenbiMoeny;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setFenbiRatio(double fenbiRatio) {
        this.fenbiRatio = fenbiRatio;
    }

    public void setDuofenCards(Object duofenCards) {
        this.duofenCards = duofenCards;
    }

    public void setJifenRatio(double jifenRatio) {
        this.jifenRatio = jifenRatio;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public void setFenbiStartMoney(int fenbiStartMoney) {
        this.fenbiStartMoney = fenbiStartMoney;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setGetJifenMoeny(int getJifenMoeny) {
        this.getJifenMoeny = getJifenMoeny;
    }

    public void setJifenStartMoney(int jifenStartMoney) {
        this.jifenStartMoney = jifenStartMoney;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public int getCardId() {
        return cardId;
    }

    public String getCtName() {
        return ctName;
    }

    public double getFenbiMoeny() {
        return fenbiMoeny;
    }

    public String getPhone() {
        return phone;
    }

    public int getCtId() {
        return ctId;
    }

    public double getFans_currency() {
        return fans_currency;
    }

    public int getJifenMoeny() {
        return jifenMoeny;
    }

    public int getDengji() {
        return dengji;
    }

    /**
     * Returns the int field named getFenbiMoeny, not the double fenbiMoeny that getFenbiMoeny
     * returns.
     */
    public int getGetFenbiMoeny() {
        return getFenbiMoeny;
    }

    public int getFrequency() {
        return frequency;
    }

    public double getDiscount() {
        return discount;
    }

    public int getIntegral() {
        return integral;
    }

    public String getCardNo() {
        return cardNo;
    }

    public double getFenbiRatio() {
        return fenbiRatio;
    }

    public Object getDuofenCards() {
        return duofenCards;
    }

    public double getJifenRatio() {
        return jifenRatio;
    }

    public String getGradeName() {
        return gradeName;
    }

    public int getFenbiStartMoney() {
        return fenbiStartMoney;
    }

    public String getNickName() {
        return nickName;
    }

    public int getGetJifenMoeny() {
        return getJifenMoeny;
    }

    public int getJifenStartMoney() {
        return jifenStartMoney;
    }

    public double getMoney() {
        return money;
    }

    public int getMemberId() {
        return memberId;
    }
}
