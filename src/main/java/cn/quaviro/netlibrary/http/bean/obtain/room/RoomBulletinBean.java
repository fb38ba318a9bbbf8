package cn.quaviro.netlibrary.http.bean.obtain.room;

/** A room bulletin. */
public class RoomBulletinBean {
    private String bulletin;
    private long createTime;
    private long id;
    private String headUrl;
    private String nickName;

    public RoomBulletinBean(String bulletin, long createTime, long id, String headUrl, String nickName) {
        this.bulletin = bulletin;
        this.createTime = createTime;
        this.id = id;
        this.headUrl = headUrl;
        this.nickName = nickName;
    }

    public String getBulletin() {
        return bulletin;
    }

    public void setBulletin(String bulletin) {
        this.bulletin = bulletin;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getId() {
        return id;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getNickName() {
        return nickName;
    }
}
