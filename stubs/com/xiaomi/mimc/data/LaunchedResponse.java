package com.xiaomi.mimc.data;

/** Stand-in for the MIMC SDK's answer of a called user to an incoming call. */
public class LaunchedResponse {
    private final boolean accepted;
    private final String desc;

    public LaunchedResponse(boolean accepted, String desc) {
        this.accepted = accepted;
        this.desc = desc;
    }

    public boolean isAccepted() {
        return accepted;
    }

    public String getDesc() {
        return desc;
    }
}
