package com.gt.magicbox.bean.login;

import java.io.Serializable;

/**
 * 微信 openId 关联的一个账号
 */
public class ThirdLoginAccountBean implements Serializable {
    private String name;
    private String account;
    private String headUrl;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }
}
