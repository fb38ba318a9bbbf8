/*
 * Carries the details of one transfer between two user accounts. These are the two account
 * numbers, the industry, the shops it moves out of and into, and the channel that started it, each
 * with a getter and setter. Unset number fields stay at 0.
 */
package cn.quaviro.netlibrary.http.bean.post;

public class PassOnForm {

    private long fansAccount;   //转移人用户编号
    private long inAccount;     //接收人用户编号
    private String industry;    //行业
    private long inShopId;      //转入店
    private long outShopId;     //转出店
    private int channel;        //发起转移渠道
    /**
     * No getter is declared for this field, so a value set through setShopId can't be read back
     * through this class's methods.
     */
    private long shopId;        //店铺 (older form of the transfer)

    public long getFansAccount() {
        return fansAccount;
    }

    public void setFansAccount(long fansAccount) {
        this.fansAccount = fansAccount;
    }

    public long getInAccount() {
        return inAccount;
    }

    public void setInAccount(long inAccount) {
        this.inAccount = inAccount;
    }

    public String getIndustry() {
        return industry;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public long getInShopId() {
        return inShopId;
    }

    public void setInShopId(long inShopId) {
        this.inShopId = inShopId;
    }

    public long getOutShopId() {
        return outShopId;
    }

    public void setOutShopId(long outShopId) {
        this.outShopId = outShopId;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }
}
