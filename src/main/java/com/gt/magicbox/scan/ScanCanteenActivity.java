/*
 * Scans meal codes with the camera and sends each one to the canteen server, which either writes
 * off a meal or takes a payment. Results are listed newest first. onResume starts the scan-line
 * animation and the camera and reloads the shared cached list; onPause releases the camera. A
 * decoded code goes to doOnWriteOff, which may add an amount set on the amount screen. A type-3
 * reply is followed up by checkBuyOrderPay, which polls the order and retries on a timer. Results
 * live in ScanCanteenCached.cachedList, which is cleared on destroy.
 */
package com.gt.magicbox.scan;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.quaviro.dfchatlib.util.MoreFastEvent;

import com.gt.magicbox.R;
import com.gt.magicbox.base.BaseActivity;
import com.gt.magicbox.camera.ZxingManager;
import com.gt.magicbox.http.retrofit.HttpCall;
import com.gt.magicbox.http.rxjava.observable.ResultTransformer;
import com.gt.magicbox.http.rxjava.observable.RetryWhenTransformer;
import com.gt.magicbox.http.rxjava.observer.BaseObserver;
import com.gt.magicbox.scan.adapter.ScanCanteenAdapter;
import com.gt.magicbox.scan.bean.mess.MessCardPayOrderBean;
import com.gt.magicbox.scan.bean.mess.MessOrderBean;
import com.gt.magicbox.scan.cached.ScanCanteenCached;
import com.gt.magicbox.utils.GT_API_Utils;
import com.gt.magicbox.utils.HawkUtils;
import com.gt.magicbox.utils.commonutil.LogUtils;
import com.gt.magicbox.utils.commonutil.ToastUtil;
import com.gt.magicbox.widget.LoadingLayout;
import com.gt.magicbox.widget.LoadingProgressDialog;
import com.yzq.zxinglibrary.android.CaptureActivityHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * 饭堂扫码核销与收银
 *
 */
public class ScanCanteenActivity extends BaseActivity {
    @BindView(R.id.surface_view)
    SurfaceView preview;
    @BindView(R.id.capture_line)
    ImageView captureScanLine;
    @BindView(R.id.scan_canteen_cash_register)
    TextView scanCanteenCashRegister;
    @BindView(R.id.scan_canteen_rv)
    RecyclerView scanCanteenRv;
    @BindView(R.id.scan_canteen_loading)
    LoadingLayout scanCanteenLoading;

    /**
     * Created once and reused across resume cycles; onPause releases its camera and onResume
     * initialises it again.
     */
    private ZxingManager zxingManager;
    /**
     * Starts off, so the first tap on the light button turns the flashlight on.
     */
    private boolean isOpenLight = false;
    /**
     * Replaced on each write-off, so dismissLoadingDialog acts only on the most recent dialog.
     */
    private LoadingProgressDialog loadingProgressDialog;
    /**
     * After initData or a result, this is the same object as ScanCanteenCached.cachedList, not a
     * copy.
     */
    private List<MessOrderBean> list;
    private Handler mHandler = new Handler();
    /**
     * Counts poll attempts for the current order. It is set to 1 when a type-3 reply starts
     * polling, raised on each error and reset to 0 on success.
     */
    private int retryWhen;
    /**
     * Amount chosen on the amount screen. Above zero, it is sent as totalFee with every scan; zero
     * means a plain write-off.
     */
    private double currentAmount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_canteen_layout);
        ButterKnife.bind(this);
        setToolBarTitle("扫码核销");
        initView();
    }

    private void initView() {
        // The empty state stays until the first result arrives or a non-empty cache is loaded.
        scanCanteenLoading.showEmpty();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        scanCanteenRv.setLayoutManager(manager);
        list = new ArrayList<>();
    }

    private void initData() {
        // Takes over the cached list itself, so later adds here also change the cache. A null or
        // empty cache leaves the current list in place.
        if (ScanCanteenCached.cachedList != null && !ScanCanteenCached.cachedList.isEmpty()) {
            scanCanteenLoading.showContent();
            list = ScanCanteenCached.cachedList;
            scanCanteenRv.setAdapter(new ScanCanteenAdapter(getApplicationContext(), list));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        initScanCamera();
        initData();
    }

    private void initScanCamera() {
        // The scan line slides down from its place by 90% of the parent height over 3 seconds and
        // restarts without end, since a repeat count of -1 means infinite.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.9f);
        animation.setDuration(3000);
        animation.setRepeatCount(-1);
        animation.setRepeatMode(Animation.RESTART);
        captureScanLine.startAnimation(animation);
        if (zxingManager == null) {
            zxingManager = new ZxingManager(this, preview);
        }
        // Runs on every resume, because onPause releases the camera.
        zxingManager.init();
        zxingManager.setOnDecodeListener(new CaptureActivityHandler.OnDecodeListener() {
            @Override
            public void onResult(String result) {
                LogUtils.d("onResult =" + result);
                // A decode is submitted only when isDoubleClick(1500) returns false, which
                // throttles repeated submits while a code stays in view.
                if (!MoreFastEvent.isDoubleClick(1500)) {
                    doOnWriteOff(result);
                }
            }
        });
    }

    /**
     * 核销
     */
    public void doOnWriteOff(String code) {
        // An empty code fails with a toast before any request is made.
        if (TextUtils.isEmpty(code)) {
            ToastUtil.getInstance().showError("核销失败");
            return;
        }
        loadingProgressDialog = new LoadingProgressDialog(this);
        TreeMap<String, Object> treeMap = new TreeMap<>();
        treeMap.put("shopId", HawkUtils.getHawkData("shopId"));
        treeMap.put("mealCode", code);
        // totalFee is sent only for a positive amount. For example, after 12.5 is entered on the
        // amount screen, each scan sends totalFee 12.5; after the amount is cleared, none is sent.
        if (currentAmount > 0.0) {
            treeMap.put("totalFee", currentAmount);
        }

        // The TreeMap keeps its keys sorted, and the same map is both signed and sent as the
        // request body.
        String sign = GT_API_Utils.getSign("mess2018", treeMap);
        HttpCall.getMessApiService().messWriteOff(sign, treeMap)
                .compose(ResultTransformer.transformer())
                .subscribe(new BaseObserver<MessOrderBean>() {
                    @Override
                    public void onSuccess(MessOrderBean messOrderBean) {
                        // Replies are ignored once the activity is destroyed.
                        if (messOrderBean != null && !isDestroyed() && list != null) {
                            // A type-3 reply needs the order's payment checked. Its row is added
                            // by checkBuyOrderPay only when that succeeds; type 2 (payment) and
                            // other types (write-off) are added here at once.
                            if (messOrderBean.getType() == 3) {
                                retryWhen = 1;
                                checkBuyOrderPay(messOrderBean.getOrderNo(), false);
                            } else {
                                if (messOrderBean.getType() == 2) {
                                    dismissLoadingDialog();
                                    ToastUtil.getInstance().showToast("收银成功");
                                } else {
                                    dismissLoadingDialog();
                                    ToastUtil.getInstance().showToast("核销成功");
                                }
                                scanCanteenLoading.showContent();
                                // Inserting at index 0 keeps the newest result on top. The cache
                                // is pointed at the list and the adapter is rebuilt with it.
                                list.add(0, messOrderBean);
                                ScanCanteenCached.cachedList = list;
                                scanCanteenRv.setAdapter(new ScanCanteenAdapter(getApplicationContext(), list));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismissLoadingDialog();
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
                        dismissLoadingDialog();
                    }
                });
    }

    /**
     * 查询订单是否支付
     */
    private void checkBuyOrderPay(final String orderNo, final boolean isLoad) {
        if (TextUtils.isEmpty(orderNo)) {
            ToastUtil.getInstance().showToast("订单号异常");
            return;
        }
        TreeMap<String, Object> treeMap = new TreeMap<>();
        treeMap.put("orderNo", orderNo);
        String sign = GT_API_Utils.getSign("mess2018", treeMap);
        HttpCall.getMessApiService()
                .checkBuyOrderIsPay(sign, orderNo)
                .retryWhen(new RetryWhenTransformer(5).transformer())
                .compose(ResultTransformer.transformer())
                .subscribe(new BaseObserver<MessCardPayOrderBean>(isLoad) {
                    @Override
                    protected void onSuccess(MessCardPayOrderBean messCardPayOrderBeans) {
                        retryWhen = 0;
                        dismissLoadingDialog();
                        if (!isDestroyed()) {
                            ToastUtil.getInstance().showToast("收银成功");
                            MessOrderBean messOrderBean = new MessOrderBean();
                            // The row is built locally as type 3, carrying the order number and
                            // the payment details from this reply.
                            messOrderBean.setType(3);
                            messOrderBean.setOrderNo(orderNo);
                            messOrderBean.setCardPayOrder(messCardPayOrderBeans);
                            scanCanteenLoading.showContent();
                            list.add(0, messOrderBean);
                            ScanCanteenCached.cachedList = list;
                            scanCanteenRv.setAdapter(new ScanCanteenAdapter(getApplicationContext(), list));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Example: polling starts at 1, and errors raise it to 2, 3, 4 and 5, each
                        // scheduling another call 3 seconds later. The call scheduled at 5 passes
                        // isLoad true. If that one also fails, the count reaches 6 and the dialog
                        // is dismissed, so there are five polls in all.
                        retryWhen = retryWhen + 1;
                        if (retryWhen > 5) {
                            dismissLoadingDialog();
                        } else {
                            // No retry is scheduled once the activity is finishing or destroyed;
                            // onDestroy also removes any retry already posted.
                            if (mHandler == null || isFinishing() || isDestroyed()) {
                                return;
                            }
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // retryWhen is read when the retry runs, so isLoad is true
                                    // only for the attempt made after the count reaches 5.
                                    checkBuyOrderPay(orderNo, retryWhen == 5);
                                }
                            }, 3000);
                        }
                    }
                });
    }

    @OnClick({R.id.scan_canteen_light, R.id.scan_canteen_input, R.id.scan_canteen_cash_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.scan_canteen_light:
                openFlashlight();
                break;
            case R.id.scan_canteen_input:
                startActivity(new Intent(this, ScanCanteenInputActivity.class));
                break;
            case R.id.scan_canteen_cash_register:
                // Request code 11 is matched in onActivityResult, which also needs result code 11.
                startActivityForResult(new Intent(this, ScanCanteenAmountActivity.class), 11);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 11 && resultCode == 11) {
            if (data != null) {
                // A missing extra reads as 0.0, which takes the clearing branch below.
                double canteenAmount = data.getDoubleExtra("CanteenAmount", 0.0);
                // A positive amount is stored and shown with a ￥ prefix. A zero or missing amount
                // clears the stored amount and resets the label to "收银".
                if (canteenAmount > 0.0) {
                    currentAmount = canteenAmount;
                    scanCanteenCashRegister.setText("￥" + currentAmount);
                } else {
                    currentAmount = 0.0;
                    scanCanteenCashRegister.setText("收银");
                }
            }
        }
    }


    /**
     * 切换闪光灯
     */
    private void openFlashlight() {
        // Each tap flips the stored state and passes the new value on, so the flashlight
        // alternates on and off.
        isOpenLight = !isOpenLight;
        zxingManager.openFlashlight(isOpenLight);
    }

    @Override
    protected void onPause() {
        if (zxingManager != null) {
            zxingManager.releaseCamera();
        }
        super.onPause();
    }

    private void dismissLoadingDialog() {
        if (loadingProgressDialog != null) {
            loadingProgressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // Drops pending poll retries so that none run against a destroyed activity.
            mHandler.removeCallbacksAndMessages(null);
        }
        // Clearing the shared cache means the next instance of this screen starts with an empty
        // list. The cache lasts only while this activity lives, for example across trips to the
        // input screen.
        ScanCanteenCached.cachedList = null;
        dismissLoadingDialog();
    }
}
