/*
 * Model contract that supplies a reactive WiFi scan emitting lists of ScanResult, along with a
 * WiseFy helper.
 */
package com.gt.magicbox.setting.wificonnention.model;

import android.net.wifi.ScanResult;

import com.isupatches.wisefy.WiseFy;

import io.reactivex.Observable;

import java.util.List;

public interface IWifiConnectiontModel {
    Observable<List<ScanResult>> scanWifi();
    WiseFy getWiseFy();
}
