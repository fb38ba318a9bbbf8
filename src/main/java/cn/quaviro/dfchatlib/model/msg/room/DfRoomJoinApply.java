package cn.quaviro.dfchatlib.model.msg.room;

/**
 * Payload of a request to join a group.
 */
public class DfRoomJoinApply {
    private String msg;
    private String nickName;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
