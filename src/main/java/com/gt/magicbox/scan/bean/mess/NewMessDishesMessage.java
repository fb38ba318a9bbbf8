/*
 * Carries one meal order as flat string, numeric and flag fields, plus a list of dish lines held
 * in the nested DishesListBean. No value is derived from another. totalNum and totalPrice are not
 * summed from dishesList, and each line's totalFee and actualFee are not computed from dishesPrice
 * and dishesNum, so they match only as far as whoever fills the object makes them. Times and dates
 * such as orderTime, haveMealDate and gmtModified stay as unparsed strings. The class does not
 * implement Serializable, so Java serialization of it fails.
 */
package com.gt.magicbox.scan.bean.mess;

import java.util.List;

public class NewMessDishesMessage {
    private String bizOrderNo;
    private String cardName;
    private String cardNum;
    private String dineMode;
    private String dineSettingBeginTime;
    private String dineSettingEndTime;
    private String dineSettingName;
    private String gmtModified;
    private String haveMealDate;
    /**
     * id and appraisalId are independent longs, both 0 until set.
     */
    private long id;
    private long appraisalId;
    /**
     * The field keeps the is prefix, so its accessors are getIsShow and setIsShow rather than
     * isShow; it defaults to false.
     */
    private boolean isShow;
    private String orderState;
    private String orderTime;
    private String payType;
    private int totalNum;
    private double totalPrice;

    /**
     * Null until setDishesList. The getter returns the stored reference, so a caller that adds or
     * removes lines changes this order's list directly.
     */
    private List<DishesListBean> dishesList;

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getAppraisalId() {
        return appraisalId;
    }

    public void setAppraisalId(long appraisalId) {
        this.appraisalId = appraisalId;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public String getBizOrderNo() {
        return bizOrderNo;
    }

    public void setBizOrderNo(String bizOrderNo) {
        this.bizOrderNo = bizOrderNo;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public String getCardNum() {
        return cardNum;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public String getDineMode() {
        return dineMode;
    }

    public void setDineMode(String dineMode) {
        this.dineMode = dineMode;
    }

    public String getDineSettingBeginTime() {
        return dineSettingBeginTime;
    }

    public void setDineSettingBeginTime(String dineSettingBeginTime) {
        this.dineSettingBeginTime = dineSettingBeginTime;
    }

    public String getDineSettingEndTime() {
        return dineSettingEndTime;
    }

    public void setDineSettingEndTime(String dineSettingEndTime) {
        this.dineSettingEndTime = dineSettingEndTime;
    }

    public String getDineSettingName() {
        return dineSettingName;
    }

    public void setDineSettingName(String dineSettingName) {
        this.dineSettingName = dineSettingName;
    }

    public String getGmtModified() {
        return gmtModified;
    }

    public void setGmtModified(String gmtModified) {
        this.gmtModified = gmtModified;
    }

    public String getHaveMealDate() {
        return haveMealDate;
    }

    public void setHaveMealDate(String haveMealDate) {
        this.haveMealDate = haveMealDate;
    }

    public String getOrderState() {
        return orderState;
    }

    public void setOrderState(String orderState) {
        this.orderState = orderState;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public List<DishesListBean> getDishesList() {
        return dishesList;
    }

    public void setDishesList(List<DishesListBean> dishesList) {
        this.dishesList = dishesList;
    }

    public boolean getIsShow() {
        return isShow;
    }

    public void setIsShow(boolean show) {
        isShow = show;
    }

    /**
     * Static nested class, so instances need no enclosing NewMessDishesMessage. Each one describes
     * one dish line. refType is a bare int code whose values are not defined here.
     */
    public static class DishesListBean {
        private double actualFee;
        private int dishesNum;
        private double dishesPrice;
        private long dishesRId;
        private String refName;
        private int refType;
        /**
         * The setters are independent: with dishesPrice 12.0 and dishesNum 2, totalFee stays 0.0,
         * not 24.0, until setTotalFee is called.
         */
        private double totalFee;

        public double getActualFee() {
            return actualFee;
        }

        public void setActualFee(double actualFee) {
            this.actualFee = actualFee;
        }

        public double getDishesPrice() {
            return dishesPrice;
        }

        public void setDishesPrice(double dishesPrice) {
            this.dishesPrice = dishesPrice;
        }

        public double getTotalFee() {
            return totalFee;
        }

        public void setTotalFee(double totalFee) {
            this.totalFee = totalFee;
        }

        public long getDishesRId() {
            return dishesRId;
        }

        public void setDishesRId(long dishesRId) {
            this.dishesRId = dishesRId;
        }

        public String getRefName() {
            return refName;
        }

        public void setRefName(String refName) {
            this.refName = refName;
        }

        public int getDishesNum() {
            return dishesNum;
        }

        public void setDishesNum(int dishesNum) {
            this.dishesNum = dishesNum;
        }

        public int getRefType() {
            return refType;
        }

        public void setRefType(int refType) {
            this.refType = refType;
        }
    }
}
