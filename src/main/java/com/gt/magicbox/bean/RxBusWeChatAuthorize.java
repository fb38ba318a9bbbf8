package com.gt.magicbox.bean;

/**
 * 微信登录相关回调：type 0 微信授权 code，1 绑定手机后按 openId 登录，2 按 openId 登录所选账号
 */
public class RxBusWeChatAuthorize {
    private int type;
    private String code;
    private String account;

    public RxBusWeChatAuthorize(int type, String code) {
        this.type = type;
        this.code = code;
    }

    public RxBusWeChatAuthorize(int type, String code, String account) {
        this.type = type;
        this.code = code;
        this.account = account;
    }

    public int getType() {
        return type;
    }

    public String getCode() {
        return code;
    }

    public String getAccount() {
        return account;
    }
}
