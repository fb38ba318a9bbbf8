package com.app.jagles.sdk.pojo;

import java.io.Serializable;
import java.util.List;

/**
 * The presets saved for one channel (stored as JSON).
 */
public class DevicePresetListInfo implements Serializable {
    private List<DevicePresetInfo> devicePresetInfoList;

    public List<DevicePresetInfo> getDevicePresetInfoList() {
        return devicePresetInfoList;
    }

    public void setDevicePresetInfoList(List<DevicePresetInfo> devicePresetInfoList) {
        this.devicePresetInfoList = devicePresetInfoList;
    }
}
