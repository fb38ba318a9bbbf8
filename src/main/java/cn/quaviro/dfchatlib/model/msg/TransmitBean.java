package cn.quaviro.dfchatlib.model.msg;

/**
 * Payload of a TRANSMIT message: a message forwarded from a common account.
 */
public class TransmitBean {
    private String bizType;
    private Integer unreadCount;
    private String content;
    private long createDate;

    public String getBizType() {
        return bizType;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public Integer getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(Integer unreadCount) {
        this.unreadCount = unreadCount;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }
}
