package cn.quaviro.dfchatlib.model.msg.room;

import cn.quaviro.netlibrary.http.bean.contact.RoomHeadUrlBean;

import java.util.List;

/**
 * Payload of a group creation.
 */
public class DfRoomCreate {
    private long ownerAccount;
    private String tips;
    private List<RoomHeadUrlBean> roomHeadUrl;
    private String roomName;
    private long roomNo;
    private String topicId;

    public long getOwnerAccount() {
        return ownerAccount;
    }

    public void setOwnerAccount(long ownerAccount) {
        this.ownerAccount = ownerAccount;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public List<RoomHeadUrlBean> getRoomHeadUrl() {
        return roomHeadUrl;
    }

    public void setRoomHeadUrl(List<RoomHeadUrlBean> roomHeadUrl) {
        this.roomHeadUrl = roomHeadUrl;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public long getRoomNo() {
        return roomNo;
    }

    public void setRoomNo(long roomNo) {
        this.roomNo = roomNo;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }
}
