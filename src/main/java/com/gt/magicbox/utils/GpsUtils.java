/*
 * Obtains the device position as a GpsBean of latitude and longitude. getGPSLocation first checks
 * that the GPS provider is on, and sends the user to location settings with request code GPS_OPEN
 * if it is not. With GPS on, it reads directly on API 22 and below, or requests fine-location
 * permission and reads only when the shared isHavePermissions flag is set. The read picks the most
 * accurate last-known fix across all providers. When there is none, it registers a single network
 * listener kept in sNetworkListener, and the caller gets null.
 */
package com.gt.magicbox.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.gt.baselib.utils.BaseToast;
import com.gt.magicbox.bean.GpsBean;
import com.gt.magicbox.utils.commonutil.LogUtils;

import java.util.List;

/**
 * @描述 GPS管理类
 */

public class GpsUtils {
    /**
     * Request code passed to startActivityForResult when opening location settings, so the calling
     * activity can recognise that result in onActivityResult.
     */
    public static final int GPS_OPEN = 120;
    //使用gps定位的权限
    static final String[] LOCATIONGPS = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_PHONE_STATE
    };

    /**
     * Written by the permission callbacks and read by getGPSLocation right after the request call;
     * as a static it keeps its last value across calls.
     */
    static boolean isHavePermissions = false;

    /**
     * The single network listener; a new request replaces the previous one.
     */
    private static LocationListener sNetworkListener;

    public static GpsBean getGPSLocation(Activity activity) {
        LocationManager locationManager
                = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
// 判断GPS模块是否开启，如果没有则开启
        boolean gpsok = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        LogUtils.d("app-gps ok=" + gpsok);
        if (gpsok) {
            //API 22 及以下无需运行时权限
            if (Build.VERSION.SDK_INT <= 22) {
                return getLocation(activity);
            } else {
                //获取权限（如果没有开启权限，会弹出对话框，询问是否开启权限）
                PermissionsUtil.requestPermission(activity, new PermissionListener() {
                            @Override
                            public void permissionGranted(@NonNull String[] grantedPermission) {
                                isHavePermissions = true;
                            }

                            @Override
                            public void permissionDenied(@NonNull String[] deniedPermission) {
                                isHavePermissions = false;
                                BaseToast.getInstance().showToast("请开启GPS授权");
                            }
                        },
                        Manifest.permission.ACCESS_FINE_LOCATION
                );
                // When the flag is false at this point, the method falls through to the final
                // return of null.
                if (isHavePermissions) {
                    return getLocation(activity);
                }
            }
        } else {//没开启GPS
            LogUtils.d("app-gps 系统检测到未开启GPS定位服务");
            BaseToast.getInstance().showToast("系统检测到未开启GPS定位服务,请开启");
            Intent intent = new Intent();
            intent.setAction( Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            // This branch returns null; the settings screen's result comes back to the activity
            // under GPS_OPEN.
            activity.startActivityForResult(intent, GPS_OPEN);
        }
        return null;
    }

    /**
     * Returns a fix only from cached last-known locations; when none exists, it starts network
     * updates as a side effect and returns null without waiting for them.
     */
    private static GpsBean getLocation(Activity activity) {

        // 获取地理位置管理器
        LocationManager mLocationManager =
                (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
// 获取Criteria对象，用于配置筛选最佳提供器的条件
        Criteria criteria = new Criteria();
// 设置定位精准度，Criteria.ACCURACY_COARSE比较粗略，Criteria.ACCURACY_FINE则比较精细
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
// 设置是否要求海拔
        criteria.setAltitudeRequired(false);
// 设置是否要求方位
        criteria.setBearingRequired(false);
// 设置是否允许运营商收费
        criteria.setCostAllowed(true);
// 设置对电源的需求
        criteria.setPowerRequirement(Criteria.POWER_HIGH);
        // 为获取地理位置信息时设置查询条件
        mLocationManager.getBestProvider(criteria,
                true);
        // 获取位置信息
        Location location = getLastKnownLocation(activity);
        // 有可能会拿到NULL，要做非空判断
        if (location != null) {
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            LogUtils.d("location!=null getLatitude=" + latitude + "    location.getLongitude()=" + longitude);
            return new GpsBean(latitude, longitude);
        } else {
            LogUtils.d("location==null");
            getLngAndLatWithNetwork(activity);
        }
        return null;
    }


    /**
     * 利用系统api 遍历获取最后的gps位置
     *
     * @param context
     * @return 获取最佳位置，尽量精确
     */
    private static Location getLastKnownLocation(Context context) {
        // Returns null unless fine or coarse location is granted, which also keeps
        // LocationManager.getLastKnownLocation from throwing SecurityException.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        //获取所有位置服务
        List<String> providers = locationManager.getAllProviders();
        Location bestLocation = null;
        for (String provider : providers) {
            // Providers with no cached fix return null and are skipped, so an empty provider list
            // or all-null results give null.
            Location l = locationManager.getLastKnownLocation(provider);
            if (l == null) {
                continue;
            }
            // getAccuracy is a radius in metres, so smaller is better: with a 50 m network fix and
            // a 12 m gps fix, the gps one is kept.
            if (bestLocation == null || l.getAccuracy() < bestLocation.getAccuracy()) {
                // Found best location
                bestLocation = l;
            }
        }

        return bestLocation;
    }

    /**
     * Returns the cached network-provider fix immediately, or null; the updates requested here
     * never reach the return value.
     */
    public static GpsBean getLngAndLatWithNetwork(Activity activity) {
        //获取地理位置管理器
        final LocationManager locationManager
                = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // Registers a network listener with a 1000 ms minimum interval and 0 m minimum distance.
        // It only logs, replaces any earlier one, and is removed after the first location change.
        if (sNetworkListener != null) {
            // Unregistering the previous listener keeps at most one network listener active across
            // repeated calls.
            locationManager.removeUpdates(sNetworkListener);
        }
        sNetworkListener = new LocationListener() {

            //当坐标改变时触发此函数，如果Provider传进相同的坐标，它就不会被触发
            @Override
            public void onLocationChanged(Location location) {
                LogUtils.d("getLngAndLatWithNetwork onLocationChanged  location=" + location);
                // Removing itself on the first change makes the registration one-shot, though
                // sNetworkListener still references it afterwards.
                locationManager.removeUpdates(this);
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
                LogUtils.d("getLngAndLatWithNetwork onStatusChanged  String=" + provider);
            }

            @Override
            public void onProviderEnabled(String provider) {
                LogUtils.d("getLngAndLatWithNetwork onProviderEnabled  String=" + provider);
            }

            @Override
            public void onProviderDisabled(String provider) {
                LogUtils.d("getLngAndLatWithNetwork onProviderDisabled  String=" + provider);
            }

        };
        // This overload delivers callbacks on the calling thread's Looper, so it must be called
        // from a thread that has one, such as an activity's main thread.
        locationManager.requestLocationUpdates(LocationManager
                .NETWORK_PROVIDER, 1000, 0, sNetworkListener);
        // Read after registering, so it reflects whatever the network provider had cached, not the
        // update just requested.
        Location location
                = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        if (location != null) {
            LogUtils.d("getLngAndLatWithNetwork location!=null");
            double latitude = location.getLatitude(); //纬度
            double longitude = location.getLongitude(); //经度
            return new GpsBean(latitude, longitude);
        } else {
            LogUtils.d("getLngAndLatWithNetwork location==null");
        }
        return null;
    }
}
