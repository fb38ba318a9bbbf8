package com.gt.electronic_scale.updateelectronic.electricscale.utils;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;

import java.util.List;

public class AppUtil {

    /** The router (gateway) address of the Wi-Fi network, "" when there is none. */
    public static String getRouterIp(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        DhcpInfo info = wifiManager == null ? null : wifiManager.getDhcpInfo();
        if (info == null || info.gateway == 0) {
            return "";
        }
        return HexUtil.getIpShow(HexUtil.int2byteLitEndia(info.gateway, 4));
    }

    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }
}
