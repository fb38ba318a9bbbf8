package cn.quaviro.netlibrary.http.bean.obtain;

import cn.quaviro.netlibrary.http.bean.contact.RoomHeadUrlBean;
import java.io.Serializable;
import java.util.List;

/** A room found by search. */
public class SearchRoomInfoObtain implements Serializable {
    private String topicId;
    private long roomNo;
    private String roomName;
    private List<RoomHeadUrlBean> roomHeadUrl;
    private long ownerAccount;
    private int category;
    private int allowSearch;
    private int allowJoin;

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

    public long getOwnerAccount() {
        return ownerAccount;
    }

    public int getCategory() {
        return category;
    }

    public int getAllowSearch() {
        return allowSearch;
    }

    public int getAllowJoin() {
        return allowJoin;
    }
}
