package com.gt.magicbox.bean;

import java.io.Serializable;

/**
 * What an ERP page asks the POS to collect.
 */
public class ErpPosArgBean implements Serializable {
    private double totalFee;

    public double getTotalFee() {
        return totalFee;
    }

    public void setTotalFee(double totalFee) {
        this.totalFee = totalFee;
    }
}
