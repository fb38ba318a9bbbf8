/*
 * Holds four int values, wxpay, alipay, dfpay and yipay, each with a plain getter and setter, so
 * an unset one reads 0. Unlike OpenPayBean, it also keeps dfpay and does not implement
 * Serializable.
 */
package com.gt.magicbox.bean;

public class NewPayWayBean {

    private int wxpay;
    private int alipay;
    private int dfpay;
    private int yipay;

    public int getWxpay() {
        return wxpay;
    }

    public void setWxpay(int wxpay) {
        this.wxpay = wxpay;
    }

    public int getYipay() {
        return yipay;
    }

    public void setYipay(int yipay) {
        this.yipay = yipay;
    }

    public int getAlipay() {
        return alipay;
    }

    public void setAlipay(int alipay) {
        this.alipay = alipay;
    }

    public int getDfpay() {
        return dfpay;
    }

    public void setDfpay(int dfpay) {
        this.dfpay = dfpay;
    }
}
