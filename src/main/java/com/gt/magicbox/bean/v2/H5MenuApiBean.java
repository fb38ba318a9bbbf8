/*
 * Serializable holder for three strings, an Android API value, an iOS API value and a callback
 * URL, each read and written only through its own getter and setter.
 */
package com.gt.magicbox.bean.v2;

import java.io.Serializable;

public class H5MenuApiBean implements Serializable {

    private String androidApi;
    private String iosApi;
    private String callbackUrl;

    public String getAndroidApi() {
        return androidApi;
    }

    public void setAndroidApi(String androidApi) {
        this.androidApi = androidApi;
    }

    public String getIosApi() {
        return iosApi;
    }

    public void setIosApi(String iosApi) {
        this.iosApi = iosApi;
    }

    public String getCallbackUrl() {
        return callbackUrl;
    }

    public void setCallbackUrl(String callbackUrl) {
        this.callbackUrl = callbackUrl;
    }
}
