package com.gt.magicbox.app.services;

import android.Manifest;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Binder;
import android.os.IBinder;

import androidx.core.content.ContextCompat;

import com.gt.magicbox.http.BaseResponse;
import com.gt.magicbox.http.obtain.GetStaffLocationObtain;
import com.gt.magicbox.http.post.GeoPointReport;
import com.gt.magicbox.http.retrofit.HttpCall;
import com.gt.magicbox.http.rxjava.observable.ResultTransformer;
import com.gt.magicbox.http.rxjava.observer.BaseObserver;
import com.gt.magicbox.sp.SpApp;
import com.gt.magicbox.utils.RxBus;
import com.gt.magicbox.utils.commonutil.LogUtils;
import com.orhanobut.hawk.Hawk;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

/**
 * 员工位置上报（df/114）：绑定后取服务端的上报间隔，按间隔上报当前位置；主页回到前台时（RxBusBeanGetLocation）
 * 立即上报一次。间隔为 0 或未授予定位权限时不上报。
 */
public class MainLocationService extends Service {
    private final LocalBinder binder = new LocalBinder();
    private final CompositeDisposable disposables = new CompositeDisposable();
    private Disposable timerDisposable;

    public class LocalBinder extends Binder {
        public MainLocationService getService() {
            return MainLocationService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        disposables.add(RxBus.get().toObservable(RxBusBeanGetLocation.class).subscribe(new Consumer<RxBusBeanGetLocation>() {
            @Override
            public void accept(RxBusBeanGetLocation bean) throws Exception {
                reportLocation();
            }
        }));
        startGetRecycleData();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * 取上报间隔并按间隔定时上报（已有的定时先停止）
     */
    public void startGetRecycleData() {
        HttpCall.getApiService().locationGetStaffLocationSetting(Hawk.get("token", ""))
                .compose(ResultTransformer.<GetStaffLocationObtain>transformer())
                .subscribe(new BaseObserver<GetStaffLocationObtain>(false) {
                    @Override
                    protected void onSuccess(GetStaffLocationObtain obtain) {
                        SpApp.setGetStaffLocationObtain(obtain);
                        if (timerDisposable != null) {
                            timerDisposable.dispose();
                        }
                        if (obtain != null && obtain.getReportSecond() > 0) {
                            timerDisposable = Observable.interval(obtain.getReportSecond(), TimeUnit.SECONDS)
                                    .subscribe(new Consumer<Long>() {
                                        @Override
                                        public void accept(Long tick) throws Exception {
                                            reportLocation();
                                        }
                                    });
                            disposables.add(timerDisposable);
                        }
                    }
                });
    }

    /** 上报当前位置；没有定位权限或还没有位置时不上报 */
    void reportLocation() {
        Location location = lastKnownLocation(this);
        if (location == null) {
            LogUtils.d("MainLocationService: no location to report");
            return;
        }
        GeoPointReport point = new GeoPointReport(location.getLatitude(), location.getLongitude(), System.currentTimeMillis());
        HttpCall.getApiService().locationReportLocation(Hawk.get("token", ""), Collections.singletonList(point))
                .compose(ResultTransformer.<BaseResponse>transformerNoData())
                .subscribe(new BaseObserver<BaseResponse>(false) {
                    @Override
                    protected void onSuccess(BaseResponse response) {
                    }
                });
    }

    private static Location lastKnownLocation(Context context) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        Location location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        return location != null ? location : manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
    }

    @Override
    public void onDestroy() {
        disposables.clear();
        super.onDestroy();
    }
}
