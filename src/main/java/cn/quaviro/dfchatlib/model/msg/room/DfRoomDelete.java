/*
 * Announces that a room was deleted, with its number, name, a tip text and a topic id.
 */
package cn.quaviro.dfchatlib.model.msg.room;

public class DfRoomDelete {
    /**
     * roomNo	房间number
     * roomName	房间名字
     * tips	消息通知
     * topicId   kafka消息发送者
     */
    private long roomNo;

    private String roomName;

    private String tips;

    private String topicId;

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    /**
     * Reads back the long room number, which is 0 if setRoomNo was never called.
     */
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

    public String getTopicId() {
        return topicId;
    }

    /**
     * The topic id is stored as given, with no check that it is non-null or non-empty.
     */
    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }
}
