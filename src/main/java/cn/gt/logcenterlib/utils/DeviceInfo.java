/*
 * Collects device facts for logging: a device ID, the app version, the network type and a one-line
 * status summary. getDeviceUniqueID tries several ID sources in turn and caches some hits through
 * Hawk. getDeviceInfoStatus combines the version, network state, memory figures from FileSizeUtil,
 * SDK level, build brand and model into one string. Several methods read the app Context from
 * LogCenter, so LogCenter must already hold it.
 */
package cn.gt.logcenterlib.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import cn.gt.logcenterlib.LogCenter;

import com.orhanobut.hawk.Hawk;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * Function: 设备信息
 */

public class DeviceInfo {

    /**
     * These are the return values of getNetworkType. getDeviceInfoStatus compares against the
     * literals 0, 1 and 2, so these values must stay in step with it.
     */
    public static int NET_WIFI        = 2;  //WIFI
    public static int NET_ETHERNET    = 1;  //以太网
    public static int NET_NO_CONNECT  = 0;  //未连接

    /**
     * @return 获取当前设备的唯一识别ID
     */
    public static String getDeviceUniqueID() {
        //1.1 是否已经做过缓存
        Context context = LogCenter.getInstance().getAppContext();
        // A cached value is reused only if it still passes judgeIllegalCode; the empty default
        // fails that check and leads to a fresh lookup.
        String savedCache = Hawk.get("DeviceUniqueID", "");
        if (judgeIllegalCode(savedCache)) {
            return savedCache;
        }
        //1.2 获取电话本机参数
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // getDeviceId can throw, for example without phone-state permission; any exception is
        // swallowed and the search moves on to the serial.
        try {
            if (telephonyManager != null) {
                String imei = telephonyManager.getDeviceId();
                if (judgeIllegalCode(imei)) {
                    Hawk.put("DeviceUniqueID", imei);
                    return imei;
                }
            }
        } catch (Exception e) {

        }
        //1.3 获取系统硬件序列号（SERIAL）
        String serialNo = android.os.Build.SERIAL;
        if (judgeIllegalCode(serialNo)) {
            Hawk.put("DeviceUniqueID", serialNo);
            return serialNo;
        }
        //1.4 获取Android开放的ID
        String com_android_ID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Unlike the IMEI and serial, the ANDROID_ID result is returned without being cached, so
        // it is read again on the next call.
        if (judgeIllegalCode(com_android_ID)) {
            return com_android_ID;
        }
        //1.5 获取无线局域网卡地址
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null && wifiManager.getConnectionInfo() != null) {
            // Placeholder MACs are rejected here; a real one is cached with its colons removed, so
            // AA:BB:CC:DD:EE:FF is stored as AABBCCDDEEFF.
            if(wifiManager.getConnectionInfo().getMacAddress() != null && !"00:00:00:00:00:00".equals(wifiManager.getConnectionInfo().getMacAddress()) && !"02:00:00:00:00:00".equals(wifiManager.getConnectionInfo().getMacAddress())) {
                String wifiMacAddress = wifiManager.getConnectionInfo().getMacAddress().replaceAll(":", "");
                Hawk.put("DeviceUniqueID", wifiMacAddress);
                return wifiMacAddress;
            }else{
                // The sysfs file is read only when WifiManager and its connection info are
                // non-null, and its result keeps the colons and is not cached.
                String wifiMacAddress = getwifiMacAddress();
                if(judgeIllegalCode(wifiMacAddress)){
                    return wifiMacAddress;
                }
            }
        }
        //1.6 如果上面都没有，则返回空字符串
        return "";
    }

    /**
     * 判断是否非法数据
     * @param string 待判断的字符串
     * @return 是否合法的字符串
     */
    private static boolean judgeIllegalCode(String string){
        // Despite the name, returns true when the value is usable as an ID: false for null, empty
        // or any listed placeholder, matched exactly and with case sensitivity.
        if(TextUtils.isEmpty(string)){
            return false;
        }
        if(string.equals("0")){return false;}
        if(string.equals("0123456789abcdef")){return false;}
        if(string.equals("000000000000000")){return false;}
        if(string.equals("null") || string.equals("NULL")){return false;}
        if(string.equals("00:00:00:00:00:00")){return false;}
        if(string.equals("02:00:00:00:00:00")){return false;}
        if(string.equals("UNKNOWN") || string.equals("unknown")){return false;}
        return true;
    }

    /***
     * 获取WIFI模块的MAC地址（不是获取网络的MAC地址）：“/sys/class/net/wlan0/address”
     */
    private static String getwifiMacAddress() {
        String wifiMacAddressPath = "/sys/class/net/wlan0/address";
        try {
            // Upper-cased and cut to 17 characters, the length of a colon-separated MAC such as
            // 0A:1B:2C:3D:4E:5F, which drops the file's trailing newline.
            return loadFileAsString(wifiMacAddressPath).toUpperCase().substring(0, 17);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }

    private static String loadFileAsString(String fileName) throws IOException {
        // Reads the whole file in 1024-char chunks and returns its text as is, line breaks
        // included.
        StringBuffer fileData = new StringBuffer(1000);
        BufferedReader reader = new BufferedReader(new FileReader(fileName));
        char[] buf = new char[1024];
        int numRead = 0;
        while((numRead = reader.read(buf)) != -1){
            String readData = String.valueOf(buf, 0, numRead);
            fileData.append(readData);
        }
        reader.close();
        return fileData.toString();
    }

    public static String getAppVersionName() {
        // Uses the app's own package name.
        return getAppVersionName(LogCenter.getInstance().getAppContext().getPackageName());
    }

    public static String getAppVersionName(String packageName) {
        // A null, empty or all-whitespace name returns null without asking the PackageManager; an
        // unknown package also yields null.
        if (isSpace(packageName)) {
            return null;
        }
        try {
            PackageManager pm = LogCenter.getInstance().getAppContext().getPackageManager();
            if (pm == null) {
                return null;
            }
            PackageInfo pi = pm.getPackageInfo(packageName, 0);
            return pi == null ? null : pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return null;
    }

    private static boolean isSpace(final String s) {
        if (s == null) {
            return true;
        }
        // Any non-whitespace character makes the string non-blank; an empty string skips the loop
        // and counts as blank.
        for (int i = 0, len = s.length(); i < len; ++i) {
            if (!Character.isWhitespace(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    //获取设备信息
    public static String getDeviceInfoStatus(Context context){
        StringBuffer deviceInfoStatus = new StringBuffer();
        try {
            //1、应用版本号
            deviceInfoStatus.append("应用版本号：" + getAppVersionName(context) + " ,");
            //2、网络状况
            int netState = getNetworkType(context);
            // The literals 0, 1 and 2 stand for NET_NO_CONNECT, NET_ETHERNET and NET_WIFI.
            if (netState == 0) {
                deviceInfoStatus.append("网络：无网络连接");
            } else if (netState == 1) {
                deviceInfoStatus.append("网络：网线连接");
            } else if (netState == 2) {
                deviceInfoStatus.append("网络：WIFI连接");
                WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                int wifi = wifiManager.getConnectionInfo().getRssi();
                // calculateSignalLevel with 5 levels maps the RSSI to a level from 0 to 4.
                deviceInfoStatus.append(" 信号强度为(0~5)：" + WifiManager.calculateSignalLevel(wifi, 5));
            }
            //3、总内存、可用内存
            double total = Double.parseDouble(FileSizeUtil.getTotalMemorySize());
            deviceInfoStatus.append("  ，总内存：" + total + " G");
            deviceInfoStatus.append("  ，可用内存：" + FileSizeUtil.getAvailMemory(context));
            //4、安卓版本号
            deviceInfoStatus.append("  ，Android版本：" + Integer.valueOf(android.os.Build.VERSION.SDK));
            //5、设备厂商、型号
            String SchemeheoneType = Build.BRAND;
            deviceInfoStatus.append("  ，设备厂商：" + SchemeheoneType);
            deviceInfoStatus.append("  ，设备型号：" + Build.MODEL);
        } catch (Exception e) {
            e.printStackTrace();
            return e.toString();
        }
        return deviceInfoStatus.toString();
    }

    /**
     * 判断当前网络连接类型
     *
     * @return NET_ETHERNET、NET_WIFI 或 NET_NO_CONNECT
     */
    private static int getNetworkType(Context context) {

        ConnectivityManager connectivity= (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // 以太网连接
        NetworkInfo ethernetInfo = connectivity.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET);
        // wifi连接
        NetworkInfo wifiInfo = connectivity.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // Ethernet is checked first, so a device with both links up reports NET_ETHERNET.
        if (ethernetInfo != null && ethernetInfo.isConnected()) {
            return NET_ETHERNET;
        }
        if (wifiInfo != null && wifiInfo.isConnected()) {
            return NET_WIFI;
        }
        return NET_NO_CONNECT;
    }

    public static String getAppVersionName(Context context) {
        try {
            // Same lookup as the String overload, but on the given Context rather than
            // LogCenter's, and without the blank-name check.
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            return pi == null ? null : pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }
}
