/*
 * Holds a jifen rule's settings, one int count and three doubles, with plain accessors and no
 * computation.
 */
package com.gt.magicbox.bean;

public class JiFenRuleBean {

    /**
     * jifen is an int while the three values beside it are doubles, so a fractional count cannot
     * be stored in it.
     */
    private int jifen;
    private double jifenMoney;
    private double jifenRatio;
    private double jifenStartMoney;

    public int getJifen() {
        return jifen;
    }

    public void setJifen(int jifen) {
        this.jifen = jifen;
    }

    public double getJifenMoney() {
        return jifenMoney;
    }

    public void setJifenMoney(double jifenMoney) {
        this.jifenMoney = jifenMoney;
    }

    public double getJifenRatio() {
        return jifenRatio;
    }

    public void setJifenRatio(double jifenRatio) {
        this.jifenRatio = jifenRatio;
    }

    public double getJifenStartMoney() {
        return jifenStartMoney;
    }

    public void setJifenStartMoney(double jifenStartMoney) {
        this.jifenStartMoney = jifenStartMoney;
    }
}
