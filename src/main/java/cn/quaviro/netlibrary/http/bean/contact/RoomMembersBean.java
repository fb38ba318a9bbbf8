package cn.quaviro.netlibrary.http.bean.contact;

/** A member of a chat room. */
public class RoomMembersBean {
    private long account;
    private String name;
    private String headUrl;
    private long id;
    private String nickName;
    private int admin;
    private int forbidden;
    private int delete;
    private boolean defaultHeadUrl;

    public RoomMembersBean(long account, String name, String headUrl) {
        this.account = account;
        this.name = name;
        this.headUrl = headUrl;
    }

    public long getAccount() {
        return account;
    }

    public String getName() {
        return name;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public long getId() {
        return id;
    }

    public String getNickName() {
        return nickName;
    }

    public int getAdmin() {
        return admin;
    }

    public int getForbidden() {
        return forbidden;
    }

    public int getDelete() {
        return delete;
    }

    public boolean getDefaultHeadUrl() {
        return defaultHeadUrl;
    }
}
