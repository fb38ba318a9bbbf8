package cn.quaviro.netlibrary.http.bean.conversation;

/** The last message of a conversation. */
public class LastChatMsg {
    private String type;
    private String channel;
    private String createTime;
    private long fromAccount;
    private long msgTime;
    private String payload;
    private int recall;

    public String getType() {
        return type;
    }

    public String getChannel() {
        return channel;
    }

    public String getCreateTime() {
        return createTime;
    }

    public long getFromAccount() {
        return fromAccount;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public String getPayload() {
        return payload;
    }

    public int getRecall() {
        return recall;
    }
}
