/*
 * Carries the list of accounts returned by a WeChat login through a plain getter and setter.
 */
package com.gt.magicbox.bean.login;

import java.util.List;

/**
 * 微信登录返回的账号信息
 */

public class ThirdWxLoginBean {
    private List<ThirdLoginAccountBean> accounts;

    public List<ThirdLoginAccountBean> getAccounts() {
        return accounts;
    }

    public void setAccounts(List<ThirdLoginAccountBean> accounts) {
        this.accounts = accounts;
    }
}
