/*
 * Holds one public count, -1 until assigned, distinct from zero.
 */
package com.gt.magicbox.bean.v2;

public class UnpaidOrderBean {
    public int count = -1;
}
