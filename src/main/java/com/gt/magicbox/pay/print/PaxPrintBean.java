package com.gt.magicbox.pay.print;

import com.gt.magicbox.bean.RecordMemberPreferentialBean;

/**
 * What a PAX receipt prints for one order.
 */
public class PaxPrintBean {
    private String orderNo;
    private String money;
    private String staffName;
    private int type;
    private int orderStatus;
    private String time;
    private RecordMemberPreferentialBean preferentialBean;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getStaffName() {
        return staffName;
    }

    public void setStaffName(String staffName) {
        this.staffName = staffName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public RecordMemberPreferentialBean getPreferentialBean() {
        return preferentialBean;
    }

    public void setPreferentialBean(RecordMemberPreferentialBean preferentialBean) {
        this.preferentialBean = preferentialBean;
    }
}
