/*
 * Holds one account's ids, phone, user name, staff name, avatar URL and two int flags, each read
 * and written through its own getter and setter. Because it is Serializable, an instance can be
 * written and restored as a whole. The three-argument constructor fills only phone, name and
 * avatar URL, so the ids and flags stay at 0 and the staff name stays null until the setters are
 * called.
 */
package com.gt.magicbox.bean;

import java.io.Serializable;

public class AccountInfoBean implements Serializable {

    private long busId;
    private long uId;
    private long zhuBusId;
    private String phone;
    private String uName;
    private int isMain;
    private int uType;
    private String staffName;
    private String headUrl;

    /**
     * Leaves every field at its Java default, 0 for numbers and null for strings, so callers fill
     * the fields one by one through the setters.
     */
    public AccountInfoBean() {
    }

    public AccountInfoBean(String phone, String uName, String headUrl) {
        this.phone = phone;
        this.uName = uName;
        this.headUrl = headUrl;
    }

    public long getBusId() {
        return busId;
    }

    public void setBusId(long busId) {
        this.busId = busId;
    }

    public long getUId() {
        return uId;
    }

    public void setUId(long uId) {
        this.uId = uId;
    }

    public long getZhuBusId() {
        return zhuBusId;
    }

    public void setZhuBusId(long zhuBusId) {
        this.zhuBusId = zhuBusId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUName() {
        return uName;
    }

    public void setUName(String uName) {
        this.uName = uName;
    }

    public int getIsMain() {
        return isMain;
    }

    public void setIsMain(int isMain) {
        this.isMain = isMain;
    }

    public int getUType() {
        return uType;
    }

    public void setUType(int uType) {
        this.uType = uType;
    }

    public String getStaffName() {
        return staffName;
    }

    public void setStaffName(String staffName) {
        this.staffName = staffName;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }
}
