/*
 * Immutable pair of a payment tag and an order number, with a toString for logging.
 */
package com.gt.magicbox.wxapi;

public class AppPayNotifyMsg {
    public final String payTag;
    public final String orderNo;


    public AppPayNotifyMsg(String payTag, String orderNo) {
        this.payTag = payTag;
        this.orderNo = orderNo;
    }

    @Override
    public String toString() {
        return "AppPayNotifyMsg{" + "payTag='" + payTag + '\'' + ", orderNo='" + orderNo + '\'' + '}';
    }
}
