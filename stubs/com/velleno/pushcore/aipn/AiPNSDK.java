// Stand-in for the camera push subscription SDK's AiPNSDK (native): keeps the subscriptions and push
// switches in memory, no push server is reached; the answer of a subscription goes to the handler.
package com.velleno.pushcore.aipn;

import android.os.Handler;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AiPNSDK {
    /** Handler messages: subscribed, unsubscribed. */
    public static final int MSG_SUBSCRIBED = 1001;
    public static final int MSG_UNSUBSCRIBED = 1002;
    private static final AiPNSDK INSTANCE = new AiPNSDK();
    public String AG_Name;
    public String g_APPName;
    public String sub_token;
    private final Map<String, Boolean> subscribed = new ConcurrentHashMap<>();
    private final Map<String, Boolean> pushEnabled = new ConcurrentHashMap<>();

    public static AiPNSDK getInstance() {
        return INSTANCE;
    }

    public void subOrUnSub(Handler handler, String targetGNSID, String token, boolean isSub) {
        subscribed.put(targetGNSID, isSub);
        if (handler != null) {
            handler.sendMessage(handler.obtainMessage(isSub ? MSG_SUBSCRIBED : MSG_UNSUBSCRIBED, targetGNSID));
        }
    }

    /** 1 when the device is subscribed, 0 when not. */
    public int checkSubscribe(Handler handler, String regDbid, String deviceGuid, String deviceSubkey, String regId) {
        return Boolean.TRUE.equals(subscribed.get(deviceGuid)) ? 1 : 0;
    }

    public int enablePush(String regDbid, String deviceGuid, String deviceSubkey, String regId, boolean enable) {
        pushEnabled.put(deviceGuid, enable);
        return 0;
    }
}
