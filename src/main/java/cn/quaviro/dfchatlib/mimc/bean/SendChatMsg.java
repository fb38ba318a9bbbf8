package cn.quaviro.dfchatlib.mimc.bean;

/**
 * What a one-to-one message carries over MIMC.
 */
public class SendChatMsg {
    private int version;
    private String msgId;
    private long timestamp;
    private String message;
    private boolean showTime;
    private RelationInfo relationInfo;
    private Object expandMsg;

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean getShowTime() {
        return showTime;
    }

    public void setShowTime(boolean showTime) {
        this.showTime = showTime;
    }

    public RelationInfo getRelationInfo() {
        return relationInfo;
    }

    public void setRelationInfo(RelationInfo relationInfo) {
        this.relationInfo = relationInfo;
    }

    public Object getExpandMsg() {
        return expandMsg;
    }

    public void setExpandMsg(Object expandMsg) {
        this.expandMsg = expandMsg;
    }
}
