package com.gt.magicbox.app.webview.bean;

/**
 * 按手机号查到的会员：会员id 与 会员卡id
 */
public class FindMemberInfoBean {
    private long id;
    private long mcId;

    public long getId() {
        return id;
    }

    public long getMcId() {
        return mcId;
    }
}
