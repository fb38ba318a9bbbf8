package cn.quaviro.dfchatlib.mimc.listener;

import com.xiaomi.mimc.data.RtsDataType;

/**
 * What happens to a voice call: it was accepted here, the other side answered, it closed, or call
 * data arrived.
 */
public interface OnCallStateListener {
    void onLaunched(String fromAccount, String toAccount, long callId, byte[] data);

    void onAnswered(long callId, boolean accepted, String errMsg);

    void onClosed(long callId, String errMsg);

    void handleData(long callId, RtsDataType dataType, byte[] data);
}
