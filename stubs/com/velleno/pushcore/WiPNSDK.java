// Stand-in for the camera push subscription SDK's WiPNSDK (native): keeps the subscriptions and push
// switches in memory, no push server is reached; the answer of a subscription goes to the handler.
package com.velleno.pushcore;

import android.os.Handler;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class WiPNSDK {
    /** Handler messages: subscribed, unsubscribed. */
    public static final int MSG_SUBSCRIBED = 1001;
    public static final int MSG_UNSUBSCRIBED = 1002;
    private static final WiPNSDK INSTANCE = new WiPNSDK();
    public String AG_Name;
    public String gAPP_Name;
    public String sub_token;
    private String dpsToken;
    private final Map<String, Boolean> subscribed = new ConcurrentHashMap<>();
    private final Map<String, Boolean> pushEnabled = new ConcurrentHashMap<>();

    public static WiPNSDK getInstance() {
        return INSTANCE;
    }

    /** The DPS token of this device: made once (on a device the DPS server issues it), then kept. */
    public synchronized String getDPSToken() {
        if (dpsToken == null) {
            dpsToken = "DPS-" + UUID.randomUUID().toString().replace("-", "");
        }
        return dpsToken;
    }

    public void subOrUnSub(Handler handler, String targetGNSID, boolean isSub) {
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
