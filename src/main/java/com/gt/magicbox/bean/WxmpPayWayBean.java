package com.gt.magicbox.bean;

import java.io.Serializable;

/** Which pay ways the shop has open (1 open). */
public class WxmpPayWayBean implements Serializable {
    private int wxpay;
    private int alipay;
    private int dfpay;

    public int getWxpay() {
        return wxpay;
    }

    public int getAlipay() {
        return alipay;
    }

    public int getDfpay() {
        return dfpay;
    }
}
