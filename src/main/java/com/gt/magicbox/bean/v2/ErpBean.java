package com.gt.magicbox.bean.v2;

/**
 * 模块（ERP）信息，uiLocation 为排序位置
 */
public class ErpBean {
    private int uiLocation;
    private String logoUrl;
    private String modelName;
    private String subTitle;

    public int getUiLocation() {
        return uiLocation;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getModelName() {
        return modelName;
    }

    public String getSubTitle() {
        return subTitle;
    }
}
