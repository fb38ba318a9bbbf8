package cn.quaviro.netlibrary.http.bean.obtain;

/** A blacklisted contact. */
public class PullBlacklistObtain {
    private String account;
    private long busId;
    private String phone;
    private int onlineStatus;
    private String headUrl;
    private String nickName;
    private String remarkName;
    private long unread;
    private int relation;
    private boolean defaultHeader;

    public String getAccount() {
        return account;
    }

    public long getBusId() {
        return busId;
    }

    public String getPhone() {
        return phone;
    }

    public int getOnlineStatus() {
        return onlineStatus;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public String getRemarkName() {
        return remarkName;
    }

    public long getUnread() {
        return unread;
    }

    public int getRelation() {
        return relation;
    }

    public boolean getDefaultHeader() {
        return defaultHeader;
    }
}
