package com.app.jagles.sdk.pojo;

import com.app.jagles.sdk.dev.DeviceSetupType;
import com.app.jagles.sdk.dev.PasswordSetupType;

import java.io.Serializable;

/**
 * Everything the add-device flow learns and decides about one device, handed from screen to
 * screen: ids, type, the device's hotspot and the user's Wi-Fi, the password, what the setup
 * tasks found (connection, remote settings, time zone) and the result code and report.
 */
public class DeviceSetupInfo implements Serializable {
    /** How the device password is obtained; USER_INPUT asks the user. */
    public static PasswordSetupType passwordSetupType;
    public static boolean isLocalAPI;
    public static boolean hasNickSet;
    public static String defaultNick;

    private DeviceSetupType type;
    private String eseeId;
    private String deviceId;
    private String serialId;
    private String tutkId;
    private String connectId;
    private String deviceNick;
    private String devicePassword;
    private String passwordNeedToSet;
    private int deviceType;
    private int channelCount = 1;
    private int code;
    private String testStr;
    private String vconInfo;
    private String detail;
    private final WifiConfig deviceAP = new WifiConfig();
    private final WifiConfig userWifi = new WifiConfig();
    private final ConnectHelper connectHelper = new ConnectHelper();

    /** A Wi-Fi network: name, BSSID, security capabilities and password. */
    public static class WifiConfig implements Serializable {
        private String SSID;
        private String BSSID;
        private String capabilities;
        private String password;

        public String getSSID() {
            return SSID;
        }

        public void setSSID(String SSID) {
            this.SSID = SSID;
        }

        public String getBSSID() {
            return BSSID;
        }

        public void setBSSID(String BSSID) {
            this.BSSID = BSSID;
        }

        public String getCapabilities() {
            return capabilities;
        }

        public void setCapabilities(String capabilities) {
            this.capabilities = capabilities;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }
    }

    /** The state of the setup's device connection. */
    public static class ConnectHelper implements Serializable {
        private boolean preConnected;
        private int lastState = -1;

        public boolean isPreConnected() {
            return preConnected;
        }

        public void setPreConnected(boolean preConnected) {
            this.preConnected = preConnected;
        }

        public void setLastState(int lastState) {
            this.lastState = lastState;
        }

        @Override
        public String toString() {
            return "preConnected = " + preConnected + ", lastConnectState = " + lastState + "\n";
        }
    }

    public DeviceSetupType getType() {
        return type;
    }

    public void setType(DeviceSetupType type) {
        this.type = type;
    }

    public String getEseeId() {
        return eseeId;
    }

    public void setEseeId(String eseeId) {
        this.eseeId = eseeId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setSerialId(String serialId) {
        this.serialId = serialId;
    }

    public String getTutkId() {
        return tutkId;
    }

    public void setTutkId(String tutkId) {
        this.tutkId = tutkId;
    }

    public String getConnectId() {
        return connectId;
    }

    public void setConnectId(String connectId) {
        this.connectId = connectId;
    }

    public String getDeviceNick() {
        return deviceNick;
    }

    public void setDeviceNick(String deviceNick) {
        this.deviceNick = deviceNick;
    }

    public String getDevicePassword() {
        return devicePassword;
    }

    public void setDevicePassword(String devicePassword) {
        this.devicePassword = devicePassword;
    }

    public String getPasswordNeedToSet() {
        return passwordNeedToSet;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public int getChannelCount() {
        return channelCount;
    }

    public void setChannelCount(int channelCount) {
        this.channelCount = channelCount;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getTestStr() {
        return testStr;
    }

    public void setTestStr(String testStr) {
        this.testStr = testStr;
    }

    /** The device's remote settings (JSON) once read over the connection. */
    public String getVconInfo() {
        return vconInfo;
    }

    public void setVconInfo(String vconInfo) {
        this.vconInfo = vconInfo;
    }

    /** The time zone set on the device, once set. */
    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public WifiConfig getDeviceAP() {
        return deviceAP;
    }

    public WifiConfig getUserWifi() {
        return userWifi;
    }

    public ConnectHelper getConnectHelper() {
        return connectHelper;
    }
}
