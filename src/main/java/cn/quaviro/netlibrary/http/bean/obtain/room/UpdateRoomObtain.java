package cn.quaviro.netlibrary.http.bean.obtain.room;

/** The room after an update, with its current bulletin. */
public class UpdateRoomObtain {
    private RoomBulletinBean roomBulletin;

    public RoomBulletinBean getRoomBulletin() {
        return roomBulletin;
    }
}
