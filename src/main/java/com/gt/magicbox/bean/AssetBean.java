/*
 * Wraps a single total-assets amount, held as a double, with a getter and setter.
 */
package com.gt.magicbox.bean;

public class AssetBean {

    private double totalAssets;

    public double getTotalAssets() {
        return totalAssets;
    }

    public void setTotalAssets(double totalAssets) {
        this.totalAssets = totalAssets;
    }
}
