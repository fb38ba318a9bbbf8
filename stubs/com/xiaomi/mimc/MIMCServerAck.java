package com.xiaomi.mimc;

/** Stand-in for the MIMC SDK's server answer to a sent message. */
public class MIMCServerAck {
    /** The message reached the service (delivered, or kept for an offline receiver). */
    public static final int CODE_OK = 1000;
    /** The receiver put the sender on its blacklist. */
    public static final int CODE_BLACKLISTED = 101;
    /** The group (topic) does not exist or the sender is not in it. */
    public static final int CODE_NOT_IN_TOPIC = 104;

    private final int code;
    private final String desc;

    MIMCServerAck(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public int getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}
