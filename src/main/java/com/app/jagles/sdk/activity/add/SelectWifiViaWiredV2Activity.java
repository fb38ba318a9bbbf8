package com.app.jagles.sdk.activity.add;

/**
 * Picks the Wi-Fi for a device that is on the cable now; the setup then goes on in the wired
 * connect screen.
 */
public class SelectWifiViaWiredV2Activity extends SelectWifiActivity {

    @Override
    protected Class<?> getConnectPageClass() {
        return ConnectWiredDeviceV2Activity.class;
    }
}
