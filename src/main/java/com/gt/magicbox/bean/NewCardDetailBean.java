/*
 * Holds the detail of one card record as private fields with getters and setters, plus a list of
 * ProductOutVOBean entries. No method computes, validates or links values: each setter stores its
 * argument and each getter returns it. Unlike MemberNfcBean and MessageVoiceBean, neither this
 * class nor its nested class implements Serializable, so instances cannot be written through Java
 * object streams.
 */
package com.gt.magicbox.bean;

import java.util.List;

public class NewCardDetailBean {

    /**
     * availableHours, beginTimestamp and endTimestamp are Strings, so any time arithmetic needs
     * the caller to parse them first. This class neither parses them nor checks that begin comes
     * before end.
     */
    private String availableHours;
    private String beginTimestamp;
    private String endTimestamp;
    private int addUser;
    /**
     * addUseNumber is the only boxed Integer field, so it stays null when never set while every
     * int field beside it reads 0. A caller that unboxes getAddUseNumber into an int gets a
     * NullPointerException when it is null.
     */
    private Integer addUseNumber;
    private long busId;
    /**
     * buyMoney, cashLeastCost, discount and reduceCost are doubles, holding fractional values in
     * binary floating point. Exact equality tests on them can fail after arithmetic.
     */
    private double buyMoney;
    /**
     * The many int fields from here on, such as canGiveFriend, canShare, isBuy and isOwnUse, are
     * plain numeric codes. Nothing in the class limits them to 0 and 1 or to any other set.
     */
    private int canGiveFriend;
    private int canShare;
    private int cardType;
    private double cashLeastCost;
    private String color;
    private int deliveryType;
    private double discount;
    private int exchangeType;
    private int fixedBeginTerm;
    private int fixedTerm;
    private String gift;
    private int holidays;
    /**
     * id and busId are longs, so they default to 0 rather than null when absent. Here, 0 cannot be
     * told apart from a real id of 0.
     */
    private long id;
    private int isBuy;
    private int isOwnUse;
    private int isReceiveNum;
    private int isRecommend;
    private int isRecovery;
    /**
     * limitNum, number, receiveLimit, receiveNumber and usedNumber are independent ints. The class
     * keeps no relation between them; for example, usedNumber is not held at or below number.
     */
    private int limitNum;
    private int limitType;
    private int number;
    private int otherTime;
    /**
     * otherTimeSet, week and gift are free-form Strings stored without parsing.
     */
    private String otherTimeSet;
    private String receiveCouponUrl;
    /**
     * storeOutVO is typed String, while productOutVO below is a typed list. Whatever structure the
     * store data has therefore stays as text for the caller to interpret.
     */
    private String storeOutVO;
    private int receiveLimit;
    private double reduceCost;
    private int receiveNumber;
    private String title;
    private int type;
    private int useScene;
    private int useTime;
    private int useType;
    private int usedNumber;
    private String week;
    private int isSendCheck;
    private int synERP;
    /**
     * productOutVO is null until set, and getProductOutVO returns the stored list itself. Changes
     * made through the returned list show up in this bean.
     */
    private List<ProductOutVOBean> productOutVO;

    public int getIsSendCheck() {
        return isSendCheck;
    }

    public void setIsSendCheck(int isSendCheck) {
        this.isSendCheck = isSendCheck;
    }

    /**
     * synERP keeps its upper-case ending in getSynERP and setSynERP, so a by-name property mapping
     * derives the name synERP from them.
     */
    public int getSynERP() {
        return synERP;
    }

    public void setSynERP(int synERP) {
        this.synERP = synERP;
    }

    public String getAvailableHours() {
        return availableHours;
    }

    public void setAvailableHours(String availableHours) {
        this.availableHours = availableHours;
    }

    public String getBeginTimestamp() {
        return beginTimestamp;
    }

    public void setBeginTimestamp(String beginTimestamp) {
        this.beginTimestamp = beginTimestamp;
    }

    public String getEndTimestamp() {
        return endTimestamp;
    }

    public void setEndTimestamp(String endTimestamp) {
        this.endTimestamp = endTimestamp;
    }

    public int getAddUser() {
        return addUser;
    }

    public void setAddUser(int addUser) {
        this.addUser = addUser;
    }

    public long getBusId() {
        return busId;
    }

    public void setBusId(long busId) {
        this.busId = busId;
    }

    public double getBuyMoney() {
        return buyMoney;
    }

    public void setBuyMoney(double buyMoney) {
        this.buyMoney = buyMoney;
    }

    public int getCanGiveFriend() {
        return canGiveFriend;
    }

    public void setCanGiveFriend(int canGiveFriend) {
        this.canGiveFriend = canGiveFriend;
    }

    public int getCanShare() {
        return canShare;
    }

    public void setCanShare(int canShare) {
        this.canShare = canShare;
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

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public int getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(int deliveryType) {
        this.deliveryType = deliveryType;
    }

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public int getExchangeType() {
        return exchangeType;
    }

    public void setExchangeType(int exchangeType) {
        this.exchangeType = exchangeType;
    }

    public int getFixedBeginTerm() {
        return fixedBeginTerm;
    }

    public void setFixedBeginTerm(int fixedBeginTerm) {
        this.fixedBeginTerm = fixedBeginTerm;
    }

    public int getFixedTerm() {
        return fixedTerm;
    }

    public void setFixedTerm(int fixedTerm) {
        this.fixedTerm = fixedTerm;
    }

    public String getGift() {
        return gift;
    }

    public void setGift(String gift) {
        this.gift = gift;
    }

    public int getHolidays() {
        return holidays;
    }

    public void setHolidays(int holidays) {
        this.holidays = holidays;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getIsBuy() {
        return isBuy;
    }

    public void setIsBuy(int isBuy) {
        this.isBuy = isBuy;
    }

    public int getIsOwnUse() {
        return isOwnUse;
    }

    public void setIsOwnUse(int isOwnUse) {
        this.isOwnUse = isOwnUse;
    }

    public int getIsReceiveNum() {
        return isReceiveNum;
    }

    public void setIsReceiveNum(int isReceiveNum) {
        this.isReceiveNum = isReceiveNum;
    }

    public int getIsRecommend() {
        return isRecommend;
    }

    public void setIsRecommend(int isRecommend) {
        this.isRecommend = isRecommend;
    }

    public int getIsRecovery() {
        return isRecovery;
    }

    public void setIsRecovery(int isRecovery) {
        this.isRecovery = isRecovery;
    }

    public int getLimitNum() {
        return limitNum;
    }

    public void setLimitNum(int limitNum) {
        this.limitNum = limitNum;
    }

    public int getLimitType() {
        return limitType;
    }

    public void setLimitType(int limitType) {
        this.limitType = limitType;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getOtherTime() {
        return otherTime;
    }

    public void setOtherTime(int otherTime) {
        this.otherTime = otherTime;
    }

    public String getOtherTimeSet() {
        return otherTimeSet;
    }

    public void setOtherTimeSet(String otherTimeSet) {
        this.otherTimeSet = otherTimeSet;
    }

    public String getReceiveCouponUrl() {
        return receiveCouponUrl;
    }

    public void setReceiveCouponUrl(String receiveCouponUrl) {
        this.receiveCouponUrl = receiveCouponUrl;
    }

    public String getStoreOutVO() {
        return storeOutVO;
    }

    public void setStoreOutVO(String storeOutVO) {
        this.storeOutVO = storeOutVO;
    }

    public int getReceiveLimit() {
        return receiveLimit;
    }

    public void setReceiveLimit(int receiveLimit) {
        this.receiveLimit = receiveLimit;
    }

    public double getReduceCost() {
        return reduceCost;
    }

    public void setReduceCost(double reduceCost) {
        this.reduceCost = reduceCost;
    }

    public int getReceiveNumber() {
        return receiveNumber;
    }

    public void setReceiveNumber(int receiveNumber) {
        this.receiveNumber = receiveNumber;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getUseScene() {
        return useScene;
    }

    public void setUseScene(int useScene) {
        this.useScene = useScene;
    }

    public int getUseTime() {
        return useTime;
    }

    public void setUseTime(int useTime) {
        this.useTime = useTime;
    }

    public int getUseType() {
        return useType;
    }

    public void setUseType(int useType) {
        this.useType = useType;
    }

    public int getUsedNumber() {
        return usedNumber;
    }

    public void setUsedNumber(int usedNumber) {
        this.usedNumber = usedNumber;
    }

    public Integer getAddUseNumber() {
        return addUseNumber;
    }

    public void setAddUseNumber(Integer addUseNumber) {
        this.addUseNumber = addUseNumber;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public List<ProductOutVOBean> getProductOutVO() {
        return productOutVO;
    }

    public void setProductOutVO(List<ProductOutVOBean> productOutVO) {
        this.productOutVO = productOutVO;
    }

    /**
     * Static nested type for the entries of productOutVO. Being static, it can be created without
     * an outer NewCardDetailBean and holds no reference to one.
     */
    public static class ProductOutVOBean {

        private long busId;
        /**
         * id and busId here are longs while memberCouponId is an int, so a value outside the int
         * range cannot be stored in memberCouponId.
         */
        private long id;
        private int memberCouponId;
        private String shopName;
        /**
         * shop_id, image_url and pro_name keep their underscores in the accessor names, so any
         * by-name mapping sees those exact forms. Renaming a field or an accessor changes the
         * mapped name.
         */
        private String shop_id;
        private String image_url;
        private String pro_name;
        /**
         * stockTotal is a String rather than a number. It must be parsed before any numeric
         * comparison or arithmetic, and a non-numeric value is stored without complaint.
         */
        private String stockTotal;
        /**
         * pro_price is a double and carries the same floating-point rounding as the amounts on the
         * outer class.
         */
        private double pro_price;

        public long getBusId() {
            return busId;
        }

        public void setBusId(long busId) {
            this.busId = busId;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public int getMemberCouponId() {
            return memberCouponId;
        }

        public void setMemberCouponId(int memberCouponId) {
            this.memberCouponId = memberCouponId;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getShop_id() {
            return shop_id;
        }

        public void setShop_id(String shop_id) {
            this.shop_id = shop_id;
        }

        public String getImage_url() {
            return image_url;
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }

        public String getPro_name() {
            return pro_name;
        }

        public void setPro_name(String pro_name) {
            this.pro_name = pro_name;
        }

        public String getStockTotal() {
            return stockTotal;
        }

        public void setStockTotal(String stockTotal) {
            this.stockTotal = stockTotal;
        }

        public double getPro_price() {
            return pro_price;
        }

        public void setPro_price(double pro_price) {
            this.pro_price = pro_price;
        }
    }
}
