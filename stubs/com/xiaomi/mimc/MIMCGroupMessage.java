package com.xiaomi.mimc;

/** Stand-in for the MIMC SDK's group (topic) message. */
public class MIMCGroupMessage {
    private final String fromAccount;
    private final long topicId;
    private final byte[] payload;
    private final String bizType;
    private final long timestamp;

    MIMCGroupMessage(String fromAccount, long topicId, byte[] payload, String bizType, long timestamp) {
        this.fromAccount = fromAccount;
        this.topicId = topicId;
        this.payload = payload;
        this.bizType = bizType;
        this.timestamp = timestamp;
    }

    public String getFromAccount() {
        return fromAccount;
    }

    public long getTopicId() {
        return topicId;
    }

    public byte[] getPayload() {
        return payload;
    }

    public String getBizType() {
        return bizType;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
