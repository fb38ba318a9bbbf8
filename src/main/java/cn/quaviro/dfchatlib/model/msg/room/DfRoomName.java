package cn.quaviro.dfchatlib.model.msg.room;

/**
 * Payload of a group rename.
 */
public class DfRoomName {
    private String roomName;
    private long roomNo;
    private String tips;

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

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}
