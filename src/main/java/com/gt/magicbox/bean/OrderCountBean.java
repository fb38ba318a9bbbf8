/*
 * Groups order totals in two parts. countData holds one CountDataBean of summed amounts and a
 * payCount, and tradeData holds a list of TradeDataBean rows, each with an icon, a moneyCount, a
 * modelDesc and the modelType and erpType codes. Both parts stay null until their setters run.
 * Nothing in these classes computes, sums or checks any value; they only store what is set.
 */
package com.gt.magicbox.bean;

import java.util.List;

public class OrderCountBean {

    private CountDataBean countData;
    /**
     * Stays null, not an empty list, until setTradeData runs, so callers must check for null
     * before iterating.
     */
    private List<TradeDataBean> tradeData;

    public CountDataBean getCountData() {
        return countData;
    }

    public void setCountData(CountDataBean countData) {
        this.countData = countData;
    }

    public List<TradeDataBean> getTradeData() {
        return tradeData;
    }

    /**
     * Stores the caller's list reference without copying, so changes to that list show through
     * getTradeData.
     */
    public void setTradeData(List<TradeDataBean> tradeData) {
        this.tradeData = tradeData;
    }

    /**
     * The amounts are doubles, so a total formed by adding them carries binary rounding: 0.1 + 0.2
     * gives 0.30000000000000004 rather than 0.3. Nothing here ties payMoney to the sum of the
     * other money fields. payCount is the only integer field.
     */
    public static class CountDataBean {

        private double payMoney;
        private double wechatMoney;
        private double cashMoney;
        private double yiPayMoney;
        private int payCount;
        private double memberMoney;
        private double aliPayMoney;

        public double getPayMoney() {
            return payMoney;
        }

        public void setPayMoney(double payMoney) {
            this.payMoney = payMoney;
        }

        public double getWechatMoney() {
            return wechatMoney;
        }

        public void setWechatMoney(double wechatMoney) {
            this.wechatMoney = wechatMoney;
        }

        public double getCashMoney() {
            return cashMoney;
        }

        public void setCashMoney(double cashMoney) {
            this.cashMoney = cashMoney;
        }

        public double getYiPayMoney() {
            return yiPayMoney;
        }

        public void setYiPayMoney(double yiPayMoney) {
            this.yiPayMoney = yiPayMoney;
        }

        public int getPayCount() {
            return payCount;
        }

        public void setPayCount(int payCount) {
            this.payCount = payCount;
        }

        public double getMemberMoney() {
            return memberMoney;
        }

        public void setMemberMoney(double memberMoney) {
            this.memberMoney = memberMoney;
        }

        public double getAliPayMoney() {
            return aliPayMoney;
        }

        public void setAliPayMoney(double aliPayMoney) {
            this.aliPayMoney = aliPayMoney;
        }
    }

    /**
     * modelType and erpType are bare ints with no constants or range checks. icon and modelDesc
     * are stored exactly as given, including null.
     */
    public static class TradeDataBean {

        private String icon;
        private double moneyCount;
        private String modelDesc;
        private int modelType;
        private int erpType;

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public double getMoneyCount() {
            return moneyCount;
        }

        public void setMoneyCount(double moneyCount) {
            this.moneyCount = moneyCount;
        }

        public String getModelDesc() {
            return modelDesc;
        }

        public void setModelDesc(String modelDesc) {
            this.modelDesc = modelDesc;
        }

        public int getModelType() {
            return modelType;
        }

        public void setModelType(int modelType) {
            this.modelType = modelType;
        }

        public int getErpType() {
            return erpType;
        }

        public void setErpType(int erpType) {
            this.erpType = erpType;
        }
    }
}
