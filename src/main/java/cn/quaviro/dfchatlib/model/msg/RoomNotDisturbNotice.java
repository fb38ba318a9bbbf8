/*
 * Carries a room's offline-notice setting as an int, keyed by the room number and a topic id.
 */
package cn.quaviro.dfchatlib.model.msg;

public class RoomNotDisturbNotice {
    private long roomNo;
    private String topicId;
    /**
     * The setting is an int with no range check, and it reads 0 when never set.
     */
    private int offlineNotice;

    public int getOfflineNotice() {
        return offlineNotice;
    }

    public void setOfflineNotice(int offlineNotice) {
        this.offlineNotice = offlineNotice;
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
