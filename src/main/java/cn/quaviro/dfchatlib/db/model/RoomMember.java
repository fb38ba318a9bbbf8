package cn.quaviro.dfchatlib.db.model;

import java.io.Serializable;
import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

/**
 * Room members table: one row per member of a group the current account belongs to. Members sort
 * owner (admin 2) first, then admins (1), then the others, each by name.
 */
public class RoomMember extends LitePalSupport implements Serializable, Comparable<RoomMember> {
    private long id;
    private long account;
    private String name;
    private String headUrl;
    private String nickName;
    private int admin;
    private boolean defaultHeader;
    private String topicId;
    private int forbidden;
    private String readTime;
    private long roomNo;
    private int delete;

    /** Selection mark of list screens; not stored. */
    @Column(ignore = true)
    private int check;

    public RoomMember() {
    }

    public RoomMember(long account) {
       this.account = account;
    }

    public int getCheck() {
       return check;
    }

    public void setCheck(int check) {
       this.check = check;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getAccount() {
        return account;
    }

    public void setAccount(long account) {
        this.account = account;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getAdmin() {
        return admin;
    }

    public void setAdmin(int admin) {
        this.admin = admin;
    }

    public boolean getDefaultHeader() {
        return defaultHeader;
    }

    public void setDefaultHeader(boolean defaultHeader) {
        this.defaultHeader = defaultHeader;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public int getForbidden() {
        return forbidden;
    }

    public void setForbidden(int forbidden) {
        this.forbidden = forbidden;
    }

    public String getReadTime() {
        return readTime;
    }

    public void setReadTime(String readTime) {
        this.readTime = readTime;
    }

    public long getRoomNo() {
        return roomNo;
    }

    public void setRoomNo(long roomNo) {
        this.roomNo = roomNo;
    }

    public int getDelete() {
        return delete;
    }

    public void setDelete(int delete) {
        this.delete = delete;
    }

    @Override
    public int compareTo(RoomMember other) {
        if (admin != other.admin) {
            return other.admin - admin;
        }
        String a = name == null ? "" : name;
        String b = other.name == null ? "" : other.name;
        return a.compareTo(b);
    }
}
