/*
 * Bundles the figures of one payment with jifen applied, namely the original, discount,
 * after-discount, deduction and real amounts along with the pay type and jifen counts, as a
 * Serializable object. The constructor takes all eight values at once, and each one can be changed
 * later through its setter. Nothing here computes one figure from another, so whoever builds the
 * object must keep the figures consistent.
 */
package com.gt.magicbox.bean;

import java.io.Serializable;

/**************************************************************
 * 说明:会员积分宝信息
 **************************************************************/
public class MemberIntegralArgBean implements Serializable {
    private double discountAfterMoney;//折后金额
    private double jifenMoney;//改变积分抵扣金额
    private double discountMoney;//折扣金额
    private double realMoney;//实际应付金额
    private double originMoney;//原价
    private int payType;//支付方式
    private int userJifen;//活动可用积分
    private int jifenNum;//积分抵扣数量

    public double getDiscountAfterMoney() {
        return discountAfterMoney;
    }

    public void setDiscountAfterMoney(double discountAfterMoney) {
        this.discountAfterMoney = discountAfterMoney;
    }

    public double getJifenMoney() {
        return jifenMoney;
    }

    public void setJifenMoney(double jifenMoney) {
        this.jifenMoney = jifenMoney;
    }

    public double getDiscountMoney() {
        return discountMoney;
    }

    public void setDiscountMoney(double discountMoney) {
        this.discountMoney = discountMoney;
    }

    public double getRealMoney() {
        return realMoney;
    }

    public void setRealMoney(double realMoney) {
        this.realMoney = realMoney;
    }

    public double getOriginMoney() {
        return originMoney;
    }

    public void setOriginMoney(double originMoney) {
        this.originMoney = originMoney;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public int getUserJifen() {
        return userJifen;
    }

    public void setUserJifen(int userJifen) {
        this.userJifen = userJifen;
    }

    public int getJifenNum() {
        return jifenNum;
    }

    public void setJifenNum(int jifenNum) {
        this.jifenNum = jifenNum;
    }

    /**
     * The parameter order differs from the field order: jifenMoney comes first, then
     * discountAfterMoney, discountMoney, realMoney, originMoney, payType, userJifen and jifenNum.
     * Positional calls must follow this list, because swapping two double arguments still compiles
     * and silently stores the wrong amounts.
     */
    public MemberIntegralArgBean(double jifenMoney,double discountAfterMoney, double discountMoney,
            double realMoney, double originMoney, int payType,int userJifen,int jifenNum){
        this.discountAfterMoney=discountAfterMoney;
        this.discountMoney=discountMoney;
        this.realMoney=realMoney;
        this.originMoney=originMoney;
        this.payType=payType;
        this.userJifen=userJifen;
        this.jifenNum=jifenNum;
        this.jifenMoney=jifenMoney;
    }
}
