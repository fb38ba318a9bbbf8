/*
 * Holds one member's card values as private fields behind getter/setter pairs that store and
 * return values without checks. Its fields overlap NewMemberCouponBean, but frequency, integral
 * and fenbiStartMoney are doubles here, commonCoupon is an untyped List<?>, and it adds
 * cardStatus, fuCardDiscount and fuCtIds. It implements Serializable with no serialVersionUID, so
 * changing its fields changes the stream id and breaks reading instances serialized earlier. Until
 * set, numbers read 0 and references read null.
 */
package com.gt.magicbox.bean;

import java.io.Serializable;
import java.util.List;

public class NewMemberDetailBean implements Serializable {
    private String gradeName;
    private double jifenStartMoney;

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public double getJifenStartMoney() {
        return jifenStartMoney;
    }

    public void setJifenStartMoney(double jifenStartMoney) {
        this.jifenStartMoney = jifenStartMoney;
    }


    private int ctId;
    private String nickName;
    private double fans_currency;
    private double discount;
    private String ctName;
    private String cardNo;
    /**
     * frequency is a double here but an int in NewMemberCouponBean, so a value like 2.5 keeps its
     * fraction only in this bean.
     */
    private double frequency;
    private double fenbiRatio;
    private double jifenMoeny;
    private double money;
    private String phone;
    private double jifenRatio;
    /**
     * integral is a double here, so fractional values survive here but not in
     * NewMemberCouponBean's int field.
     */
    private double integral;
    private int cardId;
    private double fenbiMoeny;
    /**
     * cardStatus is a bare int with no constants or range check, so any int value can be stored.
     */
    private int cardStatus;
    private int dengji;
    private int memberId;
    /**
     * The wildcard type lets any list be stored, so elements read back only as Object and need a
     * cast. Serializing this bean fails if the list or any element is not Serializable.
     */
    private List<?> commonCoupon;
    private double fenbiStartMoney;
    private double fuCardDiscount;
    /**
     * Holds boxed Integers, so unboxing a null element to int throws NullPointerException.
     */
    private List<Integer> fuCtIds;

    public int getCtId() {
        return ctId;
    }

    public void setCtId(int ctId) {
        this.ctId = ctId;
    }

    public double getFenbiStartMoney() {
        return fenbiStartMoney;
    }

    public void setFenbiStartMoney(double fenbiStartMoney) {
        this.fenbiStartMoney = fenbiStartMoney;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public double getFans_currency() {
        return fans_currency;
    }

    public void setFans_currency(double fans_currency) {
        this.fans_currency = fans_currency;
    }

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public String getCtName() {
        return ctName;
    }

    public void setCtName(String ctName) {
        this.ctName = ctName;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public double getFrequency() {
        return frequency;
    }

    public void setFrequency(double frequency) {
        this.frequency = frequency;
    }

    public double getFenbiRatio() {
        return fenbiRatio;
    }

    public void setFenbiRatio(double fenbiRatio) {
        this.fenbiRatio = fenbiRatio;
    }

    public double getJifenMoeny() {
        return jifenMoeny;
    }

    public void setJifenMoeny(double jifenMoeny) {
        this.jifenMoeny = jifenMoeny;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public double getJifenRatio() {
        return jifenRatio;
    }

    public void setJifenRatio(double jifenRatio) {
        this.jifenRatio = jifenRatio;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public double getIntegral() {
        return integral;
    }

    public void setIntegral(double integral) {
        this.integral = integral;
    }

    public int getCardId() {
        return cardId;
    }

    public void setCardId(int cardId) {
        this.cardId = cardId;
    }

    public double getFuCardDiscount() {
        return fuCardDiscount;
    }

    public void setFuCardDiscount(double fuCardDiscount) {
        this.fuCardDiscount = fuCardDiscount;
    }

    public double getFenbiMoeny() {
        return fenbiMoeny;
    }

    public void setFenbiMoeny(double fenbiMoeny) {
        this.fenbiMoeny = fenbiMoeny;
    }

    public int getCardStatus() {
        return cardStatus;
    }

    public void setCardStatus(int cardStatus) {
        this.cardStatus = cardStatus;
    }

    public int getDengji() {
        return dengji;
    }

    public void setDengji(int dengji) {
        this.dengji = dengji;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    /**
     * Returns the stored list itself, so changes made through the returned reference alter this
     * bean.
     */
    public List<?> getCommonCoupon() {
        return commonCoupon;
    }

    public void setCommonCoupon(List<?> commonCoupon) {
        this.commonCoupon = commonCoupon;
    }

    public List<Integer> getFuCtIds() {
        return fuCtIds;
    }

    /**
     * Stores the caller's list reference, not a copy, so the caller and this bean share it
     * afterwards.
     */
    public void setFuCtIds(List<Integer> fuCtIds) {
        this.fuCtIds = fuCtIds;
    }
}
