package com.gt.magicbox.bean;

import java.io.Serializable;

/**
 * What a member checkout used (discount card, coupon, fans coins, points) and what is left to pay; its fields are sent by name (TreeMapHelper) when the order is recorded.
 */
public class UseCouponArgBean implements Serializable {
    private int clId;
    private long createBusId;
    private int dataSource;
    private long memberId;
    private String memberName;
    private String memberPhone;
    private long cardId;
    private int couponType;
    private double couponMoney;
    private double discountMemberMoney;
    private double discountAfterMoney;
    private double discountMoney;
    private double fenbiMoney;
    private double fenbiNum;
    private double jifenMoney;
    private int jifenNum;
    private int number;
    private int jie;
    private int orderStatus;
    private double payMoney;
    private int recordType;
    private long shiftId;
    private long storeId;
    private double totalMoney;
    private int tradeType;
    private int ucType;
    private int useCoupon;
    private int useLocation;
    private int userFenbi;
    private int payType;
    private int type;
    private String orderCode;

    public void setClId(int clId) {
        this.clId = clId;
    }

    public void setCreateBusId(long createBusId) {
        this.createBusId = createBusId;
    }

    public void setDataSource(int dataSource) {
        this.dataSource = dataSource;
    }

    public void setMemberId(long memberId) {
        this.memberId = memberId;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public void setMemberPhone(String memberPhone) {
        this.memberPhone = memberPhone;
    }

    public long getCardId() {
        return cardId;
    }

    public void setCardId(long cardId) {
        this.cardId = cardId;
    }

    public void setCouponType(int couponType) {
        this.couponType = couponType;
    }

    public double getCouponMoney() {
        return couponMoney;
    }

    public void setCouponMoney(double couponMoney) {
        this.couponMoney = couponMoney;
    }

    public double getDiscountMemberMoney() {
        return discountMemberMoney;
    }

    public void setDiscountMemberMoney(double discountMemberMoney) {
        this.discountMemberMoney = discountMemberMoney;
    }

    public double getDiscountAfterMoney() {
        return discountAfterMoney;
    }

    public void setDiscountAfterMoney(double discountAfterMoney) {
        this.discountAfterMoney = discountAfterMoney;
    }

    public double getDiscountMoney() {
        return discountMoney;
    }

    public void setDiscountMoney(double discountMoney) {
        this.discountMoney = discountMoney;
    }

    public double getFenbiMoney() {
        return fenbiMoney;
    }

    public void setFenbiMoney(double fenbiMoney) {
        this.fenbiMoney = fenbiMoney;
    }

    public double getFenbiNum() {
        return fenbiNum;
    }

    public void setFenbiNum(double fenbiNum) {
        this.fenbiNum = fenbiNum;
    }

    public double getJifenMoney() {
        return jifenMoney;
    }

    public void setJifenMoney(double jifenMoney) {
        this.jifenMoney = jifenMoney;
    }

    public int getJifenNum() {
        return jifenNum;
    }

    public void setJifenNum(int jifenNum) {
        this.jifenNum = jifenNum;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setJie(int jie) {
        this.jie = jie;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setPayMoney(double payMoney) {
        this.payMoney = payMoney;
    }

    public void setRecordType(int recordType) {
        this.recordType = recordType;
    }

    public void setShiftId(long shiftId) {
        this.shiftId = shiftId;
    }

    public void setStoreId(long storeId) {
        this.storeId = storeId;
    }

    public double getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(double totalMoney) {
        this.totalMoney = totalMoney;
    }

    public void setTradeType(int tradeType) {
        this.tradeType = tradeType;
    }

    public void setUcType(int ucType) {
        this.ucType = ucType;
    }

    public int getUseCoupon() {
        return useCoupon;
    }

    public void setUseCoupon(int useCoupon) {
        this.useCoupon = useCoupon;
    }

    public void setUseLocation(int useLocation) {
        this.useLocation = useLocation;
    }

    public void setUserFenbi(int userFenbi) {
        this.userFenbi = userFenbi;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }
}
