package com.gt.magicbox.bean.card;

import java.io.Serializable;

/** A shop business card. */
public class ShopCardInfo implements Serializable {
    private long id;
    private String name;
    private String title;
    private String img;
    private String backImg;
    private String qrCode;
    private int appType;
    private int appletModel;
    private String erpDescribe;
    private int erpModel;
    private int microApp;
    private boolean microWebsite;
    private int oemId;
    private int shopErp;
    private int status;
    private String visibleShareText;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getBackImg() {
        return backImg;
    }

    public void setBackImg(String backImg) {
        this.backImg = backImg;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public int getAppType() {
        return appType;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    public int getAppletModel() {
        return appletModel;
    }

    public void setAppletModel(int appletModel) {
        this.appletModel = appletModel;
    }

    public String getErpDescribe() {
        return erpDescribe;
    }

    public void setErpDescribe(String erpDescribe) {
        this.erpDescribe = erpDescribe;
    }

    public int getErpModel() {
        return erpModel;
    }

    public void setErpModel(int erpModel) {
        this.erpModel = erpModel;
    }

    public int getMicroApp() {
        return microApp;
    }

    public void setMicroApp(int microApp) {
        this.microApp = microApp;
    }

    public boolean isMicroWebsite() {
        return microWebsite;
    }

    public void setMicroWebsite(boolean microWebsite) {
        this.microWebsite = microWebsite;
    }

    public int getOemId() {
        return oemId;
    }

    public void setOemId(int oemId) {
        this.oemId = oemId;
    }

    public int getShopErp() {
        return shopErp;
    }

    public void setShopErp(int shopErp) {
        this.shopErp = shopErp;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getVisibleShareText() {
        return visibleShareText;
    }

    public void setVisibleShareText(String visibleShareText) {
        this.visibleShareText = visibleShareText;
    }
}
