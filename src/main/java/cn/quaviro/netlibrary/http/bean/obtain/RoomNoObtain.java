package cn.quaviro.netlibrary.http.bean.obtain;

import cn.quaviro.netlibrary.http.bean.contact.RoomMembersBean;
import java.util.List;

/** A room's settings and members. */
public class RoomNoObtain {
    private int type;
    private int category;
    private int allowSearch;
    private int allowJoin;
    private int offlineNotice;
    private int forbidden;
    private int selfForbidden;
    private List<RoomMembersBean> roomMembers;

    public int getType() {
        return type;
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

    public int getOfflineNotice() {
        return offlineNotice;
    }

    public int getForbidden() {
        return forbidden;
    }

    public int getSelfForbidden() {
        return selfForbidden;
    }

    public List<RoomMembersBean> getRoomMembers() {
        return roomMembers;
    }
}
