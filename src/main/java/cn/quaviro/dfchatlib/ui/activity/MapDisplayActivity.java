/*
 * Shows a location passed in latitude and longitude extras as a red marker on a 2D AMap map, and
 * on demand marks the device's own position in blue. init reads the coordinates, initView finds
 * the views, and initData must run after initView, because it creates the map from displayMapView
 * and places the red marker. Pause, resume, save and destroy events are forwarded to the MapView.
 * Tapping the locate button starts a lazily created AMapLocationClient that is stopped on its
 * first callback; a successful fix is cached and reused on later taps.
 */
package cn.quaviro.dfchatlib.ui.activity;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.quaviro.dfchatlib.R;
import cn.quaviro.dfchatlib.ui.base.BaseActivity;
import cn.quaviro.dfchatlib.ui.base.BasePresenter;
import cn.quaviro.dfchatlib.util.LogUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;

public class MapDisplayActivity extends BaseActivity {

    /**
     * Intent keys; a missing value reads as 0.
     */
    public static final String LATITUDE = "latitude";
    public static final String LONGITUDE = "longitude";

    private double lat;
    private double lng;

    private MapView displayMapView;
    private ImageView displayLocIv;

    private AMap mAMap;
    private Marker mMarker;

    /**
     * Zoom level used for every camera move.
     */
    private float zoom = 14;

    private Marker mineMarker;
    /**
     * Holds the first successful fix; while set, the locate button reuses it instead of starting
     * the client again.
     */
    private AMapLocation mineAMapLocation;

    /** 定位服务 */
    private AMapLocationClient locationClient = null;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_map_display;
    }

    @Override
    public void init() {
        super.init();
        lat = getIntent().getDoubleExtra(LATITUDE, 0);
        lng = getIntent().getDoubleExtra(LONGITUDE, 0);
    }

    @Override
    public void initView() {
        super.initView();
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText(R.string.location);

        displayMapView = findViewById(R.id.displayMapView);
        displayLocIv = findViewById(R.id.displayLocIv);
    }

    @Override
    public void initListener() {
        super.initListener();
        displayLocIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the previous attempt failed, the cache is still null, so the next tap tries
                // again.
                if (mineAMapLocation == null) {
                    startLocation();
                } else {
                    doOnLocationSuccessful(mineAMapLocation);
                }
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // MapView.onCreate is given the saved state before getMap, so the map is initialised
        // before any camera or marker call.
        displayMapView.onCreate(savedInstanceState);
        mAMap = displayMapView.getMap();
        UiSettings uiSettings = mAMap.getUiSettings();
        // The built-in zoom and my-location controls are turned off; displayLocIv provides the
        // locate action instead.
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setMyLocationButtonEnabled(false);
        uiSettings.setScaleControlsEnabled(true);
        mAMap.setMyLocationEnabled(false);
        mapMoveToLatLng(lat, lng);
        refreshMarker(lat, lng);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Each lifecycle call is forwarded to the MapView, which AMap requires to manage the map's
        // rendering and resources.
        if (displayMapView != null) {
            displayMapView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (displayMapView != null) {
            displayMapView.onResume();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (displayMapView != null) {
            displayMapView.onSaveInstanceState(outState);
        }
    }

    private void mapMoveToLatLng(double lat, double lng) {
        // The camera is not moved when either coordinate is 0. Example: missing extras give (0,
        // 0), so the map keeps its initial view, while refreshMarker still places the red marker
        // at (0, 0).
        if (mAMap != null && lat != 0 && lng != 0) {
            mAMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lng), zoom));
        }
    }

    /**
     * 设置指定位置的红色mark
     *
     * @param lat 纬度
     * @param lng 经度
     * */
    private void refreshMarker(double lat, double lng) {
        // The marker is created on the first call and only moved on later calls.
        if (mAMap != null && mMarker == null) {
            mMarker = mAMap.addMarker(new MarkerOptions()
                    .position(new LatLng(lat, lng))
                    .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.location_red))) // 自定义Marker图标
                    .draggable(true));
        }
        mMarker.setPosition(new LatLng(lat, lng));
        mAMap.invalidate();
    }

    /**
     * 我的位置
     *
     * @param lat 纬度
     * @param lng 经度
     * */
    private void refreshMineMarker(double lat, double lng) {
        // The blue marker is likewise created once, then repositioned for each new fix.
        if (mAMap != null && mineMarker == null) {
            mineMarker = mAMap.addMarker(new MarkerOptions()
                    .position(new LatLng(lat, lng))
                    .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.location_blue))) // 自定义Marker图标
                    .draggable(true));
        }
        mineMarker.setPosition(new LatLng(lat, lng));
        mAMap.invalidate();
    }

    /**
     * 定位服务
     * */
    public void startLocation() {
        // The client and its listener are created only once; the options are applied again before
        // every start.
        if (locationClient == null) {
            locationClient = new AMapLocationClient(getApplicationContext());
            locationClient.setLocationOption(getDefaultOption());
            //设置定位回调监听
            locationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation location) {
                    if (location != null) {
                        try {
                            // The options request continuous updates every 2000 ms, so stopping
                            // here on the first callback makes each tap yield one fix. Error code
                            // 0 means success; any other code is logged and leaves the cache
                            // unchanged.
                            stopLocation();
                            if (location.getErrorCode() == 0) {
                                mineAMapLocation = location;
                                doOnLocationSuccessful(location);
                            } else {
                                //定位失败
                                LogUtils.e("location Error ErrCode:"
                                        + location.getErrorCode() + ", errInfo:"
                                        + location.getErrorInfo());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
        // 设置定位参数
        locationClient.setLocationOption(getDefaultOption());
        // 启动定位
        locationClient.startLocation();
    }

    /**
     * Places the blue marker first, then pans to it at the fixed zoom.
     */
    private void doOnLocationSuccessful(AMapLocation location) {
        refreshMineMarker(location.getLatitude(), location.getLongitude());
        mapMoveToLatLng(location.getLatitude(), location.getLongitude());
    }

    private void stopLocation() {
        if (null != locationClient) {
            locationClient.stopLocation();
        }
    }

    /**
     * 默认的定位参数
     */
    private AMapLocationClientOption getDefaultOption() {
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为高精度模式
        mOption.setGpsFirst(false);//设置是否gps优先
        mOption.setHttpTimeOut(30000);//设置网络请求超时时间
        mOption.setInterval(2000);//设置定位间隔
        mOption.setNeedAddress(true);//设置是否返回逆地理地址信息
        mOption.setOnceLocation(false);//设置是否单次定位
        mOption.setOnceLocationLatest(false);//设置是否等待wifi刷新
        // setLocationProtocol is static, so it applies to the class as a whole rather than to this
        // option object.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//设置网络请求的协议
        mOption.setSensorEnable(false);//设置是否使用传感器
        mOption.setWifiScan(true); //设置是否开启wifi扫描
        mOption.setMockEnable(true); //设置是否使用模拟位置
        return mOption;
    }

    @Override
    protected void onDestroy() {
        // The map is destroyed first, then location updates are stopped before the client itself
        // is destroyed.
        super.onDestroy();
        if (displayMapView != null) {
            displayMapView.onDestroy();
        }
        stopLocation();
        if (locationClient != null) {
            locationClient.onDestroy();
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used, so this returns null.
        return null;
    }
}
