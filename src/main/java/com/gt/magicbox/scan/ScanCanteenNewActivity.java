/*
 * Runs the canteen scan-to-redeem screen: the camera preview decodes codes, each decoded code is
 * posted to the write-off endpoint, and each successful result goes to the head of the list shown
 * in the RecyclerView. When the write-off reply carries an order payment, the screen instead polls
 * the order-info endpoint until it succeeds or gives up, and then adds the payment state as a row.
 * The rows live in the static ScanCanteenCached.cachedListNew. That list is shared with the
 * manual-entry screen, re-read in each onResume and cleared when this activity is destroyed. An
 * amount picked on the amount screen (request and result code 11) is kept in currentAmount and
 * sent with every later scan, while the camera is opened in onResume and released in onPause.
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

import butterknife.ButterKnife;

import cn.quaviro.dfchatlib.util.MoreFastEvent;

import com.gt.magicbox.R;
import com.gt.magicbox.base.BaseActivity;
import com.gt.magicbox.camera.ZxingManager;
import com.gt.magicbox.http.retrofit.HttpCall;
import com.gt.magicbox.http.rxjava.observable.ResultTransformer;
import com.gt.magicbox.http.rxjava.observable.RetryWhenTransformer;
import com.gt.magicbox.http.rxjava.observer.BaseObserver;
import com.gt.magicbox.scan.adapter.ScanCanteenNewAdapter;
import com.gt.magicbox.scan.bean.mess.NewCanteenPayStateBean;
import com.gt.magicbox.scan.bean.mess.NewMessOrderBean;
import com.gt.magicbox.scan.cached.ScanCanteenCached;
import com.gt.magicbox.utils.HawkUtils;
import com.gt.magicbox.utils.commonutil.LogUtils;
import com.gt.magicbox.utils.commonutil.ToastUtil;
import com.gt.magicbox.widget.LoadingLayout;
import com.gt.magicbox.widget.LoadingProgressDialog;
import com.orhanobut.hawk.Hawk;
import com.yzq.zxinglibrary.android.CaptureActivityHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class ScanCanteenNewActivity extends BaseActivity
{
    /**
     * Views filled in by ScanCanteenNewActivity_ViewBinding when ButterKnife.bind runs in
     * onCreate; they are null before that call and after unbind.
     */
    SurfaceView preview;
    ImageView captureScanLine;
    RecyclerView scanCanteenRv;
    LoadingLayout scanCanteenLoading;
    TextView scanCanteenCashRegister;
    /**
     * Flash state; it starts off, and openFlashlight flips it before passing it to zxingManager.
     */
    private boolean isOpenLight = false;
    /**
     * Handler that schedules the delayed order-info retries; onDestroy clears its queue so no
     * retry is left pending after the screen is gone.
     */
    private Handler mHandler = new Handler();
    /**
     * Replaced on every write-off attempt, so dismissLoadingDialog only reaches the most recent
     * dialog.
     */
    private LoadingProgressDialog loadingProgressDialog;

    /**
     * Rows shown newest first; after a cache hit in initData this is the same object as
     * ScanCanteenCached.cachedListNew, so adding to it also changes the cache.
     */
    private List<NewMessOrderBean> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_canteen_layout);
        // Binding must happen before initView, which uses the bound views.
        ButterKnife.bind(this);

        setToolBarTitle("扫码核销");
        initView();
    }

    private void initView() {
        // The empty state stays until initData finds cached rows or a write-off succeeds.
        scanCanteenLoading.showEmpty();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        scanCanteenRv.setLayoutManager(layoutManager);
        list = new ArrayList<>();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The camera is set up here, not in onCreate, because onPause releases it every time the
        // screen leaves the foreground.
        initScanCamera();

        // Re-reading the cache on each resume shows rows added by the manual-entry screen when the
        // user comes back.
        initData();
    }

    /**
     * 初始化缓存数据
     */
    private void initData() {
        // A null or empty cache leaves the list from initView in place and the empty state
        // visible.
        if (ScanCanteenCached.cachedListNew != null && !ScanCanteenCached.cachedListNew.isEmpty()) {
            scanCanteenLoading.showContent();
            list = ScanCanteenCached.cachedListNew;
            ScanCanteenNewAdapter scanCanteenAdapter = new ScanCanteenNewAdapter(getApplicationContext(), list);
            scanCanteenRv.setAdapter(scanCanteenAdapter);
        }
    }

    private ZxingManager zxingManager;

    private void initScanCamera() {
        // Moves the scan line from the top of its parent down to 90% of the parent's height, 3000
        // ms per pass, jumping back to the start each time without end.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.9f);
        animation.setDuration(3000);
        animation.setRepeatCount(TranslateAnimation.INFINITE);
        animation.setRepeatMode(Animation.RESTART);
        captureScanLine.startAnimation(animation);

        // The manager is built once and kept across pauses, but init runs on every resume to
        // reopen the camera that onPause released.
        if (zxingManager == null) zxingManager = new ZxingManager(this, preview);

        zxingManager.init();

        zxingManager.setOnDecodeListener(new CaptureActivityHandler.OnDecodeListener() {
            @Override
            public void onResult(String result) {
                LogUtils.d("onResult =" + result);
                // A decode for which isDoubleClick(1500) returns true is dropped; otherwise the
                // raw decoded text goes to doOnWriteOff.
                if (!MoreFastEvent.isDoubleClick(1500)) doOnWriteOff(result);
            }
        });
    }

    /**
     * 核销提交结果
     */
    public void doOnWriteOff(String code)
    {
        // Empty input shows a failure toast and sends nothing.
        if (TextUtils.isEmpty(code)) {
            ToastUtil.getInstance().showError("核销失败");
            return;
        }

        loadingProgressDialog = new LoadingProgressDialog(this);

        // Sorted map body: it always holds code, and it holds money only when a positive amount
        // was picked; for example, currentAmount 12.5 sends {code, money=12.5}, while 0 sends only
        // {code}.
        TreeMap<String, Object> hashSet = new TreeMap<>();
        hashSet.put("code", code);
        if (currentAmount > 0) hashSet.put("money", currentAmount);

        // Token and shop id are read from Hawk when the call is made, and the token is empty when
        // none is stored.
        HttpCall.getMessNewApiService().canteenScanWriteOff(Hawk.get("token", ""), HawkUtils.getHawkData("shopId"), hashSet)
                .compose(ResultTransformer.transformer())
                .subscribe(new BaseObserver<NewMessOrderBean>() {
                    @Override
                    public void onSuccess(NewMessOrderBean data) {
                        if (data != null) {
                            // A reply that arrives after the activity is destroyed is ignored.
                            if (!isDestroyed() && list != null) {
                                if (data.getOrderPay() != null) {
                                    // When the reply carries an order payment, the row comes from
                                    // the order-info poll instead and the loading dialog stays
                                    // open; the counter is set to 1 for that first poll.
                                    retryWhen = 1;
                                    checkBuyOrderPay(data.getOrderPay().getOrderNo(), false);
                                } else
                                {
                                    dismissLoadingDialog();
                                    ToastUtil.getInstance().showToast("核销成功");
                                    scanCanteenLoading.showContent();
                                    // 添加到集合的头部，并将list集合缓存
                                    list.add(0, data);
                                    // Storing the list back makes it visible to the manual-entry
                                    // screen and to initData after the next resume.
                                    ScanCanteenCached.cachedListNew = list;
                                    // A new adapter is set on each change instead of notifying the
                                    // old one, so the view is rebuilt from the full list.
                                    ScanCanteenNewAdapter scanCanteenAdapter = new ScanCanteenNewAdapter(getApplicationContext(), list);
                                    scanCanteenRv.setAdapter(scanCanteenAdapter);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Apart from the parent's handling, both failure paths only close the
                        // dialog, and no row is added.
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
     * Counts order-info attempts in the current poll chain: it is set to 1 before the first
     * attempt, raised on each error and reset to 0 on success.
     */
    private int retryWhen;

    /**
     * 下单后查询支付的订单信息，结果只显示一条订单信息
     *
     * @param orderNo 订单号
     */
    private void checkBuyOrderPay(final String orderNo, boolean isShowDialog)
    {
        // An empty order number shows a toast and makes no request.
        if (TextUtils.isEmpty(orderNo)) {
            ToastUtil.getInstance().showToast("订单号异常");
            return;
        }

        HttpCall.getMessNewApiService().canteenOrderInfo(Hawk.get("token", ""), HawkUtils.getHawkData("shopId"), orderNo)
                .retryWhen(new RetryWhenTransformer(5).transformer())
                .compose(ResultTransformer.transformer())
                .subscribe(new BaseObserver<NewCanteenPayStateBean>(isShowDialog) {
                    @Override
                    protected void onSuccess(NewCanteenPayStateBean data) {
                        // Success ends the poll chain: the counter is cleared and the dialog
                        // closed.
                        retryWhen = 0;
                        dismissLoadingDialog();
                        if (!isDestroyed()) {
                            ToastUtil.getInstance().showToast("收银成功");
                            // The payment state is wrapped in a new NewMessOrderBean so it can
                            // share the list and adapter used for plain write-offs.
                            NewMessOrderBean bean = new NewMessOrderBean();
                            bean.setPayStateBean(data);
                            scanCanteenLoading.showContent();
                            // 添加到集合的头部，并将list集合缓存
                            list.add(0, bean);
                            ScanCanteenCached.cachedListNew = list;
                            ScanCanteenNewAdapter scanCanteenAdapter = new ScanCanteenNewAdapter(getApplicationContext(), list);
                            scanCanteenRv.setAdapter(scanCanteenAdapter);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                        // Trace: the first poll runs with the counter at 1. Errors raise it to 2,
                        // 3, 4 and 5, and each error schedules another poll 3000 ms later. The
                        // poll scheduled at 5 passes true as isShowDialog. An error on that fifth
                        // poll makes the counter 6, which closes the dialog and schedules nothing
                        // more.
                        retryWhen++;
                        if (retryWhen > 5)
                        {
                            dismissLoadingDialog();
                        }
                        else
                        {
                            // A retry is scheduled only while the activity is neither finishing
                            // nor destroyed.
                            if (mHandler != null && !isFinishing() && !isDestroyed()) {
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // retryWhen is read when the runnable runs, not when it
                                        // was posted.
                                        checkBuyOrderPay(orderNo, retryWhen == 5);
                                    }
                                }, 3000);
                            }
                        }
                    }
                });
    }

    /**
     * Click target for the three views wired in ScanCanteenNewActivity_ViewBinding; any other id
     * does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.scan_canteen_input:
                startActivity(new Intent(this, ScanCanteenNewInputActivity.class));
                break;
            case R.id.scan_canteen_light: // 灯光
                openFlashlight();
                break;
            case R.id.scan_canteen_cash_register: // 收银
                // 跳转设置金额页面
                startActivityForResult(new Intent(this, ScanCanteenNewAmountActivity.class), 11);
                break;
        }
    }

    /**
     * Amount picked on the amount screen; 0 means none, and a positive value is added as money to
     * every later scan write-off until it is changed.
     */
    private double currentAmount;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both codes must be 11; leaving the amount screen with back gives a cancelled result and
        // no data, so the current amount stays as it was.
        if (requestCode == 11 && resultCode == 11 && data != null) {
            double mCurrentAmount = data.getDoubleExtra("CanteenAmount", 0);
            // An amount of 0 or less resets the label and clears currentAmount, so later scans
            // send no money.
            if (mCurrentAmount > 0) {
                currentAmount = mCurrentAmount;
                scanCanteenCashRegister.setText("￥" + mCurrentAmount);
            } else {
                currentAmount = 0;
                scanCanteenCashRegister.setText("收银");
            }
        }
    }

    private void openFlashlight() {
        isOpenLight = !isOpenLight;
        // Relies on zxingManager, which initScanCamera creates in onResume before the light button
        // can be tapped.
        zxingManager.openFlashlight(isOpenLight);
    }

    /**
     * 在onPause()中释放摄像头
     */
    @Override
    protected void onPause() {
        if (zxingManager != null) zxingManager.releaseCamera();
        super.onPause();
    }

    private void dismissLoadingDialog() {
        // The null check covers a close before any write-off has created a dialog, such as in
        // onDestroy.
        if (loadingProgressDialog != null) loadingProgressDialog.dismiss();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        if (null != mHandler) mHandler.removeCallbacksAndMessages(null);
        // Clearing the shared cache here keeps the rows only for the life of this screen; a new
        // visit starts empty.
        ScanCanteenCached.cachedListNew = null;

        dismissLoadingDialog();
    }
}
