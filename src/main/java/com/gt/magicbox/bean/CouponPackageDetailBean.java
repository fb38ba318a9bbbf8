/*
 * Holds one coupon package's detail as private fields with plain getters and setters, plus a list
 * of the coupons the package contains, each an instance of the nested static class. No method
 * validates, converts or derives anything, so every flag, limit and amount comes back exactly as
 * it was set. The list getter returns the very reference that was stored, so changes made through
 * it show up in this object.
 */
package com.gt.magicbox.bean;

import java.util.List;

/**
 * @Description: 卡券包详情bean
 */
public class CouponPackageDetailBean {
    /**
     * Kept as text. Nothing here parses it, so its format is whatever the setter received.
     */
    private String endTime;
    private long pgId; // 卡包id
    private String pgName; // 卡包名称
    private int inventoryCnt; // 剩余套数
    private int receiveNum; // 已出套数 (套数)
    private int receiveUserNum; // 已出卡券人数 (人数)
    /**
     * An int rather than a boolean. The setter accepts any value, but only the documented 0 and 1
     * carry meaning, and an unset field reads 0.
     */
    private int isBuy; // 是否购买 0:否 1:是
    /**
     * A plain double. Nothing here rounds or formats it, so display formatting is left to callers.
     */
    private double sellMoney; // 售卖金额
    /**
     * Because 0 means unlimited, a limit check has to handle 0 before comparing. For example, a
     * limit of 2 blocks a third set, while a limit of 0 never blocks.
     */
    private int receiveLimit; // 每人限领套数 0为不限次
    private String receiveCouponUrl; // 卡包出售情况url地址
    private int synERP; // 同步ERP 0：否 1：是
    private int isSendCheck; //是否需要领取人核销  0:否 1:是
    /**
     * Null until setDuofenCardContainVOList is called, so readers must handle both null and an
     * empty list.
     */
    private List<DuofenCardContainVOListBean> duofenCardContainVOList;

    public int getIsSendCheck() {
        return isSendCheck;
    }

    public void setIsSendCheck(int isSendCheck) {
        this.isSendCheck = isSendCheck;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public long getPgId() {
        return pgId;
    }

    public void setPgId(long pgId) {
        this.pgId = pgId;
    }

    public String getPgName() {
        return pgName;
    }

    public void setPgName(String pgName) {
        this.pgName = pgName;
    }

    public int getInventoryCnt() {
        return inventoryCnt;
    }

    public void setInventoryCnt(int inventoryCnt) {
        this.inventoryCnt = inventoryCnt;
    }

    public int getReceiveNum() {
        return receiveNum;
    }

    public void setReceiveNum(int receiveNum) {
        this.receiveNum = receiveNum;
    }

    public int getReceiveUserNum() {
        return receiveUserNum;
    }

    public void setReceiveUserNum(int receiveUserNum) {
        this.receiveUserNum = receiveUserNum;
    }

    public int getIsBuy() {
        return isBuy;
    }

    public void setIsBuy(int isBuy) {
        this.isBuy = isBuy;
    }

    public double getSellMoney() {
        return sellMoney;
    }

    public void setSellMoney(double sellMoney) {
        this.sellMoney = sellMoney;
    }

    public int getReceiveLimit() {
        return receiveLimit;
    }

    public void setReceiveLimit(int receiveLimit) {
        this.receiveLimit = receiveLimit;
    }

    public String getReceiveCouponUrl() {
        return receiveCouponUrl;
    }

    public void setReceiveCouponUrl(String receiveCouponUrl) {
        this.receiveCouponUrl = receiveCouponUrl;
    }

    public int getSynERP() {
        return synERP;
    }

    public void setSynERP(int synERP) {
        this.synERP = synERP;
    }

    public List<DuofenCardContainVOListBean> getDuofenCardContainVOList() {
        return duofenCardContainVOList;
    }

    public void setDuofenCardContainVOList(List<DuofenCardContainVOListBean> duofenCardContainVOList) {
        this.duofenCardContainVOList = duofenCardContainVOList;
    }

    /**
     * One coupon inside the package. The class stores every amount field whatever the coupon kind,
     * so the reader has to pick the ones that apply.
     */
    public static class DuofenCardContainVOListBean {
        /**
         * Selects which amounts matter. Type 1 uses cashLeastCost and reduceCost, so 100 and 10
         * mean 10 off a spend of 100. Type 2 uses discount. Nothing here clears the unused fields.
         */
        private int cardType; // 卡卷类型 1代金券 2折扣券
        private long id; // 卡券id
        private int num; // 卡券数量
        private double cashLeastCost; // 代金券满减条件
        private double reduceCost; // 代金券满减金额
        private double discount; // 折扣券打折额度
        /**
         * useType and useScene are coded independently, and nothing here keeps the two consistent.
         */
        private int useType; // 使用类型 0在线 1线下
        private int useScene; // 0线上和线下 1仅线上 2仅线下
        private String title; // 券名称
        /**
         * This is separate from the outer package's receiveLimit. Nothing here relates the two
         * values.
         */
        private int receiveLimit;
        /**
         * Stored as given, with no format check.
         */
        private String color;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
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

        public int getUseScene() {
            return useScene;
        }

        public void setUseScene(int useScene) {
            this.useScene = useScene;
        }

        public double getDiscount() {
            return discount;
        }

        public void setDiscount(double discount) {
            this.discount = discount;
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

        public int getReceiveLimit() {
            return receiveLimit;
        }

        public void setReceiveLimit(int receiveLimit) {
            this.receiveLimit = receiveLimit;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }
    }
}
