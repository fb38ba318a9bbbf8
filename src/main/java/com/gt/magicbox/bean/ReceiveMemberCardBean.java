/*
 * Holds bit, ctId, gtId, phone, isFromH5 and wxMemberId from its only constructor, plus busName
 * and operateBusId, which only setters fill. The class is Serializable.
 */
package com.gt.magicbox.bean;

import java.io.Serializable;

public class ReceiveMemberCardBean implements Serializable {

    private int bit;
    private int ctId;// 会员卡ID
    private int gtId;// 总公司ID
    private String phone;// 手机号码
    /**
     * The false initializer is always overwritten, because the only constructor assigns the
     * caller's value.
     */
    private boolean isFromH5 = false;// 是否来自H5登录
    private int wxMemberId;
    /**
     * busName and operateBusId are not constructor parameters, so they read as null and 0 until
     * their setters run.
     */
    private String busName;// 商家名称
    private int operateBusId;// 营业厅id

    public String getBusName() {
        return busName;
    }

    public void setBusName(String busName) {
        this.busName = busName;
    }

    public int getOperateBusId() {
        return operateBusId;
    }

    public void setOperateBusId(int operateBusId) {
        this.operateBusId = operateBusId;
    }

    /**
     * The boolean accessors are named isFromH5 and setFromH5, without "Is" in the setter name.
     */
    public boolean isFromH5() {
        return isFromH5;
    }

    public void setFromH5(boolean fromH5) {
        isFromH5 = fromH5;
    }

    /**
     * The only constructor takes six values, so there is no no-argument constructor. Java
     * deserialization still works because it runs Object's constructor, not this one.
     */
    public ReceiveMemberCardBean(int bit, int ctId, int gtId, String phone, boolean isFromH5, int wxMemberId) {
        this.bit = bit;
        this.ctId = ctId;
        this.gtId = gtId;
        this.phone = phone;
        this.isFromH5 = isFromH5;
        this.wxMemberId = wxMemberId;
    }

    public int getWxMemberId() {
        return wxMemberId;
    }

    public void setWxMemberId(int wxMemberId) {
        this.wxMemberId = wxMemberId;
    }

    public int getBit() {
        return bit;
    }

    public void setBit(int bit) {
        this.bit = bit;
    }

    public int getCtId() {
        return ctId;
    }

    public void setCtId(int ctId) {
        this.ctId = ctId;
    }

    public int getGtId() {
        return gtId;
    }

    public void setGtId(int gtId) {
        this.gtId = gtId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
