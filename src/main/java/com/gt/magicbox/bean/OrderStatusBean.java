package com.gt.magicbox.bean;

import java.io.Serializable;

/** Answer of an order status query. */
public class OrderStatusBean implements Serializable {
}
