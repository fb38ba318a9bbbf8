/*
 * Holds recharge settings: an isExtract int, a list of RechargesBean entries and a staff list
 * typed as CardTypeInfoBean.StaffListBean. Both lists are null until set. The getters hand back
 * the held lists themselves, so edits through them change this bean.
 */
package com.gt.magicbox.bean;

import java.util.List;

public class RechargeSetBean {

    /**
     * Stored as given and 0 until set; no values are checked here.
     */
    private int isExtract;
    private List<RechargesBean> recharges;
    /**
     * The element type belongs to CardTypeInfoBean, so changes to that nested class change what
     * this list holds.
     */
    private List<CardTypeInfoBean.StaffListBean> staffList;

    public int getIsExtract() {
        return isExtract;
    }

    public void setIsExtract(int isExtract) {
        this.isExtract = isExtract;
    }

    /**
     * Returns null when setRecharges was never called, so check for null before iterating.
     */
    public List<RechargesBean> getRecharges() {
        return recharges;
    }

    public void setRecharges(List<RechargesBean> recharges) {
        this.recharges = recharges;
    }

    public List<CardTypeInfoBean.StaffListBean> getStaffList() {
        return staffList;
    }

    public void setStaffList(List<CardTypeInfoBean.StaffListBean> staffList) {
        this.staffList = staffList;
    }

    /**
     * Each entry is a static class of its own with no link back to the outer bean. busId and id
     * are long while ctId and grId are int, so copying ids between them needs matching casts.
     */
    public static class RechargesBean {

        private long busId;
        private int ctId;
        private double money;
        private int grId;
        /**
         * An int stored as-is, reading 0 until setIsDate runs.
         */
        private int isDate;
        private long id;
        /**
         * A double, like money, so fractional values are kept as given.
         */
        private double giveCount;

        public long getBusId() {
            return busId;
        }

        public void setBusId(long busId) {
            this.busId = busId;
        }

        public int getCtId() {
            return ctId;
        }

        public void setCtId(int ctId) {
            this.ctId = ctId;
        }

        public double getMoney() {
            return money;
        }

        public void setMoney(double money) {
            this.money = money;
        }

        public int getGrId() {
            return grId;
        }

        public void setGrId(int grId) {
            this.grId = grId;
        }

        public int getIsDate() {
            return isDate;
        }

        public void setIsDate(int isDate) {
            this.isDate = isDate;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public double getGiveCount() {
            return giveCount;
        }

        public void setGiveCount(double giveCount) {
            this.giveCount = giveCount;
        }
    }

}
