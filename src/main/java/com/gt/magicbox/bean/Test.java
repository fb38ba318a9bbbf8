/*
 * Holds one record of ids, names, dates, amounts, ratios and coupons, read and written only
 * through plain getters and setters with no logic. The record carries a list of CommonCouponBean.
 * Each coupon in turn carries a list of AvailableHoursByIosBean start and end hour pairs, beside a
 * separate availableHours string, so the data nests three levels deep. Lists are stored and
 * returned as the same references, never copied, and any field not set keeps its Java default.
 */
package com.gt.magicbox.bean;

import java.util.List;

/**
 * Every field is private and starts at its Java default, 0 for numbers and null for strings and
 * lists, until its setter is called.
 */
public class Test {

    private int ctId;
    private String nickName;
    private int sex;
    /**
     * receiveDate and subscribeDate are long, while memberDate below is an int, so memberDate tops
     * out at 2,147,483,647.
     */
    private long receiveDate;
    private String ctName;
    private long subscribeDate;
    private double money;
    private String phone;
    private int cardId;
    /**
     * Null until setCommonCoupon is called; the getter hands back this same list, so edits made
     * through it change this object.
     */
    private List<CommonCouponBean> commonCoupon;
    /**
     * Holds boxed Integer values, so an element may be null, and unboxing a null element into an
     * int throws a NullPointerException.
     */
    private List<Integer> fuCtIds;

    private int frequency;
    private int dengji;
    /**
     * Kept with its underscore; its accessors are getFans_currency and setFans_currency, so any
     * rename has to change all three together.
     */
    private double fans_currency;
    private int integral;
    private int memberId;
    private int memberDate;

    private double fuCardDiscount;
    private double fenbiMoeny;
    private String gradeName;
    private double fenbiRatio;
    private double jifenMoeny;
    private double jifenRatio;
    /**
     * jifenStartMoney is a double but fenbiStartMoney below is an int, so setFenbiStartMoney
     * accepts only whole numbers and a caller holding 2.5 must convert it first.
     */
    private double jifenStartMoney;
    private int fenbiStartMoney;

    public int getCtId() {
        return ctId;
    }

    public void setCtId(int ctId) {
        this.ctId = ctId;
    }

    public double getFans_currency() {
        return fans_currency;
    }

    public void setFans_currency(double fans_currency) {
        this.fans_currency = fans_currency;
    }

    private double discount;

    private String cardNo;

    /**
     * This outer discount is separate from CommonCouponBean.discount; setting one never changes
     * the other.
     */
    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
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

    public double getFuCardDiscount() {
        return fuCardDiscount;
    }

    public void setFuCardDiscount(double fuCardDiscount) {
        this.fuCardDiscount = fuCardDiscount;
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

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public long getReceiveDate() {
        return receiveDate;
    }

    public void setReceiveDate(long receiveDate) {
        this.receiveDate = receiveDate;
    }

    public String getCtName() {
        return ctName;
    }

    public void setCtName(String ctName) {
        this.ctName = ctName;
    }

    public long getSubscribeDate() {
        return subscribeDate;
    }

    public void setSubscribeDate(long subscribeDate) {
        this.subscribeDate = subscribeDate;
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

    public int getCardId() {
        return cardId;
    }

    public void setCardId(int cardId) {
        this.cardId = cardId;
    }

    public List<CommonCouponBean> getCommonCoupon() {
        return commonCoupon;
    }

    public void setCommonCoupon(List<CommonCouponBean> commonCoupon) {
        this.commonCoupon = commonCoupon;
    }

    public List<Integer> getFuCtIds() {
        return fuCtIds;
    }

    public void setFuCtIds(List<Integer> fuCtIds) {
        this.fuCtIds = fuCtIds;
    }

    /**
     * Static nested, so coupons can be built without a Test instance; a Test holds any number of
     * them through commonCoupon.
     */
    public static class CommonCouponBean {

        private int addUser;
        private int cardType;
        private String code;
        /**
         * cashLeastCost and reduceCost are doubles stored as given; this class does no arithmetic
         * between them and does not check that either is non-negative.
         */
        private double cashLeastCost;
        private double reduceCost;
        private int getType;
        private int receiveCount;
        private long startTime;
        private String title;
        private int useType;
        /**
         * couponId is an int, while busId and storeId are long, so only the latter two can hold
         * values above 2,147,483,647.
         */
        private int couponId;
        private long busId;
        private long storeId;
        private double discount;
        private long endTime;
        /**
         * availableHours and availableHoursByIos are set independently; nothing here keeps the
         * string and the list in step, so each must be updated on its own.
         */
        private String availableHours;
        private List<AvailableHoursByIosBean> availableHoursByIos;

        public long getBusId() {
            return busId;
        }

        public void setBusId(long busId) {
            this.busId = busId;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public int getAddUser() {
            return addUser;
        }

        public void setAddUser(int addUser) {
            this.addUser = addUser;
        }

        public int getCardType() {
            return cardType;
        }

        public void setCardType(int cardType) {
            this.cardType = cardType;
        }

        public double getDiscount() {
            return discount;
        }

        public void setDiscount(double discount) {
            this.discount = discount;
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

        public long getStoreId() {
            return storeId;
        }

        public void setStoreId(long storeId) {
            this.storeId = storeId;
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

        /**
         * The field is named getType, so its getter becomes getGetType and its setter becomes
         * setGetType.
         */
        public int getGetType() {
            return getType;
        }

        public void setGetType(int getType) {
            this.getType = getType;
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

        /**
         * startTime and endTime are plain longs; no check here makes endTime come after startTime.
         */
        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public String getAvailableHours() {
            return availableHours;
        }

        public void setAvailableHours(String availableHours) {
            this.availableHours = availableHours;
        }

        /**
         * Returns the stored list itself, or null until setAvailableHoursByIos is called.
         */
        public List<AvailableHoursByIosBean> getAvailableHoursByIos() {
            return availableHoursByIos;
        }

        public void setAvailableHoursByIos(List<AvailableHoursByIosBean> availableHoursByIos) {
            this.availableHoursByIos = availableHoursByIos;
        }

        /**
         * Static nested, holding one start and end pair as text; nothing here parses or compares
         * the two strings, so any format is accepted, including an end before the start.
         */
        public static class AvailableHoursByIosBean {
            /**
             * endHour : 11:00
             * startHour : 00:00
             */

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
