package com.gt.magicbox.bean;

import java.io.Serializable;

/**
 * 重置密码所需参数：选中的账号、短信验证码、手机号
 */
public class ResetPasswordArgBean implements Serializable {
    private String account;
    private String code;
    private String phone;

    public ResetPasswordArgBean(String account, String code, String phone) {
        this.account = account;
        this.code = code;
        this.phone = phone;
    }

    public String getAccount() {
        return account;
    }

    public String getCode() {
        return code;
    }

    public String getPhone() {
        return phone;
    }
}
