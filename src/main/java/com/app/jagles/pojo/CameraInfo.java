package com.app.jagles.pojo;

import java.io.Serializable;

/**
 * One channel of a device as the player shows it: which device (connect key = the device's esee
 * id), channel and render index, stream (0 main, 1 sub), and what is going on with it.
 */
public class CameraInfo implements Serializable {
    private String eseeid;
    private int channel;
    private int renderIndex;
    private int stream;
    private String verify;
    private boolean needPreConnect;
    private boolean renderVisible;
    private boolean thumbSaved;
    private boolean recording;
    private String pathOfRecording;
    private DeviceInfo.BaseDeviceType baseDeviceType;
    private int timezone;
    private boolean timezoneInit;
    private int daylightOfTime;
    private int channelCountOfParent;

    public void setEseeid(String eseeid) {
        this.eseeid = eseeid;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public int getRenderIndex() {
        return renderIndex;
    }

    public void setRenderIndex(int renderIndex) {
        this.renderIndex = renderIndex;
    }

    public int getStream() {
        return stream;
    }

    public void setStream(int stream) {
        this.stream = stream;
    }

    public String getVerify() {
        return verify;
    }

    public void setVerify(String verify) {
        this.verify = verify;
    }

    public boolean isNeedPreConnect() {
        return needPreConnect;
    }

    public void setNeedPreConnect(boolean needPreConnect) {
        this.needPreConnect = needPreConnect;
    }

    public boolean isRenderVisible() {
        return renderVisible;
    }

    public void setRenderVisible(boolean renderVisible) {
        this.renderVisible = renderVisible;
    }

    public boolean isThumbSaved() {
        return thumbSaved;
    }

    public void setThumbSaved(boolean thumbSaved) {
        this.thumbSaved = thumbSaved;
    }

    public boolean isRecording() {
        return recording;
    }

    public void setRecording(boolean recording) {
        this.recording = recording;
    }

    public String getPathOfRecording() {
        return pathOfRecording;
    }

    public void setPathOfRecording(String pathOfRecording) {
        this.pathOfRecording = pathOfRecording;
    }

    public DeviceInfo.BaseDeviceType getBaseDeviceType() {
        return baseDeviceType;
    }

    public void setBaseDeviceType(DeviceInfo.BaseDeviceType baseDeviceType) {
        this.baseDeviceType = baseDeviceType;
    }

    public int getTimezone() {
        return timezone;
    }

    public void setTimezone(int timezone) {
        this.timezone = timezone;
    }

    public boolean isTimezoneInit() {
        return timezoneInit;
    }

    public void setTimezoneInit(boolean timezoneInit) {
        this.timezoneInit = timezoneInit;
    }

    public int getDaylightOfTime() {
        return daylightOfTime;
    }

    public void setDaylightOfTime(int daylightOfTime) {
        this.daylightOfTime = daylightOfTime;
    }

    public int getChannelCountOfParent() {
        return channelCountOfParent;
    }

    public void setChannelCountOfParent(int channelCountOfParent) {
        this.channelCountOfParent = channelCountOfParent;
    }

    /** The key the SDK connects by: the device's esee id. */
    public String getConnectKey() {
        return eseeid;
    }
}
