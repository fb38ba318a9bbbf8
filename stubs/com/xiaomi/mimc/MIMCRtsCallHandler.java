package com.xiaomi.mimc;

import com.xiaomi.mimc.data.LaunchedResponse;
import com.xiaomi.mimc.data.RtsChannelType;
import com.xiaomi.mimc.data.RtsDataType;

/** Stand-in for the MIMC SDK's call callbacks. */
public interface MIMCRtsCallHandler {
    LaunchedResponse onLaunched(String fromAccount, String fromResource, long callId, byte[] appContent);

    void onAnswered(long callId, boolean accepted, String desc);

    void onClosed(long callId, String desc);

    void onData(long callId, String fromAccount, String resource, byte[] data, RtsDataType dataType, RtsChannelType channelType);

    void onSendDataSuccess(long callId, int dataId, Object context);

    void onSendDataFailure(long callId, int dataId, Object context);
}
