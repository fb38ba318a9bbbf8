/*
 * Carries one coupon or card as a plain bean. Every field is private, and each getter and setter
 * returns or stores the value unchanged. The coded int fields such as limit, cardType, isBuy,
 * useType and isSendCheck get no range check, so any int passes through the setters. Money values
 * such as buyMoney, cashLeastCost and reduceCost are held as doubles and are never computed on
 * here.
 */
package com.gt.magicbox.bean;

public class CouponItemBean {
    private String couponUrl;
    /**
     * 使用限制 00 每天限制 01每周限制 03每月限制
     */
    private int limit = 0;
    /**
     * Kept as text; the bean never parses or formats it.
     */
    private String time;
    private long id;
    private double buyMoney;


    private long busId;

    /**
     * 卡券类型 1 商家发放优惠券 2 预售代金券 3 次卡 4礼品卡 5 折扣卡 6会员卡 7 计次卡 8优惠券
     */
    private int cardType;
    private double cashLeastCost;
    private String color;
    private double discount;

    /**
     * 0 未购买 1已购买
     */
    private int isBuy;

    private long publishId;
    private double reduceCost;
    private String title;

    /**
     * 卡片使用场景 卡券所关联的门店信息
     */
    private String useSceneStr;
    /**
     * 卡券所属门店卡使用限时信息
     */
    private String useLimitStr;
    private int useScene;// 卡券使用类型
    /** 0次卡1次卡+商品 2商家可用 3系统可用 */
    private int useType;

    private String gift;
    private String editedShareUrl;


    //优惠券是否可甩单 0：不可以，1：可以
    private int isSendCheck;

    /**
     * Returns the raw int code, so callers compare it with 1 rather than treating it as a boolean.
     */
    public int getIsSendCheck() {
        return isSendCheck;
    }

    public void setIsSendCheck(int isSendCheck) {
        this.isSendCheck = isSendCheck;
    }

    public String getCouponUrl() {
        return couponUrl;
    }

    public void setCouponUrl(String couponUrl) {
        this.couponUrl = couponUrl;
    }

    public int getLimit() {
        return limit;
    }

    /**
     * Stores the value read back by getLimit.
     */
    public void setLimt(int limit) {
        this.limit = limit;
    }

    public long getBusId() {
        return busId;
    }

    public void setBusId(long busId) {
        this.busId = busId;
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

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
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

    public double getBuyMoney() {
        return buyMoney;
    }

    public void setBuyMoney(double buyMoney) {
        this.buyMoney = buyMoney;
    }

    public long getPublishId() {
        return publishId;
    }

    public void setPublishId(long publishId) {
        this.publishId = publishId;
    }

    public double getReduceCost() {
        return reduceCost;
    }

    public void setReduceCost(double reduceCost) {
        this.reduceCost = reduceCost;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getUseScene() {
        return useScene;
    }

    public void setUseScene(int useScene) {
        this.useScene = useScene;
    }

    public int getUseType() {
        return useType;
    }

    public void setUseType(int useType) {
        this.useType = useType;
    }

    public String getGift() {
        return gift;
    }

    public void setGift(String gift) {
        this.gift = gift;
    }

    public String getEditedShareUrl() {
        return editedShareUrl;
    }

    public void setEditedShareUrl(String editedShareUrl) {
        this.editedShareUrl = editedShareUrl;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getUseSceneStr() {
        return useSceneStr;
    }

    public void setUseSceneStr(String useSceneStr) {
        this.useSceneStr = useSceneStr;
    }

    public String getUseLimitStr() {
        return useLimitStr;
    }

    public void setUseLimitStr(String useLimitStr) {
        this.useLimitStr = useLimitStr;
    }
}
