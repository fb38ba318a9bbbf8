package com.app.jagles.sdk.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.TrafficStats;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/** Network state for the camera screens: connection, type, Wi-Fi name and traffic. */
public class NetworkUtil {
    public static final int TYPE_NONE = 0;
    public static final int TYPE_WIFI = 1;
    public static final int TYPE_MOBILE = 2;

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isMobile(Context context) {
        return getNetWorkType(context) == TYPE_MOBILE;
    }

    /** {@link #TYPE_NONE}, {@link #TYPE_WIFI} or {@link #TYPE_MOBILE}. */
    public static int getNetWorkType(Context context) {
        NetworkInfo info = activeNetwork(context);
        if (info == null || !info.isConnected()) {
            return TYPE_NONE;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? TYPE_WIFI : TYPE_MOBILE;
    }

    /** Bytes received by this device so far. */
    public static long getDataTrafficValue(Context context) {
        long bytes = TrafficStats.getTotalRxBytes();
        return bytes < 0 ? 0 : bytes;
    }

    /**
     * The Wi-Fi the phone is on: {SSID without quotes, network id}, or null when Wi-Fi is off or not
     * connected. Without location permission Android gives "unknown ssid".
     */
    public static Object[] getCurrentConnectWifi(Context context) {
        WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (manager == null || !manager.isWifiEnabled()) {
            return null;
        }
        WifiInfo info = manager.getConnectionInfo();
        if (info == null || info.getNetworkId() == -1 && info.getSupplicantState() != SupplicantState.COMPLETED) {
            return null;
        }
        String ssid = info.getSSID();
        if (ssid == null) {
            return null;
        }
        ssid = ssid.replace("\"", "").replace("<", "").replace(">", "");
        return new Object[]{ssid, info.getNetworkId()};
    }

    /** Whether two Wi-Fi names are the same network (a router's 5G twin counts as the same). */
    public static boolean isLookAsLanNetwork(String userSsid, String currentSsid) {
        if (userSsid == null || currentSsid == null) {
            return false;
        }
        String a = userSsid.replaceAll("(?i)[-_ ]?5G$", "");
        String b = currentSsid.replaceAll("(?i)[-_ ]?5G$", "");
        return a.equalsIgnoreCase(b);
    }

    /** Lets the app's traffic use any network again after it was bound to a device hotspot. */
    public static void cancelForceWifiConnection(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager != null) {
            manager.bindProcessToNetwork(null);
        }
    }
}
