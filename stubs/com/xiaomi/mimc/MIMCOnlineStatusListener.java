package com.xiaomi.mimc;

import com.xiaomi.mimc.common.MIMCConstant;

/** Stand-in for the MIMC SDK's online status callback. */
public interface MIMCOnlineStatusListener {
    void statusChange(MIMCConstant.OnlineStatus status, String type, String reason, String desc);
}
