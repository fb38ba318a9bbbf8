package com.gt.magicbox.scan.bean.ims;

import java.io.Serializable;

/**
 * 扫码入库查到的来源单品 genre: 1 批次商品 2 SN 商品
 */
public class CallSourceProduceBean implements Serializable {
    private long callSourceProductId;
    private String name;
    private String proCode;
    private String barCode;
    private String model;
    private String attrsName;
    private int genre;
    private String batchNo;
    private String expDate;
    private String sn;
    private String unitName;
    private String imgUrl;
    //扫码数量
    private long scanCount;
    //是否勾选 1 勾选
    private int isCheck;

    public long getCallSourceProductId() {
        return callSourceProductId;
    }

    public String getName() {
        return name;
    }

    public String getProCode() {
        return proCode;
    }

    public String getBarCode() {
        return barCode;
    }

    public String getModel() {
        return model;
    }

    public String getAttrsName() {
        return attrsName;
    }

    public int getGenre() {
        return genre;
    }

    public String getBatchNo() {
        return batchNo;
    }

    public String getExpDate() {
        return expDate;
    }

    public String getSn() {
        return sn;
    }

    public String getUnitName() {
        return unitName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public long getScanCount() {
        return scanCount;
    }

    public void setScanCount(long scanCount) {
        this.scanCount = scanCount;
    }

    public int getIsCheck() {
        return isCheck;
    }

    public void setIsCheck(int isCheck) {
        this.isCheck = isCheck;
    }
}
