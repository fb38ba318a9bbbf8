/*
 * Holds one pushed message record: its own id, the id of a related reception record, the message
 * text and a creation time.
 */
package cn.quaviro.netlibrary.http.bean.obtain.kf;

public class KFMsg  {

    private long id;
    private long lineUpReceptionRecordId;
    private String pushMsg;
    /**
     * Kept as a long, unlike the String createTime in MsgConversationsBean; an unset value reads
     * 0.
     */
    private long createTime;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getLineUpReceptionRecordId() {
        return lineUpReceptionRecordId;
    }

    public void setLineUpReceptionRecordId(long lineUpReceptionRecordId) {
        this.lineUpReceptionRecordId = lineUpReceptionRecordId;
    }

    public String getPushMsg() {
        return pushMsg;
    }

    public void setPushMsg(String pushMsg) {
        this.pushMsg = pushMsg;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
