package com.app.jagles.sdk.pojo;

import java.io.Serializable;

/**
 * One PTZ preset kept for a channel: its number on the device, its name and its place in the list.
 */
public class DevicePresetInfo implements Serializable {
    private int presetValue;
    private String presetName;
    private int presetPosition;

    public int getPresetValue() {
        return presetValue;
    }

    public void setPresetValue(int presetValue) {
        this.presetValue = presetValue;
    }

    public String getPresetName() {
        return presetName;
    }

    public void setPresetName(String presetName) {
        this.presetName = presetName;
    }

    public int getPresetPosition() {
        return presetPosition;
    }

    public void setPresetPosition(int presetPosition) {
        this.presetPosition = presetPosition;
    }
}
