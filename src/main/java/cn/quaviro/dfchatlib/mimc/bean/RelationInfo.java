package cn.quaviro.dfchatlib.mimc.bean;

/**
 * Relation of a one-to-one message: who the sender is to the receiver, and for customer service the shop and queue.
 * A customer-service card (KE_FU_CUSTOMER_INFO, KE_FU_RECEPTION_END) also names the customer: the receiver reads
 * it back as a Friend from the stored JSON.
 */
public class RelationInfo {
    private int relation;
    private long shopId;
    private String industry;
    private long lineUpId;
    private int channel;
    private String account;
    private String nickName;
    private String headUrl;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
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

    public int getRelation() {
        return relation;
    }

    public void setRelation(int relation) {
        this.relation = relation;
    }

    public long getShopId() {
        return shopId;
    }

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public String getIndustry() {
        return industry;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public long getLineUpId() {
        return lineUpId;
    }

    public void setLineUpId(long lineUpId) {
        this.lineUpId = lineUpId;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }
}
