package com.gt.magicbox.bean;

import java.io.Serializable;

/** Answer of creating a cash order. */
public class CashOrderBean implements Serializable {
}
