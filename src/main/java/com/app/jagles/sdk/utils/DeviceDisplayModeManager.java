package com.app.jagles.sdk.utils;

/** Holds which panorama display-mode set (flag) a device uses. */
public class DeviceDisplayModeManager {
    private int mFlag;

    public void setFlag(int flag) {
        mFlag = flag;
    }
}
