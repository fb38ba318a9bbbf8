/*
 * Carries one fixed money amount, set by the constructor and left as a public mutable field.
 */
package com.gt.magicbox.bean;

/********************************************************************************
 * 说明: 票据fixedMoney
 */

public class FixedMoneyBean {

    public double money = 0.00;

    public FixedMoneyBean(double money) {
        this.money = money;
    }
}
