package com.xiaomi.mimc.common;

/** Stand-in for the MIMC SDK's constants: the user's online status. */
public class MIMCConstant {
    public enum OnlineStatus {
        OFFLINE,
        ONLINE
    }
}
