package com.app.jagles.helper.remote;

import com.app.jagles.connect.JAConnector;
import com.google.gson.JsonObject;

/**
 * Stand-in for the camera SDK's remote-setting helper: builds the device's JSON get/set requests
 * and sends them through {@link JAConnector#sendDeviceData}; replies arrive as the broadcast
 * "ja_result_remote_data".
 */
public class RemoteHelper {

    public static void getRecordSchedule(String connectKey, int channel, String verify, String user, String password) {
        send(connectKey, channel, "get", section("TfcardManager"), verify, user, password);
    }

    public static void getTFCardInfo(String connectKey, int channel, String verify, String user, String password) {
        send(connectKey, channel, "get", section("TfcardManager"), verify, user, password);
    }

    public static void setTFCardFormat(String connectKey, int channel, String verify, String user, String password) {
        JsonObject ipcam = section("TfcardManager");
        ipcam.getAsJsonObject("TfcardManager").addProperty("Operation", "format");
        send(connectKey, channel, "set", ipcam, verify, user, password);
    }

    public static void setTFCardRepair(String connectKey, int channel, String verify, String user, String password) {
        JsonObject ipcam = section("TfcardManager");
        ipcam.getAsJsonObject("TfcardManager").addProperty("Operation", "repair");
        send(connectKey, channel, "set", ipcam, verify, user, password);
    }

    public static void getDoubleLightMode(String connectKey, int channel, String verify, String user, String password) {
        send(connectKey, channel, "get", section("ModeSetting"), verify, user, password);
    }

    public static void modifyDevicePwd(String connectKey, int channel, String verify, String user, String password,
                                       String newUser, String newPassword) {
        JsonObject ipcam = section("UserManager");
        ipcam.getAsJsonObject("UserManager").addProperty("Username", newUser == null || newUser.isEmpty() ? user : newUser);
        ipcam.getAsJsonObject("UserManager").addProperty("Password", newPassword);
        send(connectKey, channel, "set", ipcam, verify, user, password);
    }

    public static void setDeviceTimeSynchronous(String connectKey, int channel, String verify, String utcSeconds,
                                                String user, String password) {
        JsonObject ipcam = section("SystemOperation");
        JsonObject timeSync = new JsonObject();
        timeSync.addProperty("UTCTime", Long.parseLong(utcSeconds));
        ipcam.getAsJsonObject("SystemOperation").add("TimeSync", timeSync);
        send(connectKey, channel, "set", ipcam, verify, user, password);
    }

    public static void setDevicePtzSpeed(String connectKey, int channel, int speed, String verify, String user, String password) {
        JsonObject ipcam = section("PtzManager");
        ipcam.getAsJsonObject("PtzManager").addProperty("PtzCtrlSpeed", speed);
        send(connectKey, channel, "set", ipcam, verify, user, password);
    }

    private static JsonObject section(String name) {
        JsonObject ipcam = new JsonObject();
        ipcam.add(name, new JsonObject());
        return ipcam;
    }

    private static void send(String connectKey, int channel, String method, JsonObject ipcam, String verify,
                             String user, String password) {
        JsonObject request = new JsonObject();
        request.addProperty("Version", "1.0.0");
        request.addProperty("Method", method);
        request.add("IPCam", ipcam);
        JsonObject auth = new JsonObject();
        auth.addProperty("Verify", verify == null ? "" : verify);
        auth.addProperty("username", user == null ? "" : user);
        auth.addProperty("password", password == null ? "" : password);
        request.add("Authorization", auth);
        JAConnector.sendDeviceData(connectKey, channel, request.toString());
    }
}
