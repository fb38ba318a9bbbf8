/*
 * Holds one member stored-value or discount card as Serializable private fields with plain getters
 * and setters. No method computes anything, so discounts and balances come back exactly as set.
 */
package com.gt.magicbox.bean;

import java.io.Serializable;

/**
 * @Description: 会员储值折扣卡接口返回的参数实体类
 */
public class DiscountCardBean implements Serializable{

    private String cardNo; //卡号
    /**
     * Stored raw. Nothing here converts it to a rate or applies it to a price.
     */
    private double discount; //顾客折扣

    private String gradeName;//卡名称
    /**
     * Since 0 means a password is needed, an unset value reads 0 and asks for one. Only an
     * explicit -1 skips the password.
     */
    private int inputPwd;//是否需要输入密码 -1:不需要 0:需要
    private int isMemberDiscount;//是否参与会员折扣 1:参与 0:不参与
    /**
     * No codes are documented here, and the value is stored as given.
     */
    private int isStored;
    /**
     * A double with no rounding in this class.
     */
    private double money;//卡余额

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public int getInputPwd() {
        return inputPwd;
    }

    public void setInputPwd(int inputPwd) {
        this.inputPwd = inputPwd;
    }

    public int getIsMemberDiscount() {
        return isMemberDiscount;
    }

    public void setIsMemberDiscount(int isMemberDiscount) {
        this.isMemberDiscount = isMemberDiscount;
    }

    public int getIsStored() {
        return isStored;
    }

    public void setIsStored(int isStored) {
        this.isStored = isStored;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }
}
