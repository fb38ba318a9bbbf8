package com.gt.magicbox.bean;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * Answer of an order status query: the pay type and the notice text. toString gives the answer's
 * JSON, which OrderInfoActivity reads back as a QueryOrderPaySuccessBean.
 */
public class OrderStatusBean implements Serializable {
    /**
     * 支付状态
     */
    private int payType;
    /**
     * 提示文案
     */
    private String msg;

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
