/*
 * Plain data holder for one coupon QR code entry: an app id, a scene key, two URLs, and an
 * industry name and numeric code, each with a getter and setter. Of these, the pager adapter reads
 * only appletUrl. It hands that value to each page fragment as the text to encode or the image
 * address to load.
 */
package com.gt.magicbox.app.coupon.distribute.detail;

public class CouponAppletQrCodeBean {
    private String appId;
    private String sceneKey;
    private String url;
    private String appletUrl;
    private String industryName;
    /**
     * Stays 0 unless set, because it is a primitive int.
     */
    private int industryCode;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getSceneKey() {
        return sceneKey;
    }

    public void setSceneKey(String sceneKey) {
        this.sceneKey = sceneKey;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getAppletUrl() {
        return appletUrl;
    }

    public void setAppletUrl(String appletUrl) {
        this.appletUrl = appletUrl;
    }

    public String getIndustryName() {
        return industryName;
    }

    public void setIndustryName(String industryName) {
        this.industryName = industryName;
    }

    public int getIndustryCode() {
        return industryCode;
    }

    public void setIndustryCode(int industryCode) {
        this.industryCode = industryCode;
    }
}
