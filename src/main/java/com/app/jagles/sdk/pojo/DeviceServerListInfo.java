package com.app.jagles.sdk.pojo;

import java.util.List;

/**
 * The device gateway's server list reply.
 */
public class DeviceServerListInfo {
    private List<DeviceServerInfo> list;

    public List<DeviceServerInfo> getList() {
        return list;
    }
}
