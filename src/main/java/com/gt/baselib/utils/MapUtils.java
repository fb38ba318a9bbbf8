package com.gt.baselib.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * Map helpers: which map apps are installed, route planning in Gaode (AMap), Baidu or Tencent map,
 * coordinate conversion, and a bean's properties as a sorted map (for signing).
 */
public class MapUtils {
    public static final String PACKAGE_GAODE = "com.autonavi.minimap";
    public static final String PACKAGE_BAIDU = "com.baidu.BaiduMap";
    public static final String PACKAGE_TENCENT = "com.tencent.map";

    public static boolean isGdMapInstalled() {
        return isInstalled(PACKAGE_GAODE);
    }

    public static boolean isBaiduMapInstalled() {
        return isInstalled(PACKAGE_BAIDU);
    }

    public static boolean isTencentMapInstalled() {
        return isInstalled(PACKAGE_TENCENT);
    }

    private static boolean isInstalled(String packageName) {
        try {
            BaseUtils.getContext().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Driving route in Gaode map (GCJ-02 coordinates). A start of 0,0 means "from where I am".
     */
    public static void openGaoDeNavi(Context context, double slat, double slng, String sname, double dlat, double dlng, String dname) {
        StringBuilder uri = new StringBuilder("amapuri://route/plan/?sourceApplication=")
                .append(Uri.encode(context.getPackageName()));
        if (slat != 0 || slng != 0) {
            uri.append("&slat=").append(slat).append("&slon=").append(slng);
            if (sname != null) {
                uri.append("&sname=").append(Uri.encode(sname));
            }
        }
        uri.append("&dlat=").append(dlat).append("&dlon=").append(dlng);
        if (dname != null) {
            uri.append("&dname=").append(Uri.encode(dname));
        }
        uri.append("&dev=0&t=0");
        startMap(context, uri.toString(), PACKAGE_GAODE);
    }

    /**
     * Driving route in Baidu map, given GCJ-02 coordinates.
     */
    public static void openBaiDuNavi(Context context, double slat, double slng, String sname, double dlat, double dlng, String dname) {
        StringBuilder uri = new StringBuilder("baidumap://map/direction?");
        if (slat != 0 || slng != 0) {
            uri.append("origin=").append(place(slat, slng, sname)).append("&");
        }
        uri.append("destination=").append(place(dlat, dlng, dname))
                .append("&coord_type=gcj02&mode=driving&src=").append(Uri.encode(context.getPackageName()));
        startMap(context, uri.toString(), PACKAGE_BAIDU);
    }

    private static String place(double lat, double lng, String name) {
        String place = "latlng:" + lat + "," + lng;
        return name == null ? place : place + "|name:" + Uri.encode(name);
    }

    /**
     * Driving route in Tencent map (GCJ-02 coordinates).
     */
    public static void openTencentMap(Context context, double slat, double slng, String sname, double dlat, double dlng, String dname) {
        StringBuilder uri = new StringBuilder("qqmap://map/routeplan?type=drive");
        if (slat != 0 || slng != 0) {
            uri.append("&from=").append(sname == null ? "" : Uri.encode(sname))
                    .append("&fromcoord=").append(slat).append(",").append(slng);
        }
        uri.append("&to=").append(dname == null ? "" : Uri.encode(dname))
                .append("&tocoord=").append(dlat).append(",").append(dlng)
                .append("&referer=").append(Uri.encode(context.getPackageName()));
        startMap(context, uri.toString(), PACKAGE_TENCENT);
    }

    private static void startMap(Context context, String uri, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.setPackage(packageName);
        // The context may not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Converts a GCJ-02 position (what AMap reports) to WGS-84 GPS, under the keys "lat" and "lon".
     */
    public static HashMap<String, Double> delta(double lat, double lon) {
        double a = 6378245.0;
        double ee = 0.00669342162296594323;
        double dLat = transformLat(lon - 105.0, lat - 35.0);
        double dLon = transformLon(lon - 105.0, lat - 35.0);
        double radLat = lat / 180.0 * Math.PI;
        double magic = Math.sin(radLat);
        magic = 1 - ee * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        dLat = (dLat * 180.0) / ((a * (1 - ee)) / (magic * sqrtMagic) * Math.PI);
        dLon = (dLon * 180.0) / (a / sqrtMagic * Math.cos(radLat) * Math.PI);
        HashMap<String, Double> map = new HashMap<>();
        map.put("lat", lat - dLat);
        map.put("lon", lon - dLon);
        return map;
    }

    private static double transformLat(double x, double y) {
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(y / 12.0 * Math.PI) + 320 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    private static double transformLon(double x, double y) {
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
        return ret;
    }

    /**
     * A bean's readable properties (getX/isX) with non-null values, sorted by name.
     */
    public static SortedMap<String, Object> transBean2Map2(Object bean) {
        SortedMap<String, Object> map = new TreeMap<>();
        if (bean == null) {
            return map;
        }
        for (Method method : bean.getClass().getMethods()) {
            String name = method.getName();
            int prefix = name.startsWith("get") ? 3 : name.startsWith("is") ? 2 : 0;
            if (prefix == 0 || name.length() == prefix || method.getParameterTypes().length != 0
                    || method.getDeclaringClass() == Object.class) {
                continue;
            }
            try {
                Object value = method.invoke(bean);
                if (value != null) {
                    map.put(Character.toLowerCase(name.charAt(prefix)) + name.substring(prefix + 1), value);
                }
            } catch (Exception e) {
                Log.e("MapUtils", String.valueOf(e));
            }
        }
        return map;
    }
}
