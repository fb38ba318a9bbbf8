package com.gt.magicbox.bean;

/**
 * H5 打开新网页：onlyToken 为 true 时只拼接 token，否则拼接商家参数
 */
public class GoToWebBean {
    private String url;
    private String name;
    private boolean onlyToken;

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }

    public boolean isOnlyToken() {
        return onlyToken;
    }
}
