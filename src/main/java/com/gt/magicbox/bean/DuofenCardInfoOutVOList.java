/*
 * Wraps a single list of card entries, and both the wrapper and the nested entry class are
 * Serializable. Serializing the wrapper also serializes the list, so the List implementation
 * stored here must itself be serializable, or writing fails with NotSerializableException. Each
 * entry stores the fields for every card kind at once. Which fields matter depends on cardType and
 * exchangeType, and nothing here checks that they fit together.
 */
package com.gt.magicbox.bean;

import java.io.Serializable;
import java.util.List;

/**
 * @Description: 发卡管理银行流水管理卡券列表 bean
 */
public class DuofenCardInfoOutVOList implements Serializable{
    /**
     * Null until set, so readers must handle both null and an empty list.
     */
    private List<DuofenCardInfoOutVOListBean> duofenCardInfoOutVOList;

    public List<DuofenCardInfoOutVOListBean> getDuofenCardInfoOutVOList() {
        return duofenCardInfoOutVOList;
    }

    public void setDuofenCardInfoOutVOList(List<DuofenCardInfoOutVOListBean> duofenCardInfoOutVOList) {
        this.duofenCardInfoOutVOList = duofenCardInfoOutVOList;
    }

    /**
     * One card entry. It is static, so it can be built and serialized without an outer instance.
     */
    public static class DuofenCardInfoOutVOListBean implements Serializable {

        /**
         * startTime and endTime are raw longs. Nothing here checks that startTime is not after
         * endTime.
         */
        private long endTime; // 有效期 限领时间
        private long startTime; // 有效期 开始时间
        private long id; // 主键id
        private long busId; // 商家id
        /**
         * Because 0 means no limit, a per-claim check has to handle 0 first. For example, a limit
         * of 3 stops a fourth item, while 0 never stops.
         */
        private int addUseNumber; // 每次限领数量 0为不限制
        /**
         * The coding is inverted, with 0 meaning top-up by another person is allowed. An unset
         * value therefore reads 0 and allows it.
         */
        private int addUser; // 代充使用标识 0:可以被代充 1:不可被代充
        /**
         * Type 1 reads cashLeastCost and reduceCost, so 50 and 5 mean 5 off a spend of 50. Type 2
         * reads discount. Nothing here clears the unused amounts.
         */
        private int cardType; // 卡券类型 1代金券 2折扣券
        private int deliveryType; // 配送类型 0全部 1到店使用 2外卖配送 3物流配送
        private double cashLeastCost; // 满减条件
        private double reduceCost; // 满减金额
        private double discount; // 折扣额度
        private String color; // 优惠券（ 代金券和 折扣券）：卡券颜色 代金券与折扣券的色值为：欢快橙#ff8533 积分券：卽兑色值为：浪漫紫 #9933cc  余额券：卽兑色值为：简约蓝#4da6ff
        private String title; // 卡券名称
        /**
         * useScene and useType are separate codings, and nothing here keeps them consistent.
         */
        private int useScene; // 线上线下使用标识 0:线上线下 1:仅线上 2:仅线下使用
        private int useType; //卡券使用类型 0:在线 1:线下

        /**
         * exchangeType and the fields after it are stored alongside the coupon amounts. Nothing
         * here ties them to a particular cardType.
         */
        private int exchangeType; // 兑换类型 0积分兑换 1金额兑换
        private double useCondition; // 使用条件
        private double limitDeduction;// 单笔交易最大抵扣金额
        private int limitUseNumber;//单笔交易最大抵扣数量
        /**
         * Only 0 and 1 are documented. receiveCount is kept separately and is not checked against
         * this value.
         */
        private int exchangeLimitType;//兑换限制 0:每天限兑 1:每个顾客限兑
        private int receiveCount;//限领次数

        /**
         * Stored as given. Nothing in this class computes or updates it.
         */
        private int type ; // 卡包卡券剩余套数
        private int fixedTerm ; // 免费表示
        private int fixedBeginTerm ; // 固定有效期
        /**
         * An unset value reads 0, meaning not bought.
         */
        private int isBuy ; // 是否已经购买标示 0:未购买 1:已购买
        /**
         * Starts as an empty string, but setUseRemark assigns whatever it receives. After
         * setUseRemark(null), the getter returns null.
         */
        private String useRemark = ""; // 用途说明

        public String getUseRemark() {
            return useRemark;
        }

        public void setUseRemark(String useRemark) {
            this.useRemark = useRemark;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public long getBusId() {
            return busId;
        }

        public void setBusId(long busId) {
            this.busId = busId;
        }

        public int getUseType() {
            return useType;
        }

        public void setUseType(int useType) {
            this.useType = useType;
        }

        public int getCardType() {
            return cardType;
        }

        public void setCardType(int cardType) {
            this.cardType = cardType;
        }

        public double getCashLeastCost() {
            return cashLeastCost;
        }

        public void setCashLeastCost(double cashLeastCost) {
            this.cashLeastCost = cashLeastCost;
        }

        public double getReduceCost() {
            return reduceCost;
        }

        public void setReduceCost(double reduceCost) {
            this.reduceCost = reduceCost;
        }

        public double getDiscount() {
            return discount;
        }

        public void setDiscount(double discount) {
            this.discount = discount;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public int getAddUser() {
            return addUser;
        }

        public void setAddUser(int addUser) {
            this.addUser = addUser;
        }

        public int getUseScene() {
            return useScene;
        }

        public void setUseScene(int useScene) {
            this.useScene = useScene;
        }

        public int getExchangeType() {
            return exchangeType;
        }

        public void setExchangeType(int exchangeType) {
            this.exchangeType = exchangeType;
        }

        public int getDeliveryType() {
            return deliveryType;
        }

        public void setDeliveryType(int deliveryType) {
            this.deliveryType = deliveryType;
        }

        public int getAddUseNumber() {
            return addUseNumber;
        }

        public void setAddUseNumber(int addUseNumber) {
            this.addUseNumber = addUseNumber;
        }

        public double getUseCondition() {
            return useCondition;
        }

        public void setUseCondition(double useCondition) {
            this.useCondition = useCondition;
        }

        public double getLimitDeduction() {
            return limitDeduction;
        }

        public void setLimitDeduction(double limitDeduction) {
            this.limitDeduction = limitDeduction;
        }

        public int getLimitUseNumber() {
            return limitUseNumber;
        }

        public void setLimitUseNumber(int limitUseNumber) {
            this.limitUseNumber = limitUseNumber;
        }

        public int getExchangeLimitType() {
            return exchangeLimitType;
        }

        public void setExchangeLimitType(int exchangeLimitType) {
            this.exchangeLimitType = exchangeLimitType;
        }

        public int getReceiveCount() {
            return receiveCount;
        }

        public void setReceiveCount(int receiveCount) {
            this.receiveCount = receiveCount;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getFixedTerm() {
            return fixedTerm;
        }

        public void setFixedTerm(int fixedTerm) {
            this.fixedTerm = fixedTerm;
        }

        public int getFixedBeginTerm() {
            return fixedBeginTerm;
        }

        public void setFixedBeginTerm(int fixedBeginTerm) {
            this.fixedBeginTerm = fixedBeginTerm;
        }

        public long getStartTime() {
            return startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public int getIsBuy() {
            return isBuy;
        }

        public void setIsBuy(int isBuy) {
            this.isBuy = isBuy;
        }
    }
}
