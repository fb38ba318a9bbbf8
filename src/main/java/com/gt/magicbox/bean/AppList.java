package com.gt.magicbox.bean;

/**
 * Holds one app entry's id, names, logo and link URLs, theme colours, availability flag and two
 * sort values as private fields, each read and written through its own getter and setter with no
 * checks. It shares many field names with AppErpListBean, but here h5Sort is an int rather than an
 * Object, and the class is not Serializable. A new instance has every number at zero and every
 * string null until the setters fill them.
 */
public class AppList {
    private int h5Sort;
    private String themeGradient;
    private String themeColor;
    private String nickName;
    private int isOk;
    private String name;
    private String erpModel;
    private int sort;
    private long id;
    private String moreUrl;
    private String logoUrl;

    public int getH5Sort() {
        return h5Sort;
    }

    public void setH5Sort(int h5Sort) {
        this.h5Sort = h5Sort;
    }

    public String getThemeGradient() {
        return themeGradient;
    }

    public void setThemeGradient(String themeGradient) {
        this.themeGradient = themeGradient;
    }

    public String getThemeColor() {
        return themeColor;
    }

    public void setThemeColor(String themeColor) {
        this.themeColor = themeColor;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getIsOk() {
        return isOk;
    }

    public void setIsOk(int isOk) {
        this.isOk = isOk;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getErpModel() {
        return erpModel;
    }

    public void setErpModel(String erpModel) {
        this.erpModel = erpModel;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getMoreUrl() {
        return moreUrl;
    }

    public void setMoreUrl(String moreUrl) {
        this.moreUrl = moreUrl;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }
}
