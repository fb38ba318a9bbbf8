package cn.quaviro.netlibrary.http.bean.obtain.room;

import java.util.List;

/** A page of room bulletins. */
public class RoomBulletinObtain {
    private List<RoomBulletinBean> records;

    public List<RoomBulletinBean> getRecords() {
        return records;
    }
}
