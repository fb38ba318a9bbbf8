package com.app.jagles.sdk.pojo;

/**
 * A device found on the local network: its id and channel count.
 */
public class LanDeviceInfo {
    private String deviceID;
    private int channelCount;

    public String getDeviceID() {
        return deviceID;
    }

    public int getChannelCount() {
        return channelCount;
    }

    public LanDeviceInfo(String deviceID, int channelCount) {
        this.deviceID = deviceID;
        this.channelCount = channelCount;
    }
}
