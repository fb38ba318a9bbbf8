/*
 * Groups an account, a root id, a shop id and name, a user name, and the Integer codes channel and
 * keFu, each behind a plain getter and setter.
 */
package cn.quaviro.dfchatlib.model.msg.kf;

public class KeFuDeleteBean {
    /**
     * Every field here is a boxed type, so unlike the primitive-based message classes an unset
     * value is null. Unboxing it, for example into a long, throws NullPointerException.
     */
    private Long account;

    private String busUserName;

    private Integer channel;

    private Integer keFu;

    private Long rootBusId;

    private Long shopId;

    private String shopName;

    public Long getAccount() {
        return account;
    }

    public void setAccount(Long account) {
        this.account = account;
    }

    public String getBusUserName() {
        return busUserName;
    }

    public void setBusUserName(String busUserName) {
        this.busUserName = busUserName;
    }

    public Integer getChannel() {
        return channel;
    }

    public void setChannel(Integer channel) {
        this.channel = channel;
    }

    public Integer getKeFu() {
        return keFu;
    }

    public void setKeFu(Integer keFu) {
        this.keFu = keFu;
    }

    public Long getRootBusId() {
        return rootBusId;
    }

    public void setRootBusId(Long rootBusId) {
        this.rootBusId = rootBusId;
    }

    public Long getShopId() {
        return shopId;
    }

    public void setShopId(Long shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }
}
