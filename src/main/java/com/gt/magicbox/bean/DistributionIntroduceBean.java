/*
 * Holds one string, introduceUrl, which stays null until setIntroduceUrl is called.
 */
package com.gt.magicbox.bean;

/**
 * @Description: 分销说明bean
 */

public class DistributionIntroduceBean {

    private String introduceUrl;

    public String getIntroduceUrl() {
        return introduceUrl;
    }

    public void setIntroduceUrl(String introduceUrl) {
        this.introduceUrl = introduceUrl;
    }
}
