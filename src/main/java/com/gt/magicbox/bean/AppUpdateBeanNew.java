package com.gt.magicbox.bean;

import java.io.Serializable;

/** The newest version the update service has for this app. */
public class AppUpdateBeanNew implements Serializable {
    private int appVersionCode;
    private String appVersionName;
    private String remarks;
    private String apkUrl;

    public int getAppVersionCode() {
        return appVersionCode;
    }

    public String getAppVersionName() {
        return appVersionName;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getApkUrl() {
        return apkUrl;
    }
}
