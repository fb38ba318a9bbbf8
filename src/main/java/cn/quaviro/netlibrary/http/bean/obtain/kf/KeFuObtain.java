package cn.quaviro.netlibrary.http.bean.obtain.kf;

/** A customer-service member; check marks the one picked (1). */
public class KeFuObtain {
    private long account;
    private long shopId;
    private String nickName;
    private String kefuName;
    private String headUrl;
    private int check;

    public long getAccount() {
        return account;
    }

    public long getShopId() {
        return shopId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getKefuName() {
        return kefuName;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public int getCheck() {
        return check;
    }

    public void setCheck(int check) {
        this.check = check;
    }
}
