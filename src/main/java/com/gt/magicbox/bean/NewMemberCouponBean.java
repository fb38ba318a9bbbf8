/*
 * Holds one member's card values together with the coupons offered to that member, as private
 * fields behind getter/setter pairs that store and return values with no checks or conversion. The
 * outer class keeps the member fields and a commonCoupon list of CommonCouponBean. Each coupon
 * keeps its own fields plus a list of AvailableHoursByIosBean start/end pairs, so the data nests
 * three levels deep. All three classes implement Serializable, so a filled member bean can go
 * through Java serialization as one object graph. Until a setter runs, numeric fields read 0 and
 * String and List fields read null.
 */
package com.gt.magicbox.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Because it implements Serializable without declaring a serialVersionUID, the JVM derives the
 * stream id from the class shape. Adding, removing or retyping a field or method therefore makes
 * instances serialized earlier fail to read back, with InvalidClassException.
 */
public class NewMemberCouponBean implements Serializable {
    private String gradeName;
    private int memberDate;
    /**
     * jifenStartMoney is a double here and in NewMemberDetailBean, unlike fenbiStartMoney, whose
     * type differs between the two beans.
     */
    private double jifenStartMoney;

    public int getMemberDate() {
        return memberDate;
    }

    public void setMemberDate(int memberDate) {
        this.memberDate = memberDate;
    }

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public double getJifenStartMoney() {
        return jifenStartMoney;
    }

    public void setJifenStartMoney(double jifenStartMoney) {
        this.jifenStartMoney = jifenStartMoney;
    }

    public int getFenbiStartMoney() {
        return fenbiStartMoney;
    }

    public void setFenbiStartMoney(int fenbiStartMoney) {
        this.fenbiStartMoney = fenbiStartMoney;
    }

    /**
     * fenbiStartMoney is an int here, while NewMemberDetailBean holds the same-named value as a
     * double. Copying across needs an explicit cast that drops the fraction, so 12.5 becomes 12.
     * Declaring the field below its accessors has no effect, since Java allows fields anywhere in
     * the class body.
     */
    private int fenbiStartMoney;
    private int ctId;
    private String nickName;
    private double fans_currency;
    private double discount;
    private String ctName;
    private String cardNo;
    /**
     * frequency is an int here but a double in NewMemberDetailBean, so moving a value from that
     * bean into this one needs a narrowing cast that truncates toward zero: 3.9 becomes 3.
     */
    private int frequency;
    private double fenbiRatio;
    private double jifenMoeny;
    private double money;
    private String phone;
    private double jifenRatio;
    /**
     * integral is an int here but a double in NewMemberDetailBean. The same truncating cast
     * applies when copying between them, and a double beyond the int range clamps to
     * Integer.MAX_VALUE or Integer.MIN_VALUE.
     */
    private int integral;
    private int cardId;
    private double fenbiMoeny;
    private int dengji;
    private int memberId;
    /**
     * Stays null, not an empty list, until setCommonCoupon runs, so callers must check for null
     * before iterating. Serializing this bean also serializes the list and every coupon in it,
     * which works only while the List implementation itself is Serializable.
     */
    private List<CommonCouponBean> commonCoupon;


    public int getCtId() {
        return ctId;
    }

    public void setCtId(int ctId) {
        this.ctId = ctId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public double getFans_currency() {
        return fans_currency;
    }

    public void setFans_currency(double fans_currency) {
        this.fans_currency = fans_currency;
    }

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public String getCtName() {
        return ctName;
    }

    public void setCtName(String ctName) {
        this.ctName = ctName;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public int getFrequency() {
        return frequency;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    public double getFenbiRatio() {
        return fenbiRatio;
    }

    public void setFenbiRatio(double fenbiRatio) {
        this.fenbiRatio = fenbiRatio;
    }

    public double getJifenMoeny() {
        return jifenMoeny;
    }

    public void setJifenMoeny(double jifenMoeny) {
        this.jifenMoeny = jifenMoeny;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public double getJifenRatio() {
        return jifenRatio;
    }

    public void setJifenRatio(double jifenRatio) {
        this.jifenRatio = jifenRatio;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public int getCardId() {
        return cardId;
    }

    public void setCardId(int cardId) {
        this.cardId = cardId;
    }

    public double getFenbiMoeny() {
        return fenbiMoeny;
    }

    public void setFenbiMoeny(double fenbiMoeny) {
        this.fenbiMoeny = fenbiMoeny;
    }

    public int getDengji() {
        return dengji;
    }

    public void setDengji(int dengji) {
        this.dengji = dengji;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    /**
     * Returns the stored list itself, so adding or removing elements through the returned
     * reference changes this bean's coupons.
     */
    public List<CommonCouponBean> getCommonCoupon() {
        return commonCoupon;
    }

    /**
     * Stores the caller's list reference without copying it. The caller and this bean then share
     * one list, and later changes on either side show through both.
     */
    public void setCommonCoupon(List<CommonCouponBean> commonCoupon) {
        this.commonCoupon = commonCoupon;
    }


    /**
     * Being a static nested class, each coupon carries no hidden reference to a
     * NewMemberCouponBean. It can be created on its own, and serializing it writes only its own
     * fields and its hours list, not the member data.
     */
    public static class CommonCouponBean implements Serializable{
        private int isBuy;
        private int isRecommend;
        private int addUser;
        private double discount;
        private int isJifen;
        private int isDiscount;
        private int couponId;
        private String title;
        private int useType;
        private double buyMoney;
        private int isReceiveNum;
        private int publishId;
        private int number;
        private double cashLeastCost;
        private double reduceCost;
        /**
         * Declared as Object, so it holds whatever value is set, of any type. toString prints it
         * through string concatenation, so null appears as "null". Serializing the coupon throws
         * NotSerializableException if the value held is not itself Serializable.
         */
        private Object giftBuyMoney;
        private int receiveCount;
        /**
         * startTime and endTime are plain longs with no check between them, so nothing here
         * ensures that startTime is at most endTime.
         */
        private long startTime;
        private double fenbi;
        private int flow;
        private long busId;
        private int limitNum;
        private int forbidden;
        private int cardType;
        private long storeId;
        private int limitType;
        private String code;
        private double money;
        private int getType;
        private int jifen;
        private int isFenbi;
        private long endTime;
        private String useRemark;
        /**
         * Null until set. Each element is an AvailableHoursByIosBean, which implements
         * Serializable, so the list does not block serialization of the coupon.
         */
        private List<AvailableHoursByIosBean> availableHoursByIos;

        /**
         * Builds a one-line dump by concatenating the fields in declaration order. title and code
         * are wrapped in single quotes, so a title of A prints as title='A' and a null one as
         * title='null'. code appears under the label CODE, and useRemark and availableHoursByIos
         * do not appear at all, so a field added to the class shows up here only if it is added to
         * this chain too.
         */
        @Override
        public String toString() {
            return "CommonCouponBean{" +
                    "isBuy=" + isBuy +
                    ", isRecommend=" + isRecommend +
                    ", addUser=" + addUser +
                    ", discount=" + discount +
                    ", isJifen=" + isJifen +
                    ", isDiscount=" + isDiscount +
                    ", couponId=" + couponId +
                    ", title='" + title + '\'' +
                    ", useType=" + useType +
                    ", buyMoney=" + buyMoney +
                    ", isReceiveNum=" + isReceiveNum +
                    ", publishId=" + publishId +
                    ", number=" + number +
                    ", cashLeastCost=" + cashLeastCost +
                    ", reduceCost=" + reduceCost +
                    ", giftBuyMoney=" + giftBuyMoney +
                    ", receiveCount=" + receiveCount +
                    ", startTime=" + startTime +
                    ", fenbi=" + fenbi +
                    ", flow=" + flow +
                    ", busId=" + busId +
                    ", limitNum=" + limitNum +
                    ", forbidden=" + forbidden +
                    ", cardType=" + cardType +
                    ", storeId=" + storeId +
                    ", limitType=" + limitType +
                    ", CODE='" + code + '\'' +
                    ", money=" + money +
                    ", getType=" + getType +
                    ", jifen=" + jifen +
                    ", isFenbi=" + isFenbi +
                    ", endTime=" + endTime +
                    '}';
        }

        public String getUseRemark() {
            return useRemark;
        }

        public void setUseRemark(String useRemark) {
            this.useRemark = useRemark;
        }

        public int getIsBuy() {
            return isBuy;
        }

        public void setIsBuy(int isBuy) {
            this.isBuy = isBuy;
        }

        public int getIsRecommend() {
            return isRecommend;
        }

        public void setIsRecommend(int isRecommend) {
            this.isRecommend = isRecommend;
        }

        public int getAddUser() {
            return addUser;
        }

        public void setAddUser(int addUser) {
            this.addUser = addUser;
        }

        public double getDiscount() {
            return discount;
        }

        public void setDiscount(double discount) {
            this.discount = discount;
        }

        public int getIsJifen() {
            return isJifen;
        }

        public void setIsJifen(int isJifen) {
            this.isJifen = isJifen;
        }

        public int getIsDiscount() {
            return isDiscount;
        }

        public void setIsDiscount(int isDiscount) {
            this.isDiscount = isDiscount;
        }

        public int getCouponId() {
            return couponId;
        }

        public void setCouponId(int couponId) {
            this.couponId = couponId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getUseType() {
            return useType;
        }

        public void setUseType(int useType) {
            this.useType = useType;
        }

        public double getBuyMoney() {
            return buyMoney;
        }

        public void setBuyMoney(double buyMoney) {
            this.buyMoney = buyMoney;
        }

        public int getIsReceiveNum() {
            return isReceiveNum;
        }

        public void setIsReceiveNum(int isReceiveNum) {
            this.isReceiveNum = isReceiveNum;
        }

        public int getPublishId() {
            return publishId;
        }

        public void setPublishId(int publishId) {
            this.publishId = publishId;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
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

        public Object getGiftBuyMoney() {
            return giftBuyMoney;
        }

        public void setGiftBuyMoney(Object giftBuyMoney) {
            this.giftBuyMoney = giftBuyMoney;
        }

        public int getReceiveCount() {
            return receiveCount;
        }

        public void setReceiveCount(int receiveCount) {
            this.receiveCount = receiveCount;
        }

        public long getStartTime() {
            return startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public double getFenbi() {
            return fenbi;
        }

        public void setFenbi(double fenbi) {
            this.fenbi = fenbi;
        }

        public int getFlow() {
            return flow;
        }

        public void setFlow(int flow) {
            this.flow = flow;
        }

        public long getBusId() {
            return busId;
        }

        public void setBusId(long busId) {
            this.busId = busId;
        }

        public int getLimitNum() {
            return limitNum;
        }

        public void setLimitNum(int limitNum) {
            this.limitNum = limitNum;
        }

        public int getForbidden() {
            return forbidden;
        }

        public void setForbidden(int forbidden) {
            this.forbidden = forbidden;
        }

        public int getCardType() {
            return cardType;
        }

        public void setCardType(int cardType) {
            this.cardType = cardType;
        }

        public long getStoreId() {
            return storeId;
        }

        public void setStoreId(long storeId) {
            this.storeId = storeId;
        }

        public int getLimitType() {
            return limitType;
        }

        public void setLimitType(int limitType) {
            this.limitType = limitType;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public double getMoney() {
            return money;
        }

        public void setMoney(double money) {
            this.money = money;
        }

        public int getGetType() {
            return getType;
        }

        public void setGetType(int getType) {
            this.getType = getType;
        }

        public int getJifen() {
            return jifen;
        }

        public void setJifen(int jifen) {
            this.jifen = jifen;
        }

        public int getIsFenbi() {
            return isFenbi;
        }

        public void setIsFenbi(int isFenbi) {
            this.isFenbi = isFenbi;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public List<AvailableHoursByIosBean> getAvailableHoursByIos() {
            return availableHoursByIos;
        }

        public void setAvailableHoursByIos(List<AvailableHoursByIosBean> availableHoursByIos) {
            this.availableHoursByIos = availableHoursByIos;
        }

        /**
         * Keeps startHour and endHour as Strings with no parsing or checking. Nothing here fixes
         * their format or ensures that startHour comes before endHour; any comparison must parse
         * them first. It implements Serializable so that coupon lists holding it can be
         * serialized.
         */
        public static class AvailableHoursByIosBean implements Serializable {
            private String endHour;
            private String startHour;

            public String getEndHour() {
                return endHour;
            }

            public void setEndHour(String endHour) {
                this.endHour = endHour;
            }

            public String getStartHour() {
                return startHour;
            }

            public void setStartHour(String startHour) {
                this.startHour = startHour;
            }
        }
    }
}
