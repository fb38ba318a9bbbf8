/*
 * Produces a device identifier by trying sources in a fixed order: a value cached earlier with
 * Hawk, the telephony device ID, the build serial, ANDROID_ID, then the Wi-Fi MAC address, with an
 * empty string as the last resort. Every candidate must pass judgeIllegalCode, which rejects empty
 * values and a fixed list of placeholder strings. The telephony, serial and connection-info MAC
 * results are cached under the DeviceUniqueID key, so later calls return them straight away.
 * ANDROID_ID and the MAC read from the system file are returned without being cached.
 */
package com.gt.baselib.utils;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.orhanobut.hawk.Hawk;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/***
 * 设备信息
 */

public class BaseDeviceInfo {
    /**
     * 获取设备唯一id
     *
     * @return 设备id
     */
    public static String getDeviceUniqueID(Context context) {
        String uuid = Hawk.get("DeviceUniqueID", "");
        // A usable cached value skips all device queries.
        if (judgeIllegalCode(uuid))
            return uuid;
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        //IMEI，GSM手机为IMEI；CDMA手机为MEID或ESN
        //需要 Manifest.permission.READ_PHONE_STATE 权限
        if (tm != null) {
            // getDeviceId can throw, for example without phone-state permission; the exception is
            // logged and the next source is tried.
            try {
                String deviceId = tm.getDeviceId();
                if (judgeIllegalCode(deviceId)) {
                    Hawk.put("DeviceUniqueID", deviceId);
                    LogUtils.d("tm.getDeviceId()=" + deviceId);
                    return deviceId;
                }
            } catch (Exception ex) {
                LogUtils.e("getDeviceUniqueID", ex);
            }
        }
        //其次尝试序列号
        String serial = Build.SERIAL;
        if (judgeIllegalCode(serial)) {
            Hawk.put("DeviceUniqueID", serial);
            LogUtils.d("SerialNumber=" + serial);
            return serial;
        }
        //再尝试ANDROID_ID
        String androidID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        LogUtils.d("androidId=" + androidID);
        // This value is not written to Hawk, so it is looked up again on every call.
        if (judgeIllegalCode(androidID)) {
            return androidID;
        }
        //最后尝试WiFi Mac地址，需要 ACCESS_WIFI_STATE 权限
        //较新系统通过getConnectionInfo().getMacAddress()只会返回02:00:00:00:00:00，此时改为读取系统文件
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifi != null) {
            if (wifi.getConnectionInfo() != null) {
                // A null MAC or either placeholder MAC triggers reading the address from the
                // system file instead.
                if (wifi.getConnectionInfo().getMacAddress() == null
                        || "00:00:00:00:00:00".equals(wifi.getConnectionInfo().getMacAddress())
                        || "02:00:00:00:00:00".equals(wifi.getConnectionInfo().getMacAddress())) {
                    String wifMac = getwifiMacAddress();
                    if (judgeIllegalCode(wifMac)) {
                        return wifMac;
                    }
                } else {
                    // Colons are stripped, so "AA:BB:CC:DD:EE:FF" becomes "AABBCCDDEEFF". The
                    // file-read address, by contrast, keeps its colons and is upper-cased.
                    String wifiMac = wifi.getConnectionInfo().getMacAddress().replaceAll(":", "");
                    Hawk.put("DeviceUniqueID", wifiMac);
                    LogUtils.d("wifiMac=" + wifiMac);
                    return wifiMac;
                }
            }
        }
        // Nothing is cached when every source fails, so the next call tries all sources again.
        return "";
    }

    private static boolean judgeIllegalCode(String code) {
        // Returns true when the code is usable: non-empty and not equal to any listed placeholder.
        // Comparisons are exact and case-sensitive, which is why both spellings of null and
        // unknown are listed.
        if (!TextUtils.isEmpty(code) && !code.equals("0") && !code.equals("0123456789abcdef") && !code.equals("000000000000000")
                && !code.equals("null") && !code.equals("NULL") && !code.equals("00:00:00:00:00:00") && !code.equals("02:00:00:00:00:00")
                && !code.equals("UNKNOWN") && !code.equals("unknown")) {
            return true;
        }
        return false;
    }

    /***
     * 从系统文件读取wlan0的Mac地址
     * @return Mac地址，读取失败时返回空字符串
     */
    private static String getwifiMacAddress() {
        try {
            String url = "/sys/class/net/wlan0/address";//读取文件路径
            // 17 characters is the length of "XX:XX:XX:XX:XX:XX", so the trailing newline and
            // anything after it are dropped.
            return loadFileAsString(url).toUpperCase().substring(0, 17);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    private static String loadFileAsString(String fileName)
            throws IOException {
        // Reads in 1024-character chunks and appends them until read returns -1 at end of file.
        StringBuffer buf = new StringBuffer(1000);
        BufferedReader reader = new BufferedReader(
                new FileReader(fileName));

        char[] chars = new char[1024];
        while (true) {
            int numRead;
            numRead = reader.read(chars);
            if (numRead == -1) {
                break;
            }
            String readData = String.valueOf(chars, 0, numRead);
            buf.append(readData);
        }
        reader.close();

        return buf.toString();
    }
}
