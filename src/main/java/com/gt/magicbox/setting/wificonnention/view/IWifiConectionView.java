/*
 * View callbacks: one receives scanned networks as WifiBean items, the other takes an SSID to
 * join.
 */
package com.gt.magicbox.setting.wificonnention.view;

import com.gt.magicbox.setting.wificonnention.model.WifiBean;

import java.util.List;

public interface IWifiConectionView {
    void showScanWifi(List<WifiBean> wifiList);
    void joinNetwork(String ssid);
}
