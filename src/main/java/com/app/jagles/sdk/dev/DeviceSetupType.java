package com.app.jagles.sdk.dev;

/** How a device is added: through Wi-Fi (null), as a gateway, a table NVR, an exclusive device, or by cable. */
public enum DeviceSetupType {
    GATEWAY, TABLENVR, MONOPOLY, WIRED
}
