/*
 * YI_PAY status codes and their display labels, kept as shared constants.
 */
package com.gt.magicbox.base;

public class YIPayConstant {

    /**
     * Labels follow the order of the codes below, so code n lines up with index n-1; for example
     * code 5 gives index 4, 退款中.
     */
    public static final String[] YI_PAY_STATUS = new String[]{"支付成功", "支付失败", "支付中", "退款成功", "退款中", "退款失败"};

    public static final int YI_PAY_PAY_SUCCESS = 1;
    public static final int YI_PAY_PAY_FAILURE = 2;
    public static final int YI_PAY_IN_PAYMENT = 3;
    public static final int YI_PAY_REFUNDS_SUCCESS = 4;
    public static final int YI_PAY_REFUNDING = 5;
    public static final int YI_PAY_REFUND_FAILURE = 6;

}
