package com.gt.magicbox.bean.login;

import java.io.Serializable;

/** The WeChat account an authorisation code belongs to. */
public class ThirdWxAuthBean implements Serializable {
    private String openId;

    public String getOpenId() {
        return openId;
    }
}
