package com.gt.magicbox.scan.bean.mess;

/**
 * 新食堂订单支付状态
 */
public class NewCanteenPayStateBean {
    private String orderTime;//收银时间
    private String payType;//支付方式
    private double money;//金额

    public String getOrderTime() {
        return orderTime;
    }

    public String getPayType() {
        return payType;
    }

    public double getMoney() {
        return money;
    }
}
