package com.gt.magicbox.bean;

public class PayCodeResultBean {

    /**
     * openid 用户的唯一标识
     * msg 具体结果的描述
     */
    public int code;
    /**
     * Starts as an empty string rather than null, so readers can use it without a null check.
     */
    public String openid = "";
    public String msg = "";

}
