/*
 * Holds a payType code and a msg text, which start as 0 and null and change only through their
 * setters.
 */
package com.gt.magicbox.bean;

public class QueryOrderPaySuccessBean {

    /**
     * 支付状态
     */
    private int payType;
    /**
     * 提示文案
     */
    private String msg;

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getPayType() {
        return payType;
    }

    public String getMsg() {
        return msg;
    }
}
