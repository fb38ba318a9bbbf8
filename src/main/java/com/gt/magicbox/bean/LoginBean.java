/*
 * Groups a login's public numeric fields: three long IDs and an int checkType.
 */
package com.gt.magicbox.bean;

public class LoginBean {
    public long bindId;
    public int checkType;
    public long eqId;
    public long zhuBusId;
}
