/*
 * Carries three int values, isWechatPay, isAliPay and isYiPay, set together by the single
 * constructor and changeable one at a time through the setters afterward. It implements
 * Serializable with no serialVersionUID.
 */
package com.gt.magicbox.bean;

import java.io.Serializable;

public class OpenPayBean implements Serializable {
    private int isWechatPay = 0;
    private int isAliPay = 0;
    private int isYiPay = 0;

    /**
     * Declaring this constructor removes Java's implicit no-argument one. Every instance must
     * therefore be created with all three values, passed in the order isWechatPay, isAliPay,
     * isYiPay.
     */
    public OpenPayBean(int isWechatPay, int isAliPay, int isYiPay) {
        this.isWechatPay = isWechatPay;
        this.isAliPay = isAliPay;
        this.isYiPay = isYiPay;
    }

    public int getIsWechatPay() {
        return isWechatPay;
    }

    public void setIsWechatPay(int isWechatPay) {
        this.isWechatPay = isWechatPay;
    }

    public int getIsAliPay() {
        return isAliPay;
    }

    public void setIsAliPay(int isAliPay) {
        this.isAliPay = isAliPay;
    }

    public int getIsYiPay() {
        return isYiPay;
    }

    public void setIsYiPay(int isYiPay) {
        this.isYiPay = isYiPay;
    }
}
