/*
 * Holds a set of address strings, a totalAssets figure, an app list and one nested user record,
 * each read and written through a plain getter and setter with no checks or conversions. The
 * nested BusUserDataBean groups one user's ids, contact details, level, end time, count, token and
 * head image address in the same way, and is reached through getBusUserData. Nothing here copies,
 * validates or derives values. The list and the nested object are stored and returned as the same
 * references, and fields never set stay at their Java defaults.
 */
package com.gt.magicbox.bean;

import java.util.List;

/**
 * Every field starts at its Java default, null for the strings, list and user object and 0.0 for
 * totalAssets, until its setter runs; no constructor sets anything.
 */
public class ServerConfigureBean {

    /**
     * 平台拥有的所有应用
     */
    private List<AppList> appList;
    /**
     * 商城分销地址
     */
    private String mallDistributeUrl;

    public String getMallDistributeUrl() {
        return mallDistributeUrl;
    }

    /**
     * Stores the argument unchanged; passing null clears the value, and no format check is made on
     * the address.
     */
    public void setMallDistributeUrl(String mallDistributeUrl) {
        this.mallDistributeUrl = mallDistributeUrl;
    }

    /**
     * 短信购买地址
     */
    private String smsUrl;
    /**
     * 钱包地址
     */
    private String walletUrl;

    /**
     * Private like the rest, so it is reached only through getDeliveryUrl and setDeliveryUrl.
     */
    private String deliveryUrl;

    public String getDeliveryUrl() {
        return deliveryUrl;
    }

    public void setDeliveryUrl(String deliveryUrl) {
        this.deliveryUrl = deliveryUrl;
    }

    /**
     * Reads billUrl, which is declared further down; Java field order does not affect access, so
     * moving the declaration changes nothing.
     */
    public String getBillUrl() {
        return billUrl;
    }

    public void setBillUrl(String billUrl) {
        this.billUrl = billUrl;
    }

    private String billUrl;

    /**
     * The only numeric field of the outer class; as a double it reads 0.0 when never set, which
     * cannot be told apart from a real zero total.
     */
    private double totalAssets;
    /**
     * 联盟商家地址
     */
    private String unionUrl;
    /**
     * 客服聊天地址
     */
    private String customServiceUrl;

    /**
     * crm地址
     */
    private String crmUrl;
    /**
     * 优惠券地址
     */
    private String couponUrl;

    /**
     * 会员地址
     */
    private String memberUrl;
    /**
     * 订单中心地址
     */
    private String orderCenterUrl;
    /**
     * 点餐平台地址
     */
    private String mealUrl;
    /**
     * 帮助地址
     */
    private String helpUrl;
    /**
     * 知识库地址
     */
    private String knowledgeUrl;
    /**
     * 星推大使地址
     */
    private String ambassadorUrl;

    /**
     * 存放用户信息
     */
    private BusUserDataBean busUserData;

    public String getSmsUrl() {
        return smsUrl;
    }

    public void setSmsUrl(String smsUrl) {
        this.smsUrl = smsUrl;
    }

    public String getWalletUrl() {
        return walletUrl;
    }

    public void setWalletUrl(String walletUrl) {
        this.walletUrl = walletUrl;
    }

    public double getTotalAssets() {
        return totalAssets;
    }

    public void setTotalAssets(double totalAssets) {
        this.totalAssets = totalAssets;
    }

    public String getUnionUrl() {
        return unionUrl;
    }

    public void setUnionUrl(String unionUrl) {
        this.unionUrl = unionUrl;
    }

    public String getCustomServiceUrl() {
        return customServiceUrl;
    }

    public void setCustomServiceUrl(String customServiceUrl) {
        this.customServiceUrl = customServiceUrl;
    }

    public String getCrmUrl() {
        return crmUrl;
    }

    public void setCrmUrl(String crmUrl) {
        this.crmUrl = crmUrl;
    }

    public String getCouponUrl() {
        return couponUrl;
    }

    public void setCouponUrl(String couponUrl) {
        this.couponUrl = couponUrl;
    }

    public String getMemberUrl() {
        return memberUrl;
    }

    public void setMemberUrl(String memberUrl) {
        this.memberUrl = memberUrl;
    }

    public String getOrderCenterUrl() {
        return orderCenterUrl;
    }

    public void setOrderCenterUrl(String orderCenterUrl) {
        this.orderCenterUrl = orderCenterUrl;
    }

    public String getMealUrl() {
        return mealUrl;
    }

    public void setMealUrl(String mealUrl) {
        this.mealUrl = mealUrl;
    }

    public String getHelpUrl() {
        return helpUrl;
    }

    public void setHelpUrl(String helpUrl) {
        this.helpUrl = helpUrl;
    }

    public String getKnowledgeUrl() {
        return knowledgeUrl;
    }

    public void setKnowledgeUrl(String knowledgeUrl) {
        this.knowledgeUrl = knowledgeUrl;
    }

    public String getAmbassadorUrl() {
        return ambassadorUrl;
    }

    public void setAmbassadorUrl(String ambassadorUrl) {
        this.ambassadorUrl = ambassadorUrl;
    }

    /**
     * Returns the stored nested object itself, or null if setBusUserData was never called, so
     * callers reading user fields through it must check for null first.
     */
    public BusUserDataBean getBusUserData() {
        return busUserData;
    }

    public void setBusUserData(BusUserDataBean busUserData) {
        this.busUserData = busUserData;
    }

    /**
     * Returns the same list reference that setAppList stored, not a copy, so adding or removing
     * items through it changes this object's list; it is null until set.
     */
    public List<AppList> getAppList() {
        return appList;
    }

    /**
     * Keeps the caller's list as is, so later changes the caller makes to that list show up here
     * too.
     */
    public void setAppList(List<AppList> appList) {
        this.appList = appList;
    }

    /**
     * Static, so it can be created and filled without an outer ServerConfigureBean; the outer
     * object holds at most one of these, through busUserData.
     */
    public static class BusUserDataBean {
        /**
         * id
         */
        private long id;
        /**
         * 用户名
         */
        private String name;
        /**
         * 用户邮箱
         */
        private String email;
        /**
         * 用户手机
         */
        private String phone;
        /**
         * 性别
         */
        private String gender;
        /**
         * 行业id
         */
        private int industryId;
        /**
         * 级别id
         */
        private int level;
        /**
         * 结束时间
         */
        private long endTime;
        /**
         * pid
         */
        private long pid;

        /**
         * Plain int count, 0 until set; no method here changes it other than setSmsCount.
         */
        private int smsCount;
        /**
         * 真实姓名
         */
        private String realname;
        /**
         * token
         */
        private String token;
        /**
         * 头像Url
         */
        private String headUrl;

        /**
         * id and pid are long, so they hold values beyond the int range of industryId and level,
         * up to 9,223,372,036,854,775,807.
         */
        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        /**
         * Returns endTime as stored; this class applies no unit or time zone and does no
         * comparison against the current time.
         */
        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public int getIndustryId() {
            return industryId;
        }

        public void setIndustryId(int industryId) {
            this.industryId = industryId;
        }

        public long getPid() {
            return pid;
        }

        public void setPid(long pid) {
            this.pid = pid;
        }

        public int getSmsCount() {
            return smsCount;
        }

        public void setSmsCount(int smsCount) {
            this.smsCount = smsCount;
        }

        public String getRealname() {
            return realname;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }

        /**
         * Returns the token string exactly as set, with no encoding or expiry check in this class.
         */
        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getHeadUrl() {
            return headUrl;
        }

        public void setHeadUrl(String headUrl) {
            this.headUrl = headUrl;
        }

    }
}
