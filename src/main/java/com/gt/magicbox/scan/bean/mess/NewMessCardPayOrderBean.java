package com.gt.magicbox.scan.bean.mess;

/**
 * 新食堂订单支付信息
 */
public class NewMessCardPayOrderBean {
    private String orderNo;

    public String getOrderNo() {
        return orderNo;
    }
}
