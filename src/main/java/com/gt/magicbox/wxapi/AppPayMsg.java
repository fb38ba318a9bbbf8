/*
 * Immutable result of a WeChat app payment, posted on RxBus by WXPayEntryActivity with the SDK
 * error code, prepay id and error text; isSameOrder lets a listener match a result to its own
 * order by either id.
 */
package com.gt.magicbox.wxapi;

public class AppPayMsg {
    public final int resultCode;
    public final String prepayId;
    public final String errMsg;
    public final String orderNo;


    public AppPayMsg(int resultCode, String prepayId, String errMsg) {
        this.resultCode = resultCode;
        this.prepayId = prepayId;
        this.errMsg = errMsg;
        // The three-argument form leaves orderNo as an empty string, not null.
        this.orderNo = "";
    }

    public AppPayMsg(int resultCode, String prepayId, String errMsg, String orderNo) {
        this.resultCode = resultCode;
        this.prepayId = prepayId;
        this.errMsg = errMsg;
        this.orderNo = orderNo;
    }

    public boolean isSameOrder(String orderNo) {
        if (orderNo != null) {
            // Example: a message built with prepayId "p1" matches isSameOrder("p1"); a null
            // argument returns false.
            return orderNo.equals(this.prepayId) || orderNo.equals(this.orderNo);
        } else
            return false;
    }

    @Override
    public String toString() {
        return "WxPayMsg{" + "resultCode=" + resultCode + ", prepayId='" + prepayId + '\'' + ", errMsg='" + errMsg + '\'' + ", orderNo='" + orderNo + '\'' + '}';
    }
}
