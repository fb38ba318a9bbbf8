/*
 * Holds the figures of a shift handover summary: shop, cashier and machine, three times, order
 * count, totals, per-payment-method amounts each followed by a count field, cash-box balances, and
 * phone and address. Every field, counts and amounts included, is a String stored exactly as given
 * and null until set. No field is derived from another.
 */
package com.gt.magicbox.bean;

public class PosYdExchangeBean {

    //店铺名
    private String shopName;
    //收银员
    private String cashierName;
    //机身号
    private String machine;
    //上次交班时间
    private String lastExchangeTime;
    //开始交班时间
    private String startExchangeTime;
    //交班时间
    private String exchangeTime;
    //总分笔数
    private String totalOrderCount;
    //赠送
    private String giveMoney;
    //总计收款金额
    private String totalSaleMoney;
    //现金金额
    private String cashMoney;
    /**
     * Each ...Count field belongs to the amount declared just above it. It is stored separately,
     * so an amount and its count can be set independently.
     */
    private String cashMoneyCount;
    //微信金额
    private String wechatMoney;
    private String wechatMoneyCount;
    //支付宝金额
    private String alipayMoney;
    private String alipayMoneyCount;
    //个人微信金额
    private String personWechatMoney;
    private String personWechatMoneyCount;
    //个人支付宝金额
    private String personAlipayMoney;
    private String personAlipayMoneyCount;
    //银行卡金额
    private String bankCardMoney;
    private String bankCardMoneyCount;
    //会员卡金额
    private String memberCardMoney;
    /**
     * Does not follow the pattern of the other count fields (memberCardMoney pairs with
     * memberMoneyCount, not memberCardMoneyCount), so code that builds names from that pattern
     * must use this exact name.
     */
    private String memberMoneyCount;
    //上一班结余
    private String beforeWorkBoxMoney;
    //上缴金额
    private String saveMoney;
    //提现金额
    private String withDrawMoney;
    //当前金额
    private String nowBoxMoney;

    //手机号
    private String phone;
    //地址
    private String addr;

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getCashierName() {
        return cashierName;
    }

    public void setCashierName(String cashierName) {
        this.cashierName = cashierName;
    }

    /**
     * Plain text, returned unchanged with no format check.
     */
    public String getMachine() {
        return machine;
    }

    public void setMachine(String machine) {
        this.machine = machine;
    }

    /**
     * The three exchange times are strings with no date parsing here, so each comes back in
     * whatever format it was set.
     */
    public String getLastExchangeTime() {
        return lastExchangeTime;
    }

    public void setLastExchangeTime(String lastExchangeTime) {
        this.lastExchangeTime = lastExchangeTime;
    }

    public String getStartExchangeTime() {
        return startExchangeTime;
    }

    public void setStartExchangeTime(String startExchangeTime) {
        this.startExchangeTime = startExchangeTime;
    }

    public String getExchangeTime() {
        return exchangeTime;
    }

    public void setExchangeTime(String exchangeTime) {
        this.exchangeTime = exchangeTime;
    }

    /**
     * Text, not a number: parsing with Integer.parseInt before counting throws
     * NumberFormatException on null or non-numeric text.
     */
    public String getTotalOrderCount() {
        return totalOrderCount;
    }

    public void setTotalOrderCount(String totalOrderCount) {
        this.totalOrderCount = totalOrderCount;
    }

    public String getGiveMoney() {
        return giveMoney;
    }

    public void setGiveMoney(String giveMoney) {
        this.giveMoney = giveMoney;
    }

    /**
     * Returned as stored; it is not computed from the per-method amounts, so setting cashMoney or
     * wechatMoney does not change it.
     */
    public String getTotalSaleMoney() {
        return totalSaleMoney;
    }

    public void setTotalSaleMoney(String totalSaleMoney) {
        this.totalSaleMoney = totalSaleMoney;
    }

    /**
     * Amount text such as "12.50" keeps its written digits; new BigDecimal(text) parses it without
     * binary rounding, while null text fails to parse.
     */
    public String getCashMoney() {
        return cashMoney;
    }

    public void setCashMoney(String cashMoney) {
        this.cashMoney = cashMoney;
    }

    /**
     * Count text for the cash amount, stored apart from cashMoney and never checked against it.
     */
    public String getCashMoneyCount() {
        return cashMoneyCount;
    }

    public void setCashMoneyCount(String cashMoneyCount) {
        this.cashMoneyCount = cashMoneyCount;
    }

    public String getWechatMoney() {
        return wechatMoney;
    }

    public void setWechatMoney(String wechatMoney) {
        this.wechatMoney = wechatMoney;
    }

    public String getWechatMoneyCount() {
        return wechatMoneyCount;
    }

    public void setWechatMoneyCount(String wechatMoneyCount) {
        this.wechatMoneyCount = wechatMoneyCount;
    }

    public String getAlipayMoney() {
        return alipayMoney;
    }

    public void setAlipayMoney(String alipayMoney) {
        this.alipayMoney = alipayMoney;
    }

    public String getAlipayMoneyCount() {
        return alipayMoneyCount;
    }

    public void setAlipayMoneyCount(String alipayMoneyCount) {
        this.alipayMoneyCount = alipayMoneyCount;
    }

    public String getPersonWechatMoney() {
        return personWechatMoney;
    }

    public void setPersonWechatMoney(String personWechatMoney) {
        this.personWechatMoney = personWechatMoney;
    }

    public String getPersonWechatMoneyCount() {
        return personWechatMoneyCount;
    }

    public void setPersonWechatMoneyCount(String personWechatMoneyCount) {
        this.personWechatMoneyCount = personWechatMoneyCount;
    }

    public String getPersonAlipayMoney() {
        return personAlipayMoney;
    }

    public void setPersonAlipayMoney(String personAlipayMoney) {
        this.personAlipayMoney = personAlipayMoney;
    }

    public String getPersonAlipayMoneyCount() {
        return personAlipayMoneyCount;
    }

    public void setPersonAlipayMoneyCount(String personAlipayMoneyCount) {
        this.personAlipayMoneyCount = personAlipayMoneyCount;
    }

    public String getBankCardMoney() {
        return bankCardMoney;
    }

    public void setBankCardMoney(String bankCardMoney) {
        this.bankCardMoney = bankCardMoney;
    }

    public String getBankCardMoneyCount() {
        return bankCardMoneyCount;
    }

    public void setBankCardMoneyCount(String bankCardMoneyCount) {
        this.bankCardMoneyCount = bankCardMoneyCount;
    }

    public String getMemberCardMoney() {
        return memberCardMoney;
    }

    public void setMemberCardMoney(String memberCardMoney) {
        this.memberCardMoney = memberCardMoney;
    }

    public String getMemberMoneyCount() {
        return memberMoneyCount;
    }

    public void setMemberMoneyCount(String memberMoneyCount) {
        this.memberMoneyCount = memberMoneyCount;
    }

    /**
     * beforeWorkBoxMoney, saveMoney, withDrawMoney and nowBoxMoney are stored independently;
     * nowBoxMoney is not recomputed from the other three here.
     */
    public String getBeforeWorkBoxMoney() {
        return beforeWorkBoxMoney;
    }

    public void setBeforeWorkBoxMoney(String beforeWorkBoxMoney) {
        this.beforeWorkBoxMoney = beforeWorkBoxMoney;
    }

    public String getSaveMoney() {
        return saveMoney;
    }

    public void setSaveMoney(String saveMoney) {
        this.saveMoney = saveMoney;
    }

    public String getWithDrawMoney() {
        return withDrawMoney;
    }

    public void setWithDrawMoney(String withDrawMoney) {
        this.withDrawMoney = withDrawMoney;
    }

    public String getNowBoxMoney() {
        return nowBoxMoney;
    }

    public void setNowBoxMoney(String nowBoxMoney) {
        this.nowBoxMoney = nowBoxMoney;
    }

    /**
     * phone and addr are kept alongside the summary figures as free text with no format check.
     */
    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }
}
