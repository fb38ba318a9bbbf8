/*
 * Serializable record of what a login returns: user and business identifiers, account and staff
 * details, balances, several service URLs, a login token and an end-time string. Every field is
 * private and reached through its own getter and setter with no checks or conversion, so unset
 * numbers read as 0 and unset strings and the list read as null. Identifier fields here are long,
 * while the fields of the same names in LoginBean are int.
 */
package com.gt.magicbox.bean.v2;

import java.io.Serializable;
import java.util.List;

/**
 * 登录返回的实体类
 * Login return object
 */
public class LoginDataBean implements Serializable {
    /**
     * 用户ID
     */
    private long userId;
    /**
     * 商家ID
     */
    private long mainBusId;
    /**
     * 账号
     */
    private List<String> busName;
    /**
     * 总资产
     */
    private double totalAssets;
    /**
     * 头像
     */
    private String headUrl;
    /**
     * 邀请码
     * */
    private long eqId;
    /**
     * 绑定证书id
     */
    private long bindId;
    /**
     * 个人中心地址
     */
    private String customServiceUrl;
    /**
     * 粉币
     */
    private double fansCurrency;
    /**
     * 订单中心地址
     */
    private String orderCenterUrl;
    /**
     *账号类型
     */
    private int uType;
    /**
     *员工姓名
     */
    private String staffName;
    /**
     *crm地址
     */
    private String crmUrl;
    /**
     *邮箱
     */
    private String email;
    /**
     * Kept apart from userId, mainBusId and zhuBusId; nothing here relates the four values, so
     * each must be set on its own.
     */
    private long busId;
    /**
     * checkType : 1手机验证码，0密码
     */
    private int checkType;
    /**
     * 主账号id
     */
    private long zhuBusId;
    /**
     * 主账号等级
     */
    private int level;
    /**
     * 钱包地址
     */
    private String walletUrl;

    /**
     * 是否是主账号 1 主账号
     * */
    private int isMain;

    /**
     * 短信数量
     * */
    private int smsCount;
    /**
	 * 新的登录Token
	 */
	private String loginToken;
	/**
	 * 免单券等url
	 */
	private String couponUrl;
	/**
	 * A long here, whereas LoginBean keeps uId as an int, so copying from this bean into that one
	 * needs an explicit cast.
	 */
	private long uId;
	/**
	 * 联盟app地址
	 */
	private String unionUrl;
	/**
	 * 联系电话
	 */
	private String phone;
	/**
	 * Stored apart from staffName and the busName list; nothing here derives one from another.
	 */
	private String uName;
	/**
	 * 截止时间
	 */
	private String endTime;

    /**
     * 工号
     */
    private String jobNumber;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getMainBusId() {
        return mainBusId;
    }

    public void setMainBusId(long mainBusId) {
        this.mainBusId = mainBusId;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes made by the caller show up in
     * this bean.
     */
    public List<String> getBusName() {
        return busName;
    }

    /**
     * Keeps the caller's list by reference; a null argument leaves getBusName returning null.
     */
    public void setBusName(List<String> busName) {
        this.busName = busName;
    }

    /**
     * Held as a double, so amounts carry binary floating-point rounding, e.g. 0.1 + 0.2 gives
     * 0.30000000000000004.
     */
    public double getTotalAssets() {
        return totalAssets;
    }

    public void setTotalAssets(double totalAssets) {
        this.totalAssets = totalAssets;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public long getEqId() {
        return eqId;
    }

    public void setEqId(long eqId) {
        this.eqId = eqId;
    }

    public long getBindId() {
        return bindId;
    }

    public void setBindId(long bindId) {
        this.bindId = bindId;
    }

    public String getCustomServiceUrl() {
        return customServiceUrl;
    }

    public void setCustomServiceUrl(String customServiceUrl) {
        this.customServiceUrl = customServiceUrl;
    }

    public double getFansCurrency() {
        return fansCurrency;
    }

    public void setFansCurrency(double fansCurrency) {
        this.fansCurrency = fansCurrency;
    }

    public String getOrderCenterUrl() {
        return orderCenterUrl;
    }

    public void setOrderCenterUrl(String orderCenterUrl) {
        this.orderCenterUrl = orderCenterUrl;
    }

    public int getUType() {
        return uType;
    }

    public void setUType(int uType) {
        this.uType = uType;
    }

    public String getStaffName() {
        return staffName;
    }

    public void setStaffName(String staffName) {
        this.staffName = staffName;
    }

    public String getCrmUrl() {
        return crmUrl;
    }

    public void setCrmUrl(String crmUrl) {
        this.crmUrl = crmUrl;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public long getBusId() {
        return busId;
    }

    public void setBusId(long busId) {
        this.busId = busId;
    }

    /**
     * Returns 0 until set, which under the field's rule means password login rather than phone
     * verification code.
     */
    public int getCheckType() {
        return checkType;
    }

    public void setCheckType(int checkType) {
        this.checkType = checkType;
    }

    /**
     * A long here, set independently of mainBusId, which has its own setter.
     */
    public long getZhuBusId() {
        return zhuBusId;
    }

    public void setZhuBusId(long zhuBusId) {
        this.zhuBusId = zhuBusId;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getWalletUrl() {
        return walletUrl;
    }

    public void setWalletUrl(String walletUrl) {
        this.walletUrl = walletUrl;
    }

    /**
     * Returns 0 until set, so an object never filled in reads as not the main account, since only
     * 1 marks it.
     */
    public int getIsMain() {
        return isMain;
    }

    public void setIsMain(int isMain) {
        this.isMain = isMain;
    }

    public int getSmsCount() {
        return smsCount;
    }

    public void setSmsCount(int smsCount) {
        this.smsCount = smsCount;
    }

    /**
     * Returns null until setLoginToken runs; nothing here checks the token's format.
     */
    public String getLoginToken() {
        return loginToken;
    }

    public void setLoginToken(String loginToken) {
        this.loginToken = loginToken;
    }

    public String getCouponUrl() {
        return couponUrl;
    }

    public void setCouponUrl(String couponUrl) {
        this.couponUrl = couponUrl;
    }

    public long getUId() {
        return uId;
    }

    public void setUId(long uId) {
        this.uId = uId;
    }

    public String getUnionUrl() {
        return unionUrl;
    }

    public void setUnionUrl(String unionUrl) {
        this.unionUrl = unionUrl;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUName() {
        return uName;
    }

    public void setUName(String uName) {
        this.uName = uName;
    }

    /**
     * Kept as a raw string; no parsing or date check happens here.
     */
    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }


    /**
     * A string, so leading zeros in the number are kept exactly as given.
     */
    public String getJobNumber() {
        return jobNumber;
    }

    public void setJobNumber(String jobNumber) {
        this.jobNumber = jobNumber;
    }
}
