/*
 * Shows a map screen that locates the device with the AMap location client, hands a successful fix
 * to the presenter, and lets the user search places and send a location. The field `location`
 * holds the last fix the listener received. The search box reads its city, and the locate button
 * either replays it or asks for a new fix. Although the options ask for continuous locating, the
 * listener stops the client on the first non-null result, so each `startLocation` call yields one
 * fix. The lifecycle overrides pass pause, resume, state saving and destroy on to the `MapView`,
 * as the map requires.
 */
package cn.quaviro.dfchatlib.ui.activity;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.quaviro.dfchatlib.R;
import cn.quaviro.dfchatlib.ui.base.BaseActivity;
import cn.quaviro.dfchatlib.ui.presenter.MapLocationPresenter;
import cn.quaviro.dfchatlib.ui.view.IMapLocationView;
import cn.quaviro.dfchatlib.util.LogUtils;
import cn.quaviro.dfchatlib.util.UIUtils;
import cn.quaviro.dfchatlib.widget.SearchEditView;
import cn.quaviro.dfchatlib.widget.rv.LQRRecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.MapView;

public class MapLocationActivity extends BaseActivity<IMapLocationView, MapLocationPresenter> implements IMapLocationView, View.OnClickListener {
    private MapView mMapView;
    private SearchEditView mapSv;
    private ImageView mIvLocation;
    private ImageView mIvCenterLocation;
    private LQRRecyclerView mRecyclerView;

    /**
     * Last fix from the listener, stored even when its error code reports a failure; null until
     * the first callback arrives.
     */
    private AMapLocation location;
    /**
     * Bounce for the centre pin, started through `startTransAnimator`.
     */
    private ObjectAnimator mTransAnimator;
    //声明AMapLocationClient类对象
    private AMapLocationClient locationClient = null;
    //声明AMapLocationClientOption对象
    private AMapLocationClientOption locationOption = new AMapLocationClientOption();

    @Override
    protected MapLocationPresenter createPresenter() {
        return new MapLocationPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_map_location;
    }

    @Override
    public void initView() {
        super.initView();
        mPresenter.setActivity(this);
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MapLocationActivity.this.finish();
            }
        });
        TextView titleTv = (TextView) findViewById(R.id.tvTitle);
        titleTv.setText(getString(R.string.location));
        TextView rightTv = (TextView) findViewById(R.id.tvRightTitle);
        rightTv.setText(R.string.send);
        rightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The send action lives in the presenter; this screen only forwards the tap.
                mPresenter.sendLocation();
            }
        });
        mapSv = (SearchEditView) findViewById(R.id.mapSv);
        mMapView = (MapView) findViewById(R.id.map);
        mIvLocation = (ImageView) findViewById(R.id.iv_location);
        mIvCenterLocation = (ImageView) findViewById(R.id.iv_center_location);
        mRecyclerView = (LQRRecyclerView) findViewById(R.id.recyclerview);

        // The values 0, -80, 0 lift the pin 80 pixels and drop it back, over 800 ms in total.
        mTransAnimator = ObjectAnimator.ofFloat(mIvCenterLocation, "translationY", 0, -80, 0).setDuration(800);

        // Runs half a second after setup rather than at once, so the keyboard is hidden after the
        // window has shown the search field.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                UIUtils.hideKeyboard(mapSv);
            }
        }, 500);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The `MapView` must receive `onCreate` with the saved state before the presenter
        // configures the map through it.
        mMapView.onCreate(savedInstanceState);
        mPresenter.initMap();// 初始化地图配置

        // Locating starts as soon as the screen opens, without waiting for the user.
        startLocation();
    }

    /**
     * Creates the client and its listener only on the first call. Later calls, such as from the
     * locate button after a failure, reapply the options and restart the same client.
     */
    public void startLocation() {
        if (locationClient == null) {
            locationClient = new AMapLocationClient(getApplicationContext());
            //设置定位参数
            locationOption = getDefaultOption();
            locationClient.setLocationOption(locationOption);
            //设置定位监听
            locationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation location) {
                    if (location != null) {
                        try {
                            // Stops after the first result, whether it succeeded or failed. This
                            // keeps the 2000 ms interval from delivering repeated callbacks, and
                            // leaves the locate button to ask again.
                            stopLocation();
                            MapLocationActivity.this.location = location;
                            // An AMap error code of 0 means success. Any other code is only
                            // logged, but the stored fix still makes `onClick` retry.
                            if (location.getErrorCode() == 0) {
                                //解析定位结果
                                mPresenter.doOnLocationSuccess(location);
                            } else {
                                //定位失败
                                LogUtils.e("location Error ErrCode:"
                                        + location.getErrorCode() + ", errInfo:"
                                        + location.getErrorInfo());
                            }
                        } catch (Exception e) {
                            // Exceptions thrown while the presenter handles the fix are printed
                            // and swallowed, so the callback never propagates them.
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
        // Reapplied on every call. On the first call this repeats what the creation branch already
        // did.
        locationClient.setLocationOption(locationOption);
        // 启动定位
        locationClient.startLocation();
    }

    /**
     * Does nothing when the client has not been created yet.
     */
    private void stopLocation() {
        // 停止定位
        if (locationClient != null) {
            locationClient.stopLocation();
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        mIvLocation.setOnClickListener(this);
        mapSv.setOnTextChangedListener(new SearchEditView.OnTextChangedListener() {
            @Override
            public void onTextChanged(String text) {
                // Every text change runs a search. Before any fix exists, the city argument is an
                // empty string instead of a null dereference.
                mPresenter.doSearchQuery(true, text, location == null ? "" : location.getCity(),
                        null);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // With no stored fix, or a failed one, this starts locating. Otherwise it replays the
        // stored fix to the presenter without a new request.
        if (v.getId() == R.id.iv_location) {
            if (location == null || location.getErrorCode() != 0) {
                startLocation();
            } else {
                mPresenter.doOnLocationSuccess(location);
            }

        }
    }

    @Override
    public void startTransAnimator() {
        // Ignores calls while the bounce is running, so rapid triggers do not restart it
        // mid-motion.
        if (mTransAnimator != null && !mTransAnimator.isRunning()) mTransAnimator.start();
    }

    /**
     * Builds the options: high-accuracy mode, network first rather than GPS first, a 30000 ms HTTP
     * timeout, a 2000 ms repeat interval, and address lookup turned on.
     */
    private AMapLocationClientOption getDefaultOption() {
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为高精度
        mOption.setGpsFirst(false);//设置是否gps优先
        mOption.setHttpTimeOut(30000);//设置网络请求超时时间
        mOption.setInterval(2000);//设置定位间隔
        mOption.setNeedAddress(true);//设置是否返回逆地理地址信息
        mOption.setOnceLocation(false);//设置是否单次定位
        mOption.setOnceLocationLatest(false);//设置是否等待wifi刷新
        // This setter is static, so the HTTP protocol choice applies to the location client class
        // as a whole, not just to `mOption`.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//设置网络请求的协议
        mOption.setSensorEnable(false);//设置是否使用传感器
        mOption.setWifiScan(true); //设置是否开启wifi扫描
        // Mock locations are accepted as fixes.
        mOption.setMockEnable(true);//设置是否使用模拟位置

        return mOption;
    }

    // 以下方法为在Activity中加入mMapView生命周期中的方法
    @Override
    protected void onPause() {
        super.onPause();
        if (mMapView != null) mMapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mMapView != null) mMapView.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mMapView != null) mMapView.onSaveInstanceState(outState);
    }

    @Override
    public MapView getMapView() {
        return mMapView;
    }

    @Override
    public LQRRecyclerView getRv() {
        return mRecyclerView;
    }

    @Override
    protected void onDestroy() {
        // The map view is destroyed first, then locating is stopped and the client released. The
        // loading dialog is dismissed last so it does not outlive the window.
        super.onDestroy();
        if (mMapView != null) mMapView.onDestroy();
        stopLocation();
        // After `onDestroy` the client is not reused; `startLocation` would need a fresh instance.
        if (locationClient != null) locationClient.onDestroy();
        dismissLoadingDialog();
    }

    @Override
    public void showLoading(String msg) {
        showLoadingDialog(msg);
    }

    @Override
    public void dismissLoading() {
        dismissLoadingDialog();
    }

}
