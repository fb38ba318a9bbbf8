/*
 * Holds qrUrl and orderNo, which start as empty strings rather than null, plus orderId, which
 * starts at 0.
 */
package com.gt.magicbox.bean;

public class QRCodeBitmapBean {

    public String qrUrl = "";
    public String orderNo = "";
    //订单ID
    public long orderId;
}
