package com.gt.magicbox.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 一个手机号对应多个账号时接口返回的账号列表（code 5002），loginCode 用于随后的选择账号登录
 */
public class MultiAccountBean implements Serializable {
    private String loginCode;
    private List<AccountsBean> accounts;

    public String getLoginCode() {
        return loginCode;
    }

    public void setLoginCode(String loginCode) {
        this.loginCode = loginCode;
    }

    public List<AccountsBean> getAccounts() {
        return accounts;
    }

    public void setAccounts(List<AccountsBean> accounts) {
        this.accounts = accounts;
    }

    public static class AccountsBean implements Serializable {
        private String account;
        private String name;
        private String headUrl;

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getHeadUrl() {
            return headUrl;
        }

        public void setHeadUrl(String headUrl) {
            this.headUrl = headUrl;
        }
    }
}
