package com.gt.magicbox.bean;

import java.io.Serializable;

/** Answer of an order query. */
public class QueryOrderBean implements Serializable {
}
