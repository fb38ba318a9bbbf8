package com.gt.magicbox.bean;

import java.io.Serializable;

/** Answer of the demo account login. */
public class ExperienceLoginDataBean implements Serializable {
    private String loginToken;
    private long shopId;

    public String getLoginToken() {
        return loginToken;
    }

    public long getShopId() {
        return shopId;
    }
}
