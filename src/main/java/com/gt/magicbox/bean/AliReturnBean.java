package com.gt.magicbox.bean;

import java.io.Serializable;

/** Answer of an Alipay refund request. */
public class AliReturnBean implements Serializable {
}
