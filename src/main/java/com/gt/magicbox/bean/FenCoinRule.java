/*
 * Holds the numeric settings of a fenbi rule as four doubles, each with a plain getter and setter;
 * nothing is computed or range-checked here.
 */
package com.gt.magicbox.bean;

/**
 * 分币规则
 */

public class FenCoinRule {
    /**
     * All four fields start at 0.0, so a zero ratio or start money looks the same as one that was
     * never set.
     */
    private double fenbiCurrency;
    private double fenbiMoney;
    private double fenbiRatio;
    private double fenbiStartMoney;

    public double getFenbiCurrency() {
        return fenbiCurrency;
    }

    public void setFenbiCurrency(double fenbiCurrency) {
        this.fenbiCurrency = fenbiCurrency;
    }

    public double getFenbiMoney() {
        return fenbiMoney;
    }

    public void setFenbiMoney(double fenbiMoney) {
        this.fenbiMoney = fenbiMoney;
    }

    public double getFenbiRatio() {
        return fenbiRatio;
    }

    public void setFenbiRatio(double fenbiRatio) {
        this.fenbiRatio = fenbiRatio;
    }

    public double getFenbiStartMoney() {
        return fenbiStartMoney;
    }

    public void setFenbiStartMoney(double fenbiStartMoney) {
        this.fenbiStartMoney = fenbiStartMoney;
    }
}
