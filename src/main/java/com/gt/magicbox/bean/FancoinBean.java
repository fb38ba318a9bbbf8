/*
 * Wraps one double amount, fenbiNum, read and written through a plain getter and setter.
 */
package com.gt.magicbox.bean;

public class FancoinBean {
    private double fenbiNum;

    public double getFenbiNum() {
        return fenbiNum;
    }

    public void setFenbiNum(double fenbiNum) {
        this.fenbiNum = fenbiNum;
    }
}
