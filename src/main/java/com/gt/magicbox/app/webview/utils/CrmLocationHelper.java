/*
 * Fetches one device location for a web page and returns it as a JavaScript call string through
 * LocationCallListener. startGetLocation first replays any cached last known location with code 1.
 * It then checks the GPS switch and stops with code 2 if it is off. On API levels above 22 it
 * requests location permissions, then starts an AMap client. The AMap listener caches a nonzero
 * fix and reports code 1, or reports code 0. Every step appends to one shared StringBuilder, which
 * is uploaded to the log center at each final outcome.
 */
package com.gt.magicbox.app.webview.utils;

import android.Manifest;
import android.content.Context;
import android.location.LocationManager;
import android.os.Build;

import cn.gt.logcenterlib.LogCenter;
import cn.gt.logcenterlib.net.bean.post.LogCenterCoreBase;
import cn.gt.logcenterlib.net.bean.post.LogCenterCoreUi;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.gt.magicbox.bean.GpsBean;
import com.gt.magicbox.sp.SpApp;
import com.gt.magicbox.utils.HawkUtils;
import com.gt.magicbox.utils.commonutil.LogUtils;
import com.gt.magicbox.utils.commonutil.ToastUtil;

/**
 * CRM的 定位帮助类
 */
public class CrmLocationHelper {

    /**
     * Single shared instance, created lazily by getHelper.
     */
    private static CrmLocationHelper helper;

    //高德定位相关参数
    private AMapLocationClient mLocationClient = null;

    //添加几个日志打印
    private StringBuilder logcatStrBuilder;

    /**
     * Private, so the only instance comes from getHelper.
     */
    private CrmLocationHelper(){

    }
    public static CrmLocationHelper getHelper(){
        if(helper == null){
            synchronized (CrmLocationHelper.class){
                // Checked again inside the lock so that two threads that both saw null do not each
                // create an instance.
                if(helper == null){
                    helper = new CrmLocationHelper();
                }
            }
        }
        return helper;
    }

    /**
     * 开始定位
     *
     * @param mContext
     * @param locationCallListener
     */
    public void startGetLocation(final Context mContext, final LocationCallListener locationCallListener) {
        // A fresh builder for each request; later callbacks append to whichever builder is current
        // when they run.
        logcatStrBuilder = new StringBuilder();
        logcatStrBuilder.append(HawkUtils.getHawkData("childBusId"))
                .append("CRM调用定位，开始..");
        //查询最近一次定位成功的数据
        GpsBean lastKnowLocation = SpApp.getAppLastKnowLocation();
        if(lastKnowLocation != null){
            // The cached GpsBean is turned into JSON and quoted as the string argument of
            // lastKnowLocationCallback. A fresh fix may later report code 1 again, so the listener
            // can fire twice for one request.
            String lastKnowLocationCallback = "javascript:lastKnowLocationCallback('" + JSON.toJSONString(lastKnowLocation) + "')";
            logcatStrBuilder.append("CRM调用定位，获取并且回调最近的一次定位上报 = ").append(lastKnowLocationCallback);
            LogUtils.d("startGetLocation get location lastKnowLocationCallback = " + lastKnowLocationCallback);
            locationCallListener.call(1, lastKnowLocationCallback);
        }else{
            logcatStrBuilder.append("CRM调用定位，没有缓存数据");
        }

        //检查系统GPS开关是否打开
        LocationManager locationManager = (LocationManager)mContext.getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider is checked; if it is off, the request ends with code 2 without
        // trying network location.
        boolean ok = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        LogUtils.d("定位服务的开关状态 = " + ok);
        if(!ok){
            //定位开关没有打开，回调2
            logcatStrBuilder.append("CRM调用定位，没有打开GPS定位服务，弹窗提示");
            // The log is uploaded here because this path returns before any later step could
            // upload it.
            logUISave(logcatStrBuilder.toString());
            locationCallListener.call(2, null);
            return;
        }else{
            logcatStrBuilder.append("CRM调用定位，开了定位服务");
        }

        //版本兼容处理，6.0版本在取地址之前先申请定位权限
        if (Build.VERSION.SDK_INT > 22) {
            // Asks for coarse and fine location together. On a grant it starts AMap; on a denial
            // it shows a toast and reports code 0.
            PermissionsUtil.requestPermission(mContext, new PermissionListener() {
                @Override
                public void permissionGranted(String[] permissions) {
                    LogUtils.d("requestPermission permissionGranted");
                    //允许申请权限，开始获取定位
                    startAMapLocation(mContext, locationCallListener);
                }

                @Override
                public void permissionDenied(String[] permissions) {
                    //没有打开GPS权限提示
                    ToastUtil.getInstance().showToast("请开启GPS授权");
                    logcatStrBuilder.append(",CRM调用定位，没有定位权限，请开启GPS授权");
                    logUISave(logcatStrBuilder.toString());
                    locationCallListener.call(0, null);
                }
            }, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        }else{
            //直接获取定位
            startAMapLocation(mContext, locationCallListener);
        }
    }

    /**
     * 开始高德的定位
     * @param context
     * @param locationCallListener
     */
    private void startAMapLocation(final Context context, final LocationCallListener locationCallListener) {
        logcatStrBuilder.append("，CRM调用定位(拥有权限)，开始调用高德定位");
        LogUtils.d("startAMapLocation X5H5JsBridge getLocation startAMapLocation");
        // Stops and destroys the client left by an earlier request, so only one client is kept in
        // the field.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        // The application context is used so the client does not hold on to the caller's context.
        final AMapLocationClient locationClient = new AMapLocationClient(context.getApplicationContext());
        AMapLocationListener mAMapLocationListener = new AMapLocationListener() {

            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // Recreated if missing, so the appends below cannot hit null.
                if(logcatStrBuilder == null){
                    logcatStrBuilder = new StringBuilder();
                }
                logcatStrBuilder.append(",CRM调用定位，高德定位回调");
                //定位完成，清除资源
                if (locationClient != null) {
                    // Tears down the client captured by this listener, not the field, so a late
                    // callback cleans up its own client even after a newer request has replaced
                    // mLocationClient.
                    locationClient.stopLocation();
                    locationClient.onDestroy();
                }
                // A fix is valid only when both coordinates are nonzero. For example, a result of
                // 0.0, 0.0 takes the code 0 branch.
                if (aMapLocation != null && aMapLocation.getLongitude() != 0 && aMapLocation.getLatitude() != 0) {
                    //保存最近一次定位成功的地址
                    SpApp.setAppLastKnowLocation(new GpsBean(aMapLocation.getLatitude(), aMapLocation.getLongitude()));

                    // Built like the cached callback but calls locationCallback. The same
                    // coordinates were just saved as the next request's cached value.
                    String locationCallback = "javascript:locationCallback('" + JSON.toJSONString(new GpsBean(aMapLocation.getLatitude(), aMapLocation.getLongitude())) + "')";
                    LogUtils.d("startAMapLocation get location locationCallback = " + locationCallback);
                    //保存日志
                    logcatStrBuilder.append(",CRM调用定位，高德定位回调 = ").append(locationCallback);
                    logUISave(logcatStrBuilder.toString());
                    //回调给H5
                    locationCallListener.call(1, locationCallback);
                } else {
                    //保存日志
                    logcatStrBuilder.append(",CRM调用定位，高德定位回调数据为空或者经纬度为0");
                    logUISave(logcatStrBuilder.toString());
                    //数据为空或者经纬度是0，回调失败
                    locationCallListener.call(0, null);
                }
            }
        };
        // Published only after the listener is built; stop and getLocationClient act on this
        // newest client.
        mLocationClient = locationClient;
        //设置定位参数
        mLocationClient.setLocationOption(getDefaultOption());
        //设置定位监听
        mLocationClient.setLocationListener(mAMapLocationListener);
        //开始定位
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.startLocation();
        }
    }

    /**
     * 客户端日志的上报
     * @param log
     */
    private void logUISave(String log){
        LogCenterCoreUi ui = new LogCenterCoreUi();
        ui.setEvent("CRM定位上报");
        ui.setLevel("debug");
        ui.setLog(log);

        // The UI entry is sent as JSON in the out parameter of a "ui" typed record.
        LogCenterCoreBase logCenterCoreBase =  new LogCenterCoreBase.ParamBuilder()
                .setOutParameter(JSON.toJSONString(ui))
                .setType("ui")
                .build();
        LogCenter.getInstance().logRealTimeUpload(logCenterCoreBase);
    }


    /**
     * 停止定位
     */
    public void stop() {
        //停止定位
        if (mLocationClient != null)
            mLocationClient.stopLocation();
    }


    /**
     * For code 1, data is a complete "javascript:..." string. For codes 0 and 2, it is null.
     */
    public interface LocationCallListener {
        /**
         * 结果回调
         *
         * @param code : 0 定位失败或没有定位权限，1 定位成功，2 定位服务没有打开
         * @param data
         */
        void call(int code, String data);
    }

    /**
     * 获取mLocationClient
     *
     * @return AMapLocationClient
     */
    public AMapLocationClient getLocationClient() {
        // May be null before the first request, or already destroyed once a fix has arrived.
        return mLocationClient;
    }

    /**
     * 默认的定位参数
     */
    private AMapLocationClientOption getDefaultOption() {
        // Builds options for a single high-accuracy fix that may use network, a Wi-Fi scan or mock
        // locations, with a 30000 ms network timeout.
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为高精度模式
        mOption.setGpsFirst(false);//设置是否gps优先，只在高精度模式下有效
        mOption.setHttpTimeOut(30000);//设置网络请求超时时间为30秒
        mOption.setInterval(2000);//设置定位间隔为2秒
        mOption.setNeedAddress(true);//设置是否返回逆地理地址信息
        mOption.setOnceLocation(true);//设置是否单次定位
        mOption.setOnceLocationLatest(false);//设置是否等待wifi刷新
        // This setter is static, so it changes the protocol for every AMap client in the process,
        // not just this option object.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//设置网络请求的protocol
        mOption.setSensorEnable(false);//设置是否使用传感器
        mOption.setWifiScan(true);//设置是否开启wifi扫描
        mOption.setMockEnable(true);//设置是否允许模拟位置
        return mOption;
    }
}
