/*
 * Holds one record with its own id, a read time, a room message record id and a target account id.
 */
package cn.quaviro.netlibrary.http.bean.obtain.room;

public class RoomMsgReadObtain {

    private long id;
    private String readTime;
    /**
     * A String even though the record's own id is a long, so comparing the two ids needs a
     * conversion.
     */
    private String roomMsgRecordId;

    private long toAccount;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getReadTime() {
        return readTime;
    }

    public void setReadTime(String readTime) {
        this.readTime = readTime;
    }

    public String getRoomMsgRecordId() {
        return roomMsgRecordId;
    }

    public void setRoomMsgRecordId(String roomMsgRecordId) {
        this.roomMsgRecordId = roomMsgRecordId;
    }

    public long getToAccount() {
        return toAccount;
    }

    public void setToAccount(long toAccount) {
        this.toAccount = toAccount;
    }
}
