package com.gt.magicbox.bean;

/**
 * 微信授权绑定回调，携带微信授权 code
 */
public class RxBusWeChatAuthorizeBind {
    private String code;

    public RxBusWeChatAuthorizeBind(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
