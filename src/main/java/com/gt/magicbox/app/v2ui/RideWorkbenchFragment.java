/*
 * Runs a delivery rider's workbench screen: order counts, current address, live weather, and
 * shortcuts into web pages for each rider task. When the fragment first becomes visible it sets up
 * pull-to-refresh, starts a 10-second timer, fetches the order counts and checks GPS before
 * starting AMap location updates. The fetched DeliveryBean is cached in Hawk, and the click
 * handlers read its URLs from there to open AppWebActivity. Each location fix that passes the
 * isGpsRequesting gate reports the coordinates, caches the city and shows the address, and the
 * first fix can also trigger a live-weather query. onDestroy stops the timer and releases the
 * location client.
 */
package com.gt.magicbox.app.v2ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.weather.LocalWeatherForecastResult;
import com.amap.api.services.weather.LocalWeatherLive;
import com.amap.api.services.weather.LocalWeatherLiveResult;
import com.amap.api.services.weather.WeatherSearch;
import com.amap.api.services.weather.WeatherSearchQuery;
import com.bigman.wmzx.cardviewlibrary.library.CardView;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.google.gson.Gson;
import com.gt.baselib.utils.BaseToast;
import com.gt.magicbox.R;
import com.gt.magicbox.app.MainAppActivity;
import com.gt.magicbox.app.helper.WeatherImageHelper;
import com.gt.magicbox.app.webview.AppWebActivity;
import com.gt.magicbox.app.webview.WebJsUtils;
import com.gt.magicbox.bean.AppErpListBean;
import com.gt.magicbox.bean.DeliveryBean;
import com.gt.magicbox.bean.v2.H5MenuApiBean;
import com.gt.magicbox.coupon.new_impl.BaseFragment;
import com.gt.magicbox.http.BaseResponse;
import com.gt.magicbox.http.retrofit.HttpCall;
import com.gt.magicbox.http.rxjava.observable.ResultTransformer;
import com.gt.magicbox.http.rxjava.observer.BaseObserver;
import com.gt.magicbox.utils.GT_API_Utils;
import com.gt.magicbox.utils.HawkUtils;
import com.gt.magicbox.utils.NewGpsUtils;
import com.gt.magicbox.utils.commonutil.LogUtils;
import com.gt.magicbox.widget.PayTimeoutDialog;
import com.orhanobut.hawk.Hawk;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

/**
 * Hosted by MainAppActivity, because onCreateView casts the host activity to that type and the
 * drawer click depends on it.
 */
public class RideWorkbenchFragment extends BaseFragment {

    /**
     * Set in onCreateView and released in onDestroyView, after which every bound view is null; the
     * async callbacks below null-check views for this reason.
     */
    Unbinder unbinder;
    @BindView(R.id.headerLayout)
    RelativeLayout headerLayout;
    @BindView(R.id.iconMore)
    ImageView iconMore;
    @BindView(R.id.rightTextView)
    TextView rightTextView;
    @BindView(R.id.orderTitle)
    TextView orderTitle;
    @BindView(R.id.iconNewVersion)
    ImageView iconSwitchVersion;
    @BindView(R.id.titleTextView)
    TextView titleTextView;
    /**
     * Inflated lazily by switchFragment; it is public so the host can reach it.
     */
    @BindView(R.id.fragmentStub)
    public ViewStub fragmentStub;
    @BindView(R.id.rideContainer)
    RelativeLayout rideContainer;
    @BindView(R.id.firstCardView)
    CardView firstCardView;
    @BindView(R.id.firstRightImageView)
    ImageView firstRightImageView;
    @BindView(R.id.firstBottomButton)
    Button firstBottomButton;
    @BindView(R.id.firstTopTextView)
    TextView firstTopTextView;
    @BindView(R.id.firstCenterTextView)
    TextView firstCenterTextView;
    @BindView(R.id.secondCardView)
    CardView secondCardView;
    @BindView(R.id.secondRightImageView)
    ImageView secondRightImageView;
    @BindView(R.id.secondBottomButton)
    Button secondBottomButton;
    @BindView(R.id.secondTopTextView)
    TextView secondTopTextView;
    @BindView(R.id.secondCenterTextView)
    TextView secondCenterTextView;
    @BindView(R.id.scanCardView)
    CardView scanCardView;
    @BindView(R.id.scanImageView)
    ImageView scanImageView;
    @BindView(R.id.scanTextView)
    TextView scanTextView;
    @BindView(R.id.scanLayout)
    RelativeLayout scanLayout;
    @BindView(R.id.commissionCardView)
    CardView commissionCardView;
    @BindView(R.id.commissionImageView)
    ImageView commissionImageView;
    @BindView(R.id.commissionTextView)
    TextView commissionTextView;
    @BindView(R.id.commissionLayout)
    RelativeLayout commissionLayout;
    @BindView(R.id.other_TextView)
    TextView otherTextView;
    @BindView(R.id.iconRightArrow)
    ImageView iconRightArrow;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.switchShopTextView)
    TextView switchShopTextView;

    /**
     * The cast in onCreateView throws ClassCastException if the host activity is not a
     * MainAppActivity.
     */
    private MainAppActivity mActivity;

    public AMapLocationListener mLocationListener;
    /**
     * Created in initGaodeLocation once permission and GPS checks pass; onDestroy stops it,
     * destroys it and nulls it.
     */
    public AMapLocationClient mLocationClient = null;

    /**
     * Subscription of the 10-second interval from gpsTimer; the interval never completes on its
     * own, so onDestroy must dispose it.
     */
    private Disposable mDisposable;
    /**
     * Built in initView and passed to NewGpsUtils when the GPS provider is off; initView runs
     * before requestGpsLocation, so the dialog already exists when it is shown.
     */
    private PayTimeoutDialog payTimeoutDialog;
    /**
     * Set to true only after a successful live-weather result, and nothing in this class sets it
     * back, so after the first success every later weather call returns early.
     */
    private boolean isWeatherRequest = false;
    /**
     * Throttle for location fixes. It is set to true when a fix is accepted and cleared by every
     * gpsTimer tick. With a 5-second location interval and a 10-second timer, fixes arrive at
     * about 5, 10, 15 and 20 s; one is accepted, the rest are dropped until the next tick, so
     * about one report goes out every 10 s.
     */
    private boolean isGpsRequesting = false;

    /**
     * Creates the fragment with an empty arguments Bundle; no state is passed in.
     */
    public static RideWorkbenchFragment newInstance() {
        Bundle args = new Bundle();
        RideWorkbenchFragment fragment = new RideWorkbenchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without a parent; the host activity is captured here so that later click
        // handling can open its drawer.
        View view = inflater.inflate(R.layout.fragment_ride_workbench, null);
        mActivity = (MainAppActivity) getActivity();
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        initView();
        gpsTimer();
        deliveryOrder();
        requestGpsLocation();
    }

    private void initView() {
        // Pull-to-refresh re-fetches the order counts and retries the weather. The weather part
        // returns early once it has succeeded, and only the deliveryOrder callbacks finish the
        // refresh animation.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                deliveryOrder();
                gaodeWeatherApi();
            }
        });
        payTimeoutDialog = new PayTimeoutDialog(getActivity(),
                "打开GPS定位服务", "需要打开GPS功能，开启精准定位",
                R.style.HttpRequestDialogStyle);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views; responses that arrive afterwards skip UI updates through their
        // null checks.
        unbinder.unbind();
    }

    /**
     * A ViewStub has a parent only until it is inflated, so the getParent check makes inflate run
     * only once; a second inflate would throw. The fragment is put into R.id.container only when
     * it is not already added, so repeated calls do not stack transactions.
     */
    public void switchFragment(BaseFragment fragment, BaseFragment otherFragment) {
        if (fragmentStub != null) {
            if (fragmentStub.getParent() != null) {
                fragmentStub.inflate();
            }
            fragmentStub.setVisibility(View.VISIBLE);
            if (!fragment.isAdded()) {
                getChildFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
            }
        }

    }

    @OnClick({R.id.iconSwitchVersion, R.id.firstCardView, R.id.firstBottomButton, R.id.secondCardView,
            R.id.commissionLayout, R.id.scanLayout, R.id.secondBottomButton})
    public void onViewClicked(View view) {
        // Reads the DeliveryBean cached by the last successful deliveryOrder call. Until that
        // first success it is null, and every case except the drawer does nothing.
        DeliveryBean bean = Hawk.get("DeliveryBean");
        switch (view.getId()) {
            case R.id.iconSwitchVersion:
                mActivity.openDrawer(true);
                break;
            case R.id.commissionLayout:
                if (bean != null) {
                    jumpFunction(bean.getCommissionUrl(), "佣金", "#ffffff");
                }
                break;
            case R.id.firstBottomButton:
            case R.id.firstCardView:
                if (bean != null) {
                    jumpFunction(bean.getWaitOrderUrl(), "前往接单", "#ffffff");
                }
                break;
            case R.id.secondBottomButton:
            case R.id.secondCardView:
                if (bean != null) {
                    jumpFunction(bean.getGoingOrderUrl(), "查看更多", "#ffffff");
                }
                break;
            case R.id.scanLayout:
                // JSON that describes the native scanner call for Android and iOS. It is parsed
                // into an H5MenuApiBean that travels to the web page as an extra.
                String data = "{\"androidApi\":\"dfAndroidApp.openSwitchCamera('扫码取货','','扫不出来？试试手动输入')\"," +
                        "\"iosApi\":\"window.webkit.messageHandlers.scanQRCode.postMessage({style: 0," +
                        "type: 0,bottomTitle: '扫不出来？试试手动输入',bottomFunction: 'inputManually',tip: '支持条形码、称重商品码、二维码扫码识别'})\"," +
                        "\"callbackUrl\":\"http://delivery.example/static/app/#/rider/scan?code=\"}";
                H5MenuApiBean h5MenuApiBean = new Gson().fromJson(data, H5MenuApiBean.class);
                if (bean != null) {
                    if (h5MenuApiBean != null) {
                        // The parsed callbackUrl is replaced with the pick URL from the server, so
                        // the scan result goes back to that page. If parsing yields null, the page
                        // still opens without the scanner configuration.
                        h5MenuApiBean.setCallbackUrl(bean.getPickUrl());
                        jumpFunction(bean.getPickUrl(), "扫码取货", "#ffffff", h5MenuApiBean);
                    } else {
                        jumpFunction(bean.getPickUrl(), "扫码取货", "#ffffff",null);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Convenience overload for entries that need no H5 scanner configuration.
     */
    private void jumpFunction(String url, String name, String themeColor) {
        jumpFunction(url, name, themeColor, null);
    }

    /**
     * 功能跳转
     */
    private void jumpFunction(String url, String name, String themeColor, H5MenuApiBean h5MenuApiBean) {
        // Wraps the target in an AppErpListBean the way the web activity expects;
        // setNeedSaveWebView(false) is passed on with it.
        AppErpListBean appListBean = new AppErpListBean();
        appListBean.setMoreUrl(url);
        appListBean.setName(name);
        appListBean.setThemeColor(themeColor);
        appListBean.setNeedSaveWebView(false);


        String webUrl = appListBean.getMoreUrl();
        // A null or empty URL, for example a DeliveryBean without a commission URL, shows a toast
        // and opens nothing.
        if (TextUtils.isEmpty(webUrl)) {
            BaseToast.getInstance().showToast("数据异常");
            return;
        }

        Intent intent = new Intent(getActivity(), AppWebActivity.class);
        intent.putExtra("type", 0);
        intent.putExtra("AppErpListBean", appListBean);
        // The page URL goes through WebJsUtils.getSimpleUrl, while the bean keeps the original in
        // moreUrl.
        intent.putExtra("url", WebJsUtils.getInstance().getSimpleUrl(webUrl));
        // Added only for the scan entry, so other pages receive no H5MenuApiBean extra.
        if (h5MenuApiBean != null) {
            intent.putExtra("H5MenuApiBean", h5MenuApiBean);
        }
        startActivity(intent);

    }

    /**
     * 跑腿-定位信息上报
     */
    private void deliveryLocation(double latitude, double longitude) {

        // TreeMap keeps keys sorted (latitude, longitude, userId), so the signature is computed
        // over a fixed key order and the same map is sent with it.
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("latitude", latitude);//纬度
        params.put("longitude", longitude);//经度
        params.put("userId", HawkUtils.getHawkData("childBusId"));
        String sign = GT_API_Utils.getYiJIanSign(params);
        // Fire-and-forget report: the empty success body ignores the result, and failures go only
        // to BaseObserver's default handling.
        HttpCall.getApiService().deliveryLocation(sign, Hawk.get("token", ""), params)
                .compose(ResultTransformer.transformerNoData())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse bean) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
                    }
                });
    }

    /**
     * 跑腿-查询待接单和配送中的数量
     */
    private void deliveryOrder() {

        // Sorted-key parameter map with busId, and the childBusId value sent as userId; it is
        // signed the same way as the location report.
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("busId", HawkUtils.getHawkData("busId"));
        params.put("userId", HawkUtils.getHawkData("childBusId"));
        String sign = GT_API_Utils.getYiJIanSign(params);
        HttpCall.getApiService().deliveryOrder(sign, Hawk.get("token", ""), params)
                .compose(ResultTransformer.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<DeliveryBean>() {
                    @Override
                    public void onSuccess(DeliveryBean bean) {
                        // The fresh bean replaces the Hawk cache, so later clicks use its URLs.
                        // The refresh animation is finished only inside this non-null branch.
                        if (bean != null) {
                            Hawk.put("DeliveryBean", bean);
                            if (smartRefreshLayout != null) {
                                smartRefreshLayout.finishRefresh();
                            }
                            // firstTopTextView stands in for all bound views, since unbind nulls
                            // them together. For example, unAcceptNum 3 gives "门店有3个订单待接单".
                            if (firstTopTextView != null) {
                                firstTopTextView.setText("门店有" + bean.getUnAcceptNum() + "个订单待接单");
                                secondTopTextView.setText("您有" + bean.getIngNum() + "个订单进行中，尽快完成哦~");
                                secondCenterTextView.setText("今天已完成配送" + bean.getFinishNum() + "单");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The refresh animation is finished on transport errors as well as on
                        // server failures, so the spinner does not stay up.
                        if (smartRefreshLayout != null) {
                            smartRefreshLayout.finishRefresh();
                        }
                        super.onError(e);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (smartRefreshLayout != null) {
                            smartRefreshLayout.finishRefresh();
                        }
                        super.onFailure(code, msg);
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Releases both long-lived sources, the interval and the location client, so neither keeps
        // calling back into a destroyed fragment.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        super.onDestroy();
    }

    private void initGaodeLocation() {
        //定位监听
        mLocationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // Takes only fixes with error code 0 and only while the gate is open, and closes
                // the gate at once so that further fixes are ignored until the next timer tick.
                if (!isGpsRequesting && aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                    isGpsRequesting = true;
                    // When not logged in, the gate still closes, so the fix is used up without a
                    // report, a city update or a weather call.
                    if (Hawk.get("isLogin", false)) {
                        deliveryLocation(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                        // The city is cached only when it is non-empty; gaodeWeatherApi reads this
                        // Hawk key and returns early without it.
                        if (!TextUtils.isEmpty(aMapLocation.getCity())) {
                            Hawk.put("city", aMapLocation.getCity());
                        }
                        if (switchShopTextView != null) {
                            switchShopTextView.setText(aMapLocation.getAddress());
                        }
                        gaodeWeatherApi();
                    }
                }
            }
        };
        // The listener is assigned even when the fragment is detached, but no client is created
        // then, so no fixes arrive.
        if (getActivity() == null) {
            return;
        }
        // Uses the application context so that the client does not hold the activity.
        mLocationClient = new AMapLocationClient(getActivity().getApplicationContext());
        mLocationClient.setLocationListener(mLocationListener);
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        if (mLocationClient == null) {
            return;
        }
        // Asks for a fix every 5000 ms in device-sensor (GPS) mode; the 10-second gate decides
        // which fixes are used.
        mLocationOption.setInterval(5000);
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Device_Sensors);
        mLocationClient.setLocationOption(mLocationOption);
        // Stops before starting so that the client begins from a fresh start request.
        mLocationClient.stopLocation();
        mLocationClient.startLocation();


    }

    public void requestGpsLocation() {
        // Dereferences getActivity() without a check, so it must only be called while the fragment
        // is attached.
        LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        boolean ok = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        LogUtils.d("app-gps ok=" + ok);
        if (ok) {
            // Runtime permissions apply above API 22, so ACCESS_FINE_LOCATION is requested there;
            // older versions start location directly. A denial only shows a toast, and location
            // never starts.
            if (Build.VERSION.SDK_INT > 22) {
                PermissionsUtil.requestPermission(getActivity(), new PermissionListener() {
                    @Override
                    public void permissionGranted(String[] permissions) {
                        LogUtils.d("requestPermission permissionGranted");
                        initGaodeLocation();
                    }

                    @Override
                    public void permissionDenied(String[] permissions) {
                        BaseToast.getInstance().showToast("请开启GPS授权");
                    }
                }, Manifest.permission.ACCESS_FINE_LOCATION);
            } else {
                initGaodeLocation();
            }
        } else {
            if (getActivity() != null) {
                // Posts the GPS-settings dialog to the UI thread, because it uses payTimeoutDialog
                // and the activity.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        NewGpsUtils.showOpenGpsDialog(payTimeoutDialog, getActivity(), "请授权定位功能用来获取当前位置");
                    }
                });
            }
        }
    }

    /**
     * 获取天气
     */
    private void gaodeWeatherApi() {
        // Returns early when no city has been cached yet or when a live result has already been
        // shown. Failed queries leave the flag false, so the next accepted fix or pull-to-refresh
        // tries again.
        String city = Hawk.get("city", "");
        if (TextUtils.isEmpty(city)) {
            return;
        }
        if (isWeatherRequest) {
            return;
        }
        //city 城市名称或者城市代码
        WeatherSearchQuery mquery = new WeatherSearchQuery(city, WeatherSearchQuery.WEATHER_TYPE_LIVE);
        WeatherSearch mweathersearch = new WeatherSearch(getActivity());
        mweathersearch.setOnWeatherSearchListener(new WeatherSearch.OnWeatherSearchListener() {
            @Override
            public void onWeatherLiveSearched(LocalWeatherLiveResult weatherLiveResult, int rcode) {
                // Only rcode 1000 with a non-null live result updates the header; any other code
                // is ignored and allows a retry.
                if (rcode == 1000) {
                    if (weatherLiveResult != null && weatherLiveResult.getLiveResult() != null) {
                        LocalWeatherLive weatherlive = weatherLiveResult.getLiveResult();

                        // Shows weather and temperature, for example "晴" and "25" give "晴/25℃".
                        // The null check covers results that arrive after the views were unbound.
                        if (rightTextView != null) {
                            rightTextView.setText(weatherlive.getWeather() + "/" + weatherlive.getTemperature() + "℃");
                            // 天气更新
                            iconMore.setImageResource(WeatherImageHelper.getWeatherRes(weatherlive.getWeather()));
                        }
                        isWeatherRequest = true;

                    }
                }
            }

            @Override
            public void onWeatherForecastSearched(LocalWeatherForecastResult weatherForecastResult, int rcode) {
            }
        });

        mweathersearch.setQuery(mquery);
        // Asynchronous; the listener above handles the result later, and a second call made before
        // it returns can start another query.
        mweathersearch.searchWeatherAsyn();
    }


    /**
     * Emits first after 10 s and then every 10 s. The last observeOn makes onNext run on the main
     * thread, where each tick reopens the location gate.
     */
    private void gpsTimer() {
        Observable.interval(10000, TimeUnit.MILLISECONDS)
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stores the subscription so that onDestroy can dispose it.
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        isGpsRequesting = false;
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


}
