package com.gt.magicbox.bean;

import java.io.Serializable;

/**
 * 短信验证登录：验证码已发往的手机号及其验证标识
 */
public class PhoneVerCodeBean implements Serializable {
    private String phone;
    private String codeDent;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCodeDent() {
        return codeDent;
    }

    public void setCodeDent(String codeDent) {
        this.codeDent = codeDent;
    }
}
