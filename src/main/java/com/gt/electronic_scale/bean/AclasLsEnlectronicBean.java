package com.gt.electronic_scale.bean;

/**
 * One PLU of an Aclas (顶尖) scale, written as one line of the PLU file the scale tool sends.
 */
public class AclasLsEnlectronicBean {
    private String plu;
    private String name;
    private String money;
    private String unit;
    private String pluType;
    private String signNumber;
    private String departmentNumber;
    private String packagingType;
    private String packagingWeight;
    private String packagingError;

    public void setPlu(String plu) {
        this.plu = plu;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setPluType(String pluType) {
        this.pluType = pluType;
    }

    public void setSignNumber(String signNumber) {
        this.signNumber = signNumber;
    }

    public void setDepartmentNumber(String departmentNumber) {
        this.departmentNumber = departmentNumber;
    }

    public void setPackagingType(String packagingType) {
        this.packagingType = packagingType;
    }

    public void setPackagingWeight(String packagingWeight) {
        this.packagingWeight = packagingWeight;
    }

    public void setPackagingError(String packagingError) {
        this.packagingError = packagingError;
    }

    /** The PLU as a tab-separated line: PLU no, name, price, unit, PLU type, sign no, department, packing type, weight, error. */
    public String toUpdateString() {
        return plu + "\t" + name + "\t" + money + "\t" + unit + "\t" + pluType + "\t" + signNumber + "\t"
                + departmentNumber + "\t" + packagingType + "\t" + packagingWeight + "\t" + packagingError;
    }
}
