package cn.quaviro.netlibrary.http.bean.contact;

import java.io.Serializable;
import java.util.List;

/** A chat room of the IM address book. */
public class RoomsBean implements Serializable {
    private String topicId;
    private long roomNo;
    private String roomName;
    private List<RoomHeadUrlBean> roomHeadUrl;
    private long memberCount;
    private String ownerAccount;
    private int admin;
    private int offlineNotice;

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public long getRoomNo() {
        return roomNo;
    }

    public void setRoomNo(long roomNo) {
        this.roomNo = roomNo;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public List<RoomHeadUrlBean> getRoomHeadUrl() {
        return roomHeadUrl;
    }

    public void setRoomHeadUrl(List<RoomHeadUrlBean> roomHeadUrl) {
        this.roomHeadUrl = roomHeadUrl;
    }

    public long getMemberCount() {
        return memberCount;
    }

    public void setMemberCount(long memberCount) {
        this.memberCount = memberCount;
    }

    public String getOwnerAccount() {
        return ownerAccount;
    }

    public void setOwnerAccount(String ownerAccount) {
        this.ownerAccount = ownerAccount;
    }

    public int getAdmin() {
        return admin;
    }

    public void setAdmin(int admin) {
        this.admin = admin;
    }

    public int getOfflineNotice() {
        return offlineNotice;
    }
}
