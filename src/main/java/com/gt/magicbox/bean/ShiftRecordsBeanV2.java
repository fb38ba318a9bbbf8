/*
 * Wraps one ShiftRecordsBean, a nested class that holds one shift's totals. It records income per
 * channel (cash, bank, WeChat, Alipay, Yipay, member and duofen variants), the matching refund
 * totals, overall money and refundMoney, in and out order counts, and the staff, shop, id and
 * start-time values. The outer class holds only the reference, which is null until setShiftRecords
 * runs, so a reader must check it before using any total. Only the nested class is Serializable;
 * the wrapper is not.
 */
package com.gt.magicbox.bean;

import java.io.Serializable;

/**
 * 获取交班记录 网络请求
 */

public class ShiftRecordsBeanV2 {

    /**
     * Null on a new wrapper. getShiftRecords returns this same reference, so edits made through it
     * change the wrapped record.
     */
    private ShiftRecordsBean shiftRecords;

    public ShiftRecordsBean getShiftRecords() {
        return shiftRecords;
    }

    public void setShiftRecords(ShiftRecordsBean shiftRecords) {
        this.shiftRecords = shiftRecords;
    }

    /**
     * A static nested class, so it can be created without an outer instance. Every field starts at
     * 0 or null until set.
     */
    public static class ShiftRecordsBean implements Serializable {
        /**
         * Money values are doubles, so sums of them can show binary rounding; for example, 0.1 +
         * 0.2 gives 0.30000000000000004, not 0.3.
         */
        private double refundAlipayMoney, wechatMoney, refundYipayMoney, alipayMoney, cashMoney, refundMemberMoney,
                duofenAlipayMoney, bankMoney, duofenWechatMoney, refundWechatMoney, refundCashMoney, money, refundMoney, yipayMoney, memberMoney;
        /**
         * Order counts and staffId are ints, while id and shopId below are longs.
         */
        private int orderOutNum, orderInNum, staffId;
        private long startTime, id, shopId;
        private String code, shopName, staffName;

        /**
         * Getters and setters below come in unordered pairs, each reading or writing exactly one
         * field with no check, so negative or NaN amounts are stored as given.
         */
        public double getWechatMoney() {
            return wechatMoney;
        }

        public void setWechatMoney(double wechatMoney) {
            this.wechatMoney = wechatMoney;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public double getRefundAlipayMoney() {
            return refundAlipayMoney;
        }

        public void setRefundAlipayMoney(double refundAlipayMoney) {
            this.refundAlipayMoney = refundAlipayMoney;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        /**
         * refundMoney is its own field; nothing here keeps it equal to the sum of the per-channel
         * refund fields.
         */
        public double getRefundMoney() {
            return refundMoney;
        }

        public void setRefundMoney(double refundMoney) {
            this.refundMoney = refundMoney;
        }

        public int getOrderOutNum() {
            return orderOutNum;
        }

        public void setOrderOutNum(int orderOutNum) {
            this.orderOutNum = orderOutNum;
        }

        public double getRefundWechatMoney() {
            return refundWechatMoney;
        }

        public void setRefundWechatMoney(double refundWechatMoney) {
            this.refundWechatMoney = refundWechatMoney;
        }

        public int getOrderInNum() {
            return orderInNum;
        }

        public void setOrderInNum(int orderInNum) {
            this.orderInNum = orderInNum;
        }

        /**
         * The duofen Alipay and WeChat amounts are kept apart from alipayMoney and wechatMoney;
         * nothing here adds one into the other.
         */
        public double getDuofenAlipayMoney() {
            return duofenAlipayMoney;
        }

        public void setDuofenAlipayMoney(double duofenAlipayMoney) {
            this.duofenAlipayMoney = duofenAlipayMoney;
        }

        public double getCashMoney() {
            return cashMoney;
        }

        public void setCashMoney(double cashMoney) {
            this.cashMoney = cashMoney;
        }

        /**
         * money is likewise stored directly, not derived from the channel totals.
         */
        public double getMoney() {
            return money;
        }

        public void setMoney(double money) {
            this.money = money;
        }

        public double getRefundCashMoney() {
            return refundCashMoney;
        }

        public void setRefundCashMoney(double refundCashMoney) {
            this.refundCashMoney = refundCashMoney;
        }

        public double getAlipayMoney() {
            return alipayMoney;
        }

        public void setAlipayMoney(double alipayMoney) {
            this.alipayMoney = alipayMoney;
        }

        public double getRefundYipayMoney() {
            return refundYipayMoney;
        }

        public void setRefundYipayMoney(double refundYipayMoney) {
            this.refundYipayMoney = refundYipayMoney;
        }

        public String getStaffName() {
            return staffName;
        }

        public void setStaffName(String staffName) {
            this.staffName = staffName;
        }

        public double getMemberMoney() {
            return memberMoney;
        }

        public void setMemberMoney(double memberMoney) {
            this.memberMoney = memberMoney;
        }

        public double getDuofenWechatMoney() {
            return duofenWechatMoney;
        }

        public void setDuofenWechatMoney(double duofenWechatMoney) {
            this.duofenWechatMoney = duofenWechatMoney;
        }

        /**
         * startTime is returned as stored, with no unit conversion in this class.
         */
        public long getStartTime() {
            return startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        /**
         * id is 0 on a fresh instance, so 0 cannot tell an unset record from one whose id really
         * is 0.
         */
        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public double getYipayMoney() {
            return yipayMoney;
        }

        public void setYipayMoney(double yipayMoney) {
            this.yipayMoney = yipayMoney;
        }

        public long getShopId() {
            return shopId;
        }

        public void setShopId(long shopId) {
            this.shopId = shopId;
        }

        public double getRefundMemberMoney() {
            return refundMemberMoney;
        }

        public void setRefundMemberMoney(double refundMemberMoney) {
            this.refundMemberMoney = refundMemberMoney;
        }

        public double getBankMoney() {
            return bankMoney;
        }

        public void setBankMoney(double bankMoney) {
            this.bankMoney = bankMoney;
        }

        public int getStaffId() {
            return staffId;
        }

        /**
         * Takes an int to match the field, so a caller holding a long staff id must narrow it
         * first.
         */
        public void setStaffId(int staffId) {
            this.staffId = staffId;
        }


    }
}
