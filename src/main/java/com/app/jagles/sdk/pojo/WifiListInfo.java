package com.app.jagles.sdk.pojo;

import android.net.wifi.ScanResult;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/** A Wi-Fi scan split for the setup screens: the 2.4 GHz networks a device can join, and the 5 GHz ones. */
public class WifiListInfo implements Parcelable {
    private final List<ScanResult> userWifiList;
    private final List<ScanResult> fiveGWifiList;

    public WifiListInfo(List<ScanResult> scanResults) {
        userWifiList = new ArrayList<>();
        fiveGWifiList = new ArrayList<>();
        for (ScanResult result : scanResults) {
            if (result.frequency > 5000) {
                fiveGWifiList.add(result);
            } else {
                userWifiList.add(result);
            }
        }
    }

    protected WifiListInfo(Parcel in) {
        userWifiList = in.createTypedArrayList(ScanResult.CREATOR);
        fiveGWifiList = in.createTypedArrayList(ScanResult.CREATOR);
    }

    public List<ScanResult> getUserWifiList() {
        return userWifiList;
    }

    public List<ScanResult> getFiveGWifiList() {
        return fiveGWifiList;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(userWifiList);
        dest.writeTypedList(fiveGWifiList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WifiListInfo> CREATOR = new Creator<WifiListInfo>() {
        @Override
        public WifiListInfo createFromParcel(Parcel in) {
            return new WifiListInfo(in);
        }

        @Override
        public WifiListInfo[] newArray(int size) {
            return new WifiListInfo[size];
        }
    };
}
