package com.gt.magicbox.scan.bean.mess;

/**
 * 食堂收银订单支付信息
 */
public class MessCardPayOrderBean {
    private long time;//收银时间
    private String payType;//支付方式
    private String cardCode;//卡号
    private double money;//金额

    public long getTime() {
        return time;
    }

    public String getPayType() {
        return payType;
    }

    public String getCardCode() {
        return cardCode;
    }

    public double getMoney() {
        return money;
    }
}
