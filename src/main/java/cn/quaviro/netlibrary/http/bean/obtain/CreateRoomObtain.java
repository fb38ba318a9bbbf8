package cn.quaviro.netlibrary.http.bean.obtain;

import cn.quaviro.netlibrary.http.bean.contact.RoomHeadUrlBean;
import java.util.List;

/** The room just created. */
public class CreateRoomObtain {
    private String topicId;
    private long roomNo;
    private String roomName;
    private List<RoomHeadUrlBean> roomHeadUrl;
    private long memberCount;
    private String ownerAccount;
    private String admin;

    public String getTopicId() {
        return topicId;
    }

    public long getRoomNo() {
        return roomNo;
    }

    public String getRoomName() {
        return roomName;
    }

    public List<RoomHeadUrlBean> getRoomHeadUrl() {
        return roomHeadUrl;
    }

    public long getMemberCount() {
        return memberCount;
    }

    public String getOwnerAccount() {
        return ownerAccount;
    }

    public String getAdmin() {
        return admin;
    }
}
