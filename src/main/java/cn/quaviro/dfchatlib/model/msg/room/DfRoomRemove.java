/*
 * Reports one account removed from a room, with the room's number, name, topic id and tip text.
 * Unlike DfRoomKick, it carries a single account id and no admin account.
 */
package cn.quaviro.dfchatlib.model.msg.room;

public class DfRoomRemove {

    /**
     * roomNo	房间number
     * topicId	kafka-主题
     * roomName	房间名字
     * tips	消息提示
     * account	被踢出的账号ID
     */
    private long roomNo;

    private String topicId;

    /**
     * This is a primitive long, so an unset account reads 0.
     */
    private long account;

    private String roomName;

    private String tips;

    public long getAccount() {
        return account;
    }

    public void setAccount(long account) {
        this.account = account;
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

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }
}
