package com.app.jagles.pojo;

/** Where to reach a device for recovery on the LAN: host, port and the device id. */
public class DeviceAddressHolder {
    private final String host;
    private final int port;
    private final String deviceId;

    public DeviceAddressHolder(String host, int port, String deviceId) {
        this.host = host;
        this.port = port;
        this.deviceId = deviceId;
    }

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }

    public String getDeviceId() {
        return deviceId;
    }
}
