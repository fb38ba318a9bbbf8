/*
 * Adjusts a few setup steps of ConnectDeviceV2Activity for a wired device. It passes mSetupInfo to
 * the Wi-Fi configuration step and records the time that step reports a change. If the second
 * device search starts within 5 s of that time, it is delayed by 5 s. The user-Wi-Fi connect step
 * is skipped when the phone already looks to be on the same LAN. A Wi-Fi configuration error, or a
 * timeout of at least 40 s on that step, goes straight to the failure page.
 */
package com.app.jagles.sdk.activity.add;

import com.app.jagles.sdk.dev.DeviceSetupTag;
import com.app.jagles.sdk.task.state.TaskExecParam;
import com.app.jagles.sdk.utils.LogcatUtil;
import com.app.jagles.sdk.utils.NetworkUtil;

public class ConnectWiredDeviceV2Activity extends ConnectDeviceV2Activity {
    private static final String TAG = "MyTaskConnectWired";

    /**
     * This holds the time in milliseconds of the last SET_WIFI_TO_DEVICE change. While it is still
     * 0, the elapsed time is huge and no search delay is added.
     */
    private long mSetWifiTime = 0;

    @Override
    protected void getTaskParam(DeviceSetupTag curTag, TaskExecParam taskExecParam) {
        switch (curTag) {
            case SET_WIFI_TO_DEVICE: {
                taskExecParam.objects = new Object[]{mSetupInfo};
            }break;
            case CONNECT_USER_WIFI: {
                // The first element is read as the current SSID. A null result means no Wi-Fi is
                // connected, so the app connects on its own.
                Object[] wifiInfo = NetworkUtil.getCurrentConnectWifi(this);
                if (wifiInfo != null) {
                    String curWifiSsid = (String) wifiInfo[0];
                    // When the current network counts as the user's LAN, the step is skipped and
                    // no objects are set.
                    if(NetworkUtil.isLookAsLanNetwork(mSetupInfo.getUserWifi().getSSID(), curWifiSsid)) {
                        LogcatUtil.d(TAG, "getTaskParam: 连接在\"" + curWifiSsid + "\"上，跳过" + curTag);
                        taskExecParam.skip = true;
                        return;
                    }else{
                        LogcatUtil.d(TAG, "getTaskParam: 不是局域网，APP主动连接");
                    }
                }else{
                    LogcatUtil.d(TAG, "长时间无连接wifi，APP主动连接");
                }
                taskExecParam.objects = new Object[]{mSetupInfo, false, true};
            }break;
            default: {
                super.getTaskParam(curTag, taskExecParam);
                //设置wifi后5s内搜索设备需要延时
                if (curTag == DeviceSetupTag.SEARCH_DEVICE_2) {
                    long now = System.currentTimeMillis();
                    // Example: the Wi-Fi is set at t=10000 and the search starts at t=12000. The
                    // gap of 2000 is under 5000, so the full 5000 ms delay is used, not the 3000
                    // remaining.
                    if(now - mSetWifiTime < 5000){
                        taskExecParam.delayTime = 5000;
                    }
                }
            }break;
        }
    }

    @Override
    public void onTaskError(DeviceSetupTag curTag, Object errorObj) {
        switch (curTag) {
            case SET_WIFI_TO_DEVICE: {
                // A Wi-Fi configuration error ends setup at once, with isTimeOut false, instead of
                // using the base error handling.
                goToFailedPage(curTag, false);
            }break;
            default: {
                super.onTaskError(curTag, errorObj);
            }break;
        }
    }

    @Override
    public void onTaskChanged(DeviceSetupTag curTag, Object object, boolean isOtherPhone) {
        switch (curTag){
            case SET_WIFI_TO_DEVICE: {
                // The time is recorded before the base class handles the change, so the next
                // SEARCH_DEVICE_2 parameters can compare against it.
                mSetWifiTime = System.currentTimeMillis();
            }break;
            default: break;
        }
        super.onTaskChanged(curTag, object, isOtherPhone);
    }

    @Override
    public boolean onTaskTimeout(DeviceSetupTag curTag, Object curTagObj, long duration) {
        switch (curTag){
            case SET_WIFI_TO_DEVICE: {
                //设置wifi超过40s判定为失败
                if(duration >= 40000) {
                    goToFailedPage(curTag, false);
                    return true;
                }
            } break;
            default: return super.onTaskTimeout(curTag, curTagObj, duration);
        }
        return false;
    }
}
