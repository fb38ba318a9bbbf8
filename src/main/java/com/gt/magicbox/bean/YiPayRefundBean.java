package com.gt.magicbox.bean;

import java.io.Serializable;

/** Answer of a YiPay refund request. */
public class YiPayRefundBean implements Serializable {
}
