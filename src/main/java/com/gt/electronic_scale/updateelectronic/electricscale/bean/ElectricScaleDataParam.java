package com.gt.electronic_scale.updateelectronic.electricscale.bean;

/**
 * A weighed product of the shop as the scales get it: PLU number, barcode, name and selling price (yuan).
 */
public class ElectricScaleDataParam {
    private String plu;
    private String barcode;
    private String name;
    private Double sellingPrice;

    public String getPlu() {
        return plu;
    }

    public String getBarcode() {
        return barcode;
    }

    public String getName() {
        return name;
    }

    public Double getSellingPrice() {
        return sellingPrice;
    }
}
