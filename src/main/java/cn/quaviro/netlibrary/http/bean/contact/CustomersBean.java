package cn.quaviro.netlibrary.http.bean.contact;

import java.io.Serializable;

/** A customer contact of the IM address book. */
public class CustomersBean implements Serializable {
    private String account;
    private long deleted;
    private String headUrl;
    private long memberId;
    private String nickName;
    private int onlineStatus;
    private String phone;
    private long pulledBlack;
    private int relation;
    private String remarksName;
    private String industry;
    private int channel;
    private boolean defaultHeader;
    private long lineUpId;
    private long shopId;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public long getDeleted() {
        return deleted;
    }

    public void setDeleted(long deleted) {
        this.deleted = deleted;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public long getMemberId() {
        return memberId;
    }

    public void setMemberId(long memberId) {
        this.memberId = memberId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getOnlineStatus() {
        return onlineStatus;
    }

    public void setOnlineStatus(int onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public long getPulledBlack() {
        return pulledBlack;
    }

    public void setPulledBlack(long pulledBlack) {
        this.pulledBlack = pulledBlack;
    }

    public int getRelation() {
        return relation;
    }

    public void setRelation(int relation) {
        this.relation = relation;
    }

    public String getRemarksName() {
        return remarksName;
    }

    public void setRemarksName(String remarksName) {
        this.remarksName = remarksName;
    }

    public String getIndustry() {
        return industry;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public int getChannel() {
        return channel;
    }

    public boolean getDefaultHeader() {
        return defaultHeader;
    }

    public long getLineUpId() {
        return lineUpId;
    }

    public long getShopId() {
        return shopId;
    }
}
