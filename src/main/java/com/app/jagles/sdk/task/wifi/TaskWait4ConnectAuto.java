package com.app.jagles.sdk.task.wifi;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.app.jagles.sdk.dev.DeviceSetupTag;
import com.app.jagles.sdk.task.base.BaseTask;

/**
 * Watches the phone's Wi-Fi. Each change is reported (the WifiInfo, or null when not on Wi-Fi);
 * once the phone is on a network of its own (not a device hotspot named IPC...) that is reported as
 * done.
 */
public class TaskWait4ConnectAuto extends BaseTask {
    private String mLastSsid = "";

    public TaskWait4ConnectAuto(Context context, DeviceSetupTag tag, int timeout) {
        super(context, tag, timeout);
    }

    @Override
    protected void onExec(Object[] objects) {
        mLastSsid = "";
        onPoll();
    }

    @Override
    protected void onPoll() {
        WifiManager manager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = manager == null || !manager.isWifiEnabled() ? null : manager.getConnectionInfo();
        if (info != null && info.getNetworkId() == -1) {
            info = null;
        }
        mWaitingData = info;
        String ssid = info == null || info.getSSID() == null ? null : info.getSSID().replace("\"", "");
        if (ssid == null ? mLastSsid == null : ssid.equals(mLastSsid)) {
            return;
        }
        mLastSsid = ssid;
        if (ssid != null && !ssid.startsWith("IPC") && !ssid.contains("unknown ssid")) {
            finish(info);
        } else {
            report(info);
        }
    }
}
