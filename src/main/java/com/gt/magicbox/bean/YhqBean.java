/*
 * Holds one card record's data as private fields with a getter and setter each, plus two nested
 * element types for lists of date ranges and hour ranges. Setters assign without validation or
 * conversion, and the list accessors pass the same list reference in and out rather than a copy.
 * Only two methods compute anything: otherTimeSetIsNull and availableHoursIsNull. Each reports
 * whether its list is absent or empty, or has a first entry missing a start or end value.
 */
package com.gt.magicbox.bean;

import java.util.List;

public class YhqBean{

    /**
     * Typed long, while beginTimestamp and endTimestamp are Strings, so comparing it with either
     * of them needs a conversion first.
     */
    private long createDate;
    private int cardId;
    /**
     * Kept as a String and never parsed here, so its format is whatever the setter received.
     */
    private String endTimestamp;
    private int jifen;
    private int fixedBeginTerm;
    /**
     * This and textImageList are single Strings despite the List in their names; nothing in this
     * class splits them into items.
     */
    private String iconUrlList;
    private String week;
    private int canGiveFriend;
    private String beginTimestamp;
    private int addUser;
    /**
     * Like every int field here, this reads 0 when never assigned, so once the object exists an
     * explicit 0 cannot be told apart from a missing value.
     */
    private int limitType;
    private int examineId;
    private String passTime;
    /**
     * discount, buyMoney, cashLeastCost and reduceCost are doubles, so binary rounding applies:
     * 0.1 + 0.2 gives 0.30000000000000004, and exact equality checks or sums can be off by a tiny
     * amount.
     */
    private double discount;
    private int timeType;
    private int type;
    private double buyMoney;
    private int fixedTerm;
    private int receiveCount;
    /**
     * id is a long while cardId is an int; they are separate fields and neither is derived from
     * the other here.
     */
    private long id;
    private int isReceiveNum;
    private int number;
    /**
     * busId and createBusId are both long but independent; setting one leaves the other unchanged.
     */
    private long busId;
    private int limitNum;
    private String image;
    private int canShare;
    private int useScene;
    private int flow;
    private int cardStatus;
    private String brandName;
    private String servicePhone;
    private String dealDetail;
    /**
     * Flags such as isBuy, canShare, isSendMsg and isOwnUse are ints rather than booleans, so any
     * int is kept as set, not only 0 or 1.
     */
    private int isBuy;
    private String areaCode;
    private String phone;
    private int isSendMsg;
    private int isOwnUse;
    private int synMobile;
    private int synERP;
    private int lingquOver;
    private String defaultDetail;
    private String loginUrl;
    private String notice;

    private String examinedDetail;//审核详情
    private String summary;//卡片简述
    private long createBusId;//商家uuid
    private int useTime;
    private double cashLeastCost;//满多少钱可以用
    private double reduceCost;//到账金额
    private int fenbi;
    private int isRecommend;// 是否推荐
    private String description;//卡券描述
    private String textImageList;//卡券说明
    private String gift;// 赠送的优惠券券号
    /**
     * Only the values 1 and 2 are described; the int field accepts any other value without
     * complaint.
     */
    private int cardType;//卡券显示类型 1优惠券 2优惠券上单进入详情

    private int holidays;//是否支持法定节假日使用这张卡券
    /**
     * Stays null when never set; availableHoursIsNull tests for that before reading any element.
     */
    private List<AvailableHoursBean> availableHours;//可用时间
    private int otherTime;//是否启用车行其他的可用时间
    /**
     * Stays null when never set; otherTimeSetIsNull tests for that before reading any element.
     */
    private List<OtherTimeSetBean> otherTimeSet;//车行其他的可用时间
    private String color;//颜色
    private int useType;//卡券的使用类型 0是手动 1是自助
    private String title;//卡券名称
    private int publishId;//发卡用户id

    /**
     * Each accessor pair below reads or writes one field directly and touches no other field.
     */
    public int getIsBuy() {
        return isBuy;
    }

    public void setIsBuy(int isBuy) {
        this.isBuy = isBuy;
    }

    public String getGift() {
        return gift;
    }

    public void setGift(String gift) {
        this.gift = gift;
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

    public String getPassTime() {
        return passTime;
    }

    public void setPassTime(String passTime) {
        this.passTime = passTime;
    }

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public int getTimeType() {
        return timeType;
    }

    public void setTimeType(int timeType) {
        this.timeType = timeType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public double getBuyMoney() {
        return buyMoney;
    }

    public void setBuyMoney(double buyMoney) {
        this.buyMoney = buyMoney;
    }

    public int getFixedTerm() {
        return fixedTerm;
    }

    public void setFixedTerm(int fixedTerm) {
        this.fixedTerm = fixedTerm;
    }

    public int getIsReceiveNum() {
        return isReceiveNum;
    }

    public void setIsReceiveNum(int isReceiveNum) {
        this.isReceiveNum = isReceiveNum;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getExamineId() {
        return examineId;
    }

    public void setExamineId(int examineId) {
        this.examineId = examineId;
    }

    public int getReceiveCount() {
        return receiveCount;
    }

    public void setReceiveCount(int receiveCount) {
        this.receiveCount = receiveCount;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getFlow() {
        return flow;
    }

    public void setFlow(int flow) {
        this.flow = flow;
    }

    public int getCardStatus() {
        return cardStatus;
    }

    public void setCardStatus(int cardStatus) {
        this.cardStatus = cardStatus;
    }

    public int getLimitNum() {
        return limitNum;
    }

    public void setLimitNum(int limitNum) {
        this.limitNum = limitNum;
    }

    public long getBusId() {
        return busId;
    }

    public void setBusId(long busId) {
        this.busId = busId;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getServicePhone() {
        return servicePhone;
    }

    public void setServicePhone(String servicePhone) {
        this.servicePhone = servicePhone;
    }

    public int getCanShare() {
        return canShare;
    }

    public void setCanShare(int canShare) {
        this.canShare = canShare;
    }

    public int getUseScene() {
        return useScene;
    }

    public void setUseScene(int useScene) {
        this.useScene = useScene;
    }

    public String getDealDetail() {
        return dealDetail;
    }

    public void setDealDetail(String dealDetail) {
        this.dealDetail = dealDetail;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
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

    public int getIsSendMsg() {
        return isSendMsg;
    }

    public void setIsSendMsg(int isSendMsg) {
        this.isSendMsg = isSendMsg;
    }

    public int getIsOwnUse() {
        return isOwnUse;
    }

    public void setIsOwnUse(int isOwnUse) {
        this.isOwnUse = isOwnUse;
    }

    public String getEndTimestamp() {
        return endTimestamp;
    }

    public void setEndTimestamp(String endTimestamp) {
        this.endTimestamp = endTimestamp;
    }

    public int getSynMobile() {
        return synMobile;
    }

    public void setSynMobile(int synMobile) {
        this.synMobile = synMobile;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getBeginTimestamp() {
        return beginTimestamp;
    }

    public void setBeginTimestamp(String beginTimestamp) {
        this.beginTimestamp = beginTimestamp;
    }

    public int getCanGiveFriend() {
        return canGiveFriend;
    }

    public void setCanGiveFriend(int canGiveFriend) {
        this.canGiveFriend = canGiveFriend;
    }

    public String getIconUrlList() {
        return iconUrlList;
    }

    public void setIconUrlList(String iconUrlList) {
        this.iconUrlList = iconUrlList;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getUseType() {
        return useType;
    }

    public void setUseType(int useType) {
        this.useType = useType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getPublishId() {
        return publishId;
    }

    public void setPublishId(int publishId) {
        this.publishId = publishId;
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

    public int getLingquOver() {
        return lingquOver;
    }

    public void setLingquOver(int lingquOver) {
        this.lingquOver = lingquOver;
    }

    public String getLoginUrl() {
        return loginUrl;
    }

    public void setLoginUrl(String loginUrl) {
        this.loginUrl = loginUrl;
    }

    public int getUseTime() {
        return useTime;
    }

    public void setUseTime(int useTime) {
        this.useTime = useTime;
    }

    public int getFenbi() {
        return fenbi;
    }

    public void setFenbi(int fenbi) {
        this.fenbi = fenbi;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public int getSynERP() {
        return synERP;
    }

    public void setSynERP(int synERP) {
        this.synERP = synERP;
    }

    public long getCreateBusId() {
        return createBusId;
    }

    /**
     * The parameter name uses underscores, but the value is assigned to createBusId like any other
     * setter.
     */
    public void setCreateBusId(long create_bus_id) {
        this.createBusId = create_bus_id;
    }

    public String getExaminedDetail() {
        return examinedDetail;
    }

    public void setExaminedDetail(String examinedDetail) {
        this.examinedDetail = examinedDetail;
    }

    public int getCardType() {
        return cardType;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public String getTextImageList() {
        return textImageList;
    }

    public void setTextImageList(String textImageList) {
        this.textImageList = textImageList;
    }

    public int getLimitType() {
        return limitType;
    }

    public void setLimitType(int limitType) {
        this.limitType = limitType;
    }

    public String getDefaultDetail() {
        return defaultDetail;
    }

    public void setDefaultDetail(String defaultDetail) {
        this.defaultDetail = defaultDetail;
    }

    public int getFixedBeginTerm() {
        return fixedBeginTerm;
    }

    public void setFixedBeginTerm(int fixedBeginTerm) {
        this.fixedBeginTerm = fixedBeginTerm;
    }

    public int getJifen() {
        return jifen;
    }

    public void setJifen(int jifen) {
        this.jifen = jifen;
    }

    public int getHolidays() {
        return holidays;
    }

    public void setHolidays(int holidays) {
        this.holidays = holidays;
    }

    public int getOtherTime() {
        return otherTime;
    }

    public void setOtherTime(int otherTime) {
        this.otherTime = otherTime;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    /**
     * Returns the stored list itself, so adding to or clearing the result changes this bean's list
     * too.
     */
    public List<OtherTimeSetBean> getOtherTimeSet() {
        return otherTimeSet;
    }

    /**
     * Stores the caller's list reference, so later changes the caller makes to that list also show
     * here.
     */
    public void setOtherTimeSet(List<OtherTimeSetBean> otherTimeSet) {
        this.otherTimeSet = otherTimeSet;
    }

    //车行其他的可用时间
    public static class OtherTimeSetBean {

        /**
         * All four bounds are Strings with no range check, so a month of 13 or a day of 0 is
         * stored unchanged; compared as text, "10" sorts before "9".
         */
        private String month_start; //开始月份
        private String day_start; //开始日期
        private String month_end; //结束月份
        private String day_end;//结束月份的天数

        /**
         * The accessor names keep the underscores of the fields, e.g. getMonth_start.
         */
        public String getMonth_start() {
            return month_start;
        }

        public void setMonth_start(String month_start) {
            this.month_start = month_start;
        }

        public String getDay_start() {
            return day_start;
        }

        public void setDay_start(String day_start) {
            this.day_start = day_start;
        }

        public String getMonth_end() {
            return month_end;
        }

        public void setMonth_end(String month_end) {
            this.month_end = month_end;
        }

        public String getDay_end() {
            return day_end;
        }

        public void setDay_end(String day_end) {
            this.day_end = day_end;
        }
    }

    /**
     * Short-circuit order guards each step: a null list returns true before size() runs, and an
     * empty list returns true before get(0) runs. Only the first entry's month fields are checked:
     * [{month_start "3", month_end null}, a full entry] gives true, while [{month_start "3",
     * month_end "5", both day fields null}] gives false. A null first entry throws
     * NullPointerException.
     */
    public boolean otherTimeSetIsNull(){
        return otherTimeSet == null || otherTimeSet.size()==0 ||
                otherTimeSet.get(0).getMonth_start()==null || otherTimeSet.get(0).getMonth_end()==null;
    }

    public List<AvailableHoursBean> getAvailableHours() {
        return availableHours;
    }

    public void setAvailableHours(List<AvailableHoursBean> availableHours) {
        this.availableHours = availableHours;
    }

    //可用时间
    public static class AvailableHoursBean {
        /**
         * Hours are Strings with no format check; the outer class only tests them for null and
         * never parses or compares them.
         */
        private String startHour;//开始时间
        private String endHour;//结束时间

        public String getStartHour() {
            return startHour;
        }

        public void setStartHour(String startHour) {
            this.startHour = startHour;
        }

        public String getEndHour() {
            return endHour;
        }

        public void setEndHour(String endHour) {
            this.endHour = endHour;
        }
    }

    /**
     * Reads startHour directly but endHour through its getter; the getter returns the raw field,
     * so the result is the same. Returns true for a null or empty list, or when the first entry
     * lacks either hour: [{"09:00", null}] gives true, and [{"09:00", "18:00"}, {null, null}]
     * gives false because later entries are ignored. A null first entry throws
     * NullPointerException.
     */
    public boolean availableHoursIsNull(){
        return availableHours==null || availableHours.size()==0 ||
         availableHours.get(0).startHour==null || availableHours.get(0).getEndHour()==null;
    }
}
