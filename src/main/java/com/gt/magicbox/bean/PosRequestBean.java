/*
 * Carries a single public payType, which reads as 0 unless assigned.
 */
package com.gt.magicbox.bean;

public class PosRequestBean {

    public int payType;
}
