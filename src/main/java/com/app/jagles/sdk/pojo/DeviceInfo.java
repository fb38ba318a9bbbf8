package com.app.jagles.sdk.pojo;

/**
 * A device as the live view (V2) and the settings screens use it: the device of
 * {@link com.app.jagles.pojo.DeviceInfo} plus its video-service state and data-plan flow (in MB;
 * flow -1 means the device has no data plan).
 */
public class DeviceInfo extends com.app.jagles.pojo.DeviceInfo {
    private int videoService;
    private int flow = -1;
    private int allFlow;

    public int getVideoService() {
        return videoService;
    }

    public void setVideoService(int videoService) {
        this.videoService = videoService;
    }

    public int getFlow() {
        return flow;
    }

    public int getAllFlow() {
        return allFlow;
    }
}
