/*
 * Holds the values for updating a chat room: its bulletin text, title and id, the owner account,
 * the room name and the room number, all readable and writable through plain accessors.
 */
package cn.quaviro.netlibrary.http.bean.post;

public class UpdateRoom {
    private String bulletin;
    private String bulletinTitle;
    /**
     * Like the other numeric fields here, this stays 0 until a setter is called, because the class
     * has no constructor that fills it.
     */
    private int bulletinId;
    private int ownerAccount;
    private String roomName;
    private long roomNo;

    public String getBulletin() {
        return bulletin;
    }

    public void setBulletin(String bulletin) {
        this.bulletin = bulletin;
    }

    public String getBulletinTitle() {
        return bulletinTitle;
    }

    public void setBulletinTitle(String bulletinTitle) {
        this.bulletinTitle = bulletinTitle;
    }

    public int getBulletinId() {
        return bulletinId;
    }

    public void setBulletinId(int bulletinId) {
        this.bulletinId = bulletinId;
    }

    public int getOwnerAccount() {
        return ownerAccount;
    }

    public void setOwnerAccount(int ownerAccount) {
        this.ownerAccount = ownerAccount;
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
}
