package com.app.jagles.sdk.helper;

import com.app.jagles.connect.JAConnector;
import com.app.jagles.sdk.pojo.DeviceInfo;
import com.google.gson.JsonObject;

/**
 * Sends one request of the device's JSON settings protocol (get or set, the IPCam sections, signed in
 * with the device's user and password); the reply comes back as the "ja_result_remote_data" broadcast.
 */
public final class DeviceSettingRequest {

    private DeviceSettingRequest() {
    }

    public static void send(DeviceInfo deviceInfo, String method, JsonObject ipcam) {
        JsonObject request = new JsonObject();
        request.addProperty("Version", "1.0.0");
        request.addProperty("Method", method);
        request.add("IPCam", ipcam);
        JsonObject auth = new JsonObject();
        auth.addProperty("Verify", "");
        auth.addProperty("username", deviceInfo.getDeviceUser());
        auth.addProperty("password", deviceInfo.getDevicePwd());
        request.add("Authorization", auth);
        JAConnector.sendDeviceData(deviceInfo.getDeviceConnectKey(), 0, request.toString());
    }

    /** An IPCam with one section. */
    public static JsonObject section(String name, JsonObject content) {
        JsonObject ipcam = new JsonObject();
        ipcam.add(name, content);
        return ipcam;
    }
}
