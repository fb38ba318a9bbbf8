package com.gt.magicbox.bean;

import java.io.Serializable;
import java.util.List;

/** The card types a new member can get, and the staff who may be named as adviser. */
public class CardTypeInfoBean implements Serializable {
    private List<CardTypesBean> cardTypes;
    private List<StaffListBean> staffList;

    public List<CardTypesBean> getCardTypes() {
        return cardTypes;
    }

    public List<StaffListBean> getStaffList() {
        return staffList;
    }

    public void setStaffList(List<StaffListBean> staffList) {
        this.staffList = staffList;
    }

    public static class CardTypesBean implements Serializable {
        private int ctId;
        private String ctName;

        public int getCtId() {
            return ctId;
        }

        public String getCtName() {
            return ctName;
        }
    }

    public static class StaffListBean implements Serializable {
        private long staffId;
        private String realName;
        private String phone;

        public long getStaffId() {
            return staffId;
        }

        public String getRealName() {
            return realName;
        }

        public String getPhone() {
            return phone;
        }
    }
}
