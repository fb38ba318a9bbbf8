package com.app.jagles.sdk.pojo;

/**
 * One entry of the device gateway's server list: the server that serves the device (host:port).
 */
public class DeviceServerInfo {
    private String svr;

    public String getSvr() {
        return svr;
    }
}
