/*
 * Describes one reception: the receiving account with its nickname and avatar URL, the other
 * party's account, a shop id and an industry name. Each field has a plain getter and setter.
 */
package cn.quaviro.dfchatlib.model.msg;

/**
 * 粉丝接待消息
 */
public class KFPasOn {

    /**
     * The ids are primitive longs, so account, outAccount and shopId read 0 when never set.
     * Callers cannot tell that apart from an explicit 0.
     */
    private long account;//接单客服id(库:shop_account)
    private String nickName;//客服昵称
    private String headUrl;//客服头像
    private long outAccount;//粉丝的id
    private long shopId;//店铺id
    private String industryName;//行业名称

    public long getAccount() {
        return account;
    }

    public void setAccount(long account) {
        this.account = account;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public long getOutAccount() {
        return outAccount;
    }

    public void setOutAccount(long outAccount) {
        this.outAccount = outAccount;
    }

    public long getShopId() {
        return shopId;
    }

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public String getIndustryName() {
        return industryName;
    }

    public void setIndustryName(String industryName) {
        this.industryName = industryName;
    }
}
