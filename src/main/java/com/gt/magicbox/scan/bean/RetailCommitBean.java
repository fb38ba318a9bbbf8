/*
 * Holds one commodity line copied from a RetailWearItem.CommodityBean, with a getter and setter
 * for each value. Apart from the copy made by the constructor, nothing is computed or checked, so
 * the setters accept any value.
 */
package com.gt.magicbox.scan.bean;

public class RetailCommitBean {
    private String barCode;

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    private String unitName;

    private double price;

    private long unitId;

    private int number;

    private long minKuCommodityId;

    /**
     * Its accessors are getpName and setpName with a lower-case p, unlike the getPName the source
     * bean offers, so callers must use that spelling.
     */
    private String pName;

    private String unitCommodityId;

    private double unitWeightAmount;

    private double unitWeightPrice;

    /**
     * Copies every value once at construction, so later changes to the source bean are not seen
     * here; passing null throws NullPointerException on the first getter call.
     */
    public RetailCommitBean(RetailWearItem.CommodityBean bean){
        this.barCode = bean.getBarCode();
        this.unitName = bean.getUnitName();
        this.price = bean.getPrice();
        this.unitId = bean.getUnitId();
        // The source's count is stored under the name number.
        this.number = bean.getCount();
        this.minKuCommodityId = bean.getMinKuCommodityId();
        this.pName = bean.getPName();
        this.unitCommodityId = bean.getUnitCommodityId();
        this.unitWeightAmount = bean.getUnitWeightAmount();
        this.unitWeightPrice = bean.getUnitWeightPrice();
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public long getUnitId() {
        return unitId;
    }

    public void setUnitId(long unitId) {
        this.unitId = unitId;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public long getMinKuCommodityId() {
        return minKuCommodityId;
    }

    public void setMinKuCommodityId(long minKuCommodityId) {
        this.minKuCommodityId = minKuCommodityId;
    }

    public String getpName() {
        return pName;
    }

    public void setpName(String pName) {
        this.pName = pName;
    }

    public String getUnitCommodityId() {
        return unitCommodityId;
    }

    public void setUnitCommodityId(String unitCommodityId) {
        this.unitCommodityId = unitCommodityId;
    }

    public double getUnitWeightAmount() {
        return unitWeightAmount;
    }

    public void setUnitWeightAmount(double unitWeightAmount) {
        this.unitWeightAmount = unitWeightAmount;
    }

    public double getUnitWeightPrice() {
        return unitWeightPrice;
    }

    public void setUnitWeightPrice(double unitWeightPrice) {
        this.unitWeightPrice = unitWeightPrice;
    }
}
