/*
 * Static accessors over Hawk key-value storage. They cover per-erpModel local H5 version numbers
 * kept together in one map, a cached GetStaffLocationObtain, and the last known GPS location.
 */
package com.gt.magicbox.sp;

import com.gt.magicbox.bean.GpsBean;
import com.gt.magicbox.http.obtain.GetStaffLocationObtain;
import com.gt.magicbox.sp.bean.LocalH5Version;
import com.orhanobut.hawk.Hawk;

import java.util.HashMap;

public class SpApp {

    /**
     * A missing map, a missing key or a null entry all yield 0.
     */
    public static int getLocalH5Version(String erpModel){
        HashMap<String, LocalH5Version> map = Hawk.get(LOCAL_H5_VERSION, null);
        if(null != map && map.containsKey(erpModel)){
            LocalH5Version localH5Version = map.get(erpModel);
            if(null != localH5Version){
                return localH5Version.getVersion();
            }
        }
        return 0;
    }

    /**
     * Reads the whole map, replaces any entry for erpModel, then writes the full map back. For
     * example, setting "a" to 3 keeps an existing "b" entry.
     */
    public static void setLocalH5Version(String erpModel, int version){
        HashMap<String, LocalH5Version> map = Hawk.get(LOCAL_H5_VERSION, null);
        if(null == map){
            map = new HashMap<>();
        }
        map.put(erpModel, new LocalH5Version(erpModel, version));
        Hawk.put(LOCAL_H5_VERSION, map);
    }

    /**
     * Removes every model's version at once, since all of them share one key.
     */
    public static void delLocalH5Version(){
        Hawk.delete(LOCAL_H5_VERSION);
    }

    public static void setGetStaffLocationObtain(GetStaffLocationObtain getStaffLocationObtain){
        Hawk.put("GetStaffLocationObtain", getStaffLocationObtain);
    }

    public static GetStaffLocationObtain getGetStaffLocationObtain(){
        return Hawk.get("GetStaffLocationObtain", null);
    }

    public static void deleteGetStaffLocationObtain(){
        Hawk.delete("GetStaffLocationObtain");
    }

    private static final String LOCAL_H5_VERSION = "local_h5_version";

    /**
     * APP最后保留的定位信息
     * @param gpsBean
     */
    public static void setAppLastKnowLocation(GpsBean gpsBean){
        // Stores the location only when latitude and longitude are both strictly positive;
        // otherwise the previously saved location stays.
        if(gpsBean.getLatitude() > 0 && gpsBean.getLongitude() > 0){
            Hawk.put(APP_LAST_KNOW_LOCATION, gpsBean);
        }
    }

    public static GpsBean getAppLastKnowLocation(){
        return Hawk.get(APP_LAST_KNOW_LOCATION);
    }

    private static final String APP_LAST_KNOW_LOCATION = "app_last_know_location";
}
