package com.app.jagles.sdk.pojo;

/**
 * One channel as the live view (V2) plays it: the channel of {@link com.app.jagles.pojo.CameraInfo}
 * plus its id, connect state, reconnect count, PTZ speed and cruise state.
 */
public class CameraInfo extends com.app.jagles.pojo.CameraInfo {
    private int camera_id;
    private int connectState = -1;
    private int retryCount;
    private int ptzSpeed = 4;
    private boolean cruising;

    public int getCamera_id() {
        return camera_id;
    }

    public void setCamera_id(int camera_id) {
        this.camera_id = camera_id;
    }

    public int getConnectState() {
        return connectState;
    }

    public void setConnectState(int connectState) {
        this.connectState = connectState;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public int getPtzSpeed() {
        return ptzSpeed;
    }

    public void setPtzSpeed(int ptzSpeed) {
        this.ptzSpeed = ptzSpeed;
    }

    public boolean isCruising() {
        return cruising;
    }

    public void setCruising(boolean cruising) {
        this.cruising = cruising;
    }
}
