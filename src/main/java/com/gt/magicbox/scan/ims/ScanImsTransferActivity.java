/*
 * Runs a full-screen barcode scanner for stock transfer: each accepted scan queries the inventory
 * service with the token and shopId from the launching intent, and matched products collect in the
 * static ScanCanteenCached.prosAppBeanMap. A single match raises its quantity by one in place,
 * while several matches go to a selection screen. The badge, the cart popup and the final RxBus
 * post all read that map. onDestroy posts the map's contents as JSON before clearing it, so the
 * collected list outlives the screen only through that event.
 */
package com.gt.magicbox.scan.ims;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quaviro.dfchatlib.util.MoreFastEvent;

import com.alibaba.fastjson.JSON;
import com.gt.magicbox.R;
import com.gt.magicbox.app.video.utils.UIUtils;
import com.gt.magicbox.base.BaseActivity;
import com.gt.magicbox.bean.RxH5ScanCodeBean;
import com.gt.magicbox.http.retrofit.HttpCall;
import com.gt.magicbox.http.rxjava.observable.ResultTransformer;
import com.gt.magicbox.http.rxjava.observer.BaseObserver;
import com.gt.magicbox.scan.bean.ims.StockCountProsAppBean;
import com.gt.magicbox.scan.cached.ScanCanteenCached;
import com.gt.magicbox.scan.pop.InventoryPop;
import com.gt.magicbox.scan.pop.impl.OnIMSPopEventListener;
import com.gt.magicbox.utils.RxBus;
import com.gt.magicbox.utils.commonutil.LogUtils;
import com.gt.magicbox.utils.commonutil.ToastUtil;
import com.gt.magicbox.widget.LoadingProgressDialog;
import com.huawei.hms.hmsscankit.OnResultCallback;
import com.huawei.hms.hmsscankit.RemoteView;
import com.huawei.hms.ml.scan.HmsScan;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述：扫码调拨
 */
public class ScanImsTransferActivity extends BaseActivity {

    /**
     * These view fields are package-private rather than private because the binding class in the
     * same package assigns them directly; they are null until ButterKnife.bind runs and again
     * after unbind.
     */
    FrameLayout previewHwScanFl;
    ImageView captureScanLine;
    TextView InventoryShopNum;
    private RemoteView remoteView;
    private boolean isOpenLight = false;
    /**
     * A new dialog is created for each scan in doOnScanPros, and it is dismissed on either network
     * outcome or in onDestroy; only the latest instance is referenced.
     */
    private LoadingProgressDialog loadingProgressDialog;

    private String token;
    private String shopId;
    /**
     * Request code matched in onActivityResult to refresh the badge after the multi-result screen
     * closes; 0x65 is 101.
     */
    private final int SCAN_INVENTORY_MORE_RESULT_CODE = 0x65;

    /**
     * Holds the last cart popup; while it is showing, scan results are dropped so the popup is not
     * interrupted by new lookups.
     */
    private BasePopupView inventoryPop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_inventory_layout);
        // Binding has to come before initHwScan, which adds the scanner into previewHwScanFl;
        // without it that field would be null.
        ButterKnife.bind(this);
        goneToolBar();
        setToolBarTitle("调拨扫码");
        this.initView();
        this.initData();
        initHwScan(savedInstanceState);
    }

    /**
     * Reads token and shopId from the launching intent; onResume calls this again, so both are
     * reread each time the screen comes back to the foreground. Missing extras leave them null,
     * which makes every later scan fail the check in doOnScanPros.
     */
    private void initData() {
        if (getIntent() != null) {
            token = getIntent().getStringExtra("token");
            shopId = getIntent().getStringExtra("shopId");
            LogUtils.i("ScanImsTransferActivity token = " + token + ",shopId = " + shopId);
        }
    }



    /**
     * 获取扫描框的矩形位置，左上角和右下角坐标
     *
     * @param savedInstanceState
     */
    private void initHwScan(Bundle savedInstanceState) {
        //将整个扫描界面区域作为扫描识别区域。
        int widthPixels = this.getResources().getDisplayMetrics().widthPixels;
        int heightPixels = this.getResources().getDisplayMetrics().heightPixels;
        // The recognition box spans the whole display: on a 1080x1920 screen the rect is left 0,
        // top 0, right 1080, bottom 1920.
        Rect rect = new Rect();
        rect.left = 0;
        rect.right = widthPixels;
        rect.top = 0;
        rect.bottom = heightPixels;
        // Continuous scanning keeps reporting results while a code stays in view, which is why the
        // callback below skips scans while the popup is open and throttles repeat events.
        remoteView = new RemoteView.Builder().setContext(this).setBoundingBox(rect).
                setContinuouslyScan(true).setFormat(0).build();
        // The RemoteView follows the activity lifecycle by hand: this onCreate and the start,
        // resume, pause, stop and destroy overrides below forward each stage to it.
        remoteView.onCreate(savedInstanceState);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        previewHwScanFl.addView(remoteView, params);
        //为扫码识别结果设置回调
        remoteView.setOnResultCallback(new OnResultCallback() {
            @Override
            public void onResult(HmsScan[] scans) {
                // Only the first decoded code is used, and null or empty results are ignored.
                if (scans != null && scans.length > 0 && scans[0] != null && !TextUtils.isEmpty(scans[0].getOriginalValue())) {
                    final String text = scans[0].originalValue;
                    LogUtils.i("HmsScan text = " + text);

                    if (inventoryPop != null && inventoryPop.isShow()) {
                        return;
                    }
                    // MoreFastEvent receives a 1500 interval and the time of the last accepted
                    // scan; when its callback fires, the new timestamp is stored first so the next
                    // check is measured from this scan, and only then is the code sent to the
                    // server.
                    MoreFastEvent.getInstance().event(1500, scanDecodeTime, new MoreFastEvent.onEventCallBackListener() {
                        @Override
                        public void onCallback(long timeStamp) {
                            scanDecodeTime = timeStamp;
                            doOnScanPros(text);
                        }
                    });
                }
            }
        });
    }


    /**
     * 初始化扫描动画
     */
    private void initScanCamera() {
        // The scan line slides from the top of its parent to 90% of the parent's height, for
        // example from 0 to 900 px on a 1000 px parent, over 3000 ms. It restarts indefinitely,
        // since a repeat count of -1 is Animation.INFINITE.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, 0.9f);
        animation.setDuration(3000);
        animation.setRepeatCount(-1);
        animation.setRepeatMode(Animation.RESTART);
        captureScanLine.startAnimation(animation);
    }

    /**
     * Timestamp of the last scan that passed the throttle; it starts at 0, so the first scan is
     * compared against time zero.
     */
    private long scanDecodeTime = 0L;

    public void doOnScanPros(String code) {
        // A blank code or missing credentials stops the request and shows a failure toast instead.
        if (TextUtils.isEmpty(code) || TextUtils.isEmpty(token) || TextUtils.isEmpty(shopId)) {
            ToastUtil.getInstance().showError("调拨失败");
            return;
        }
        loadingProgressDialog = new LoadingProgressDialog(this);
        doOnTransfer(code);
    }

    private void doOnTransfer(String code) {
        // The request sends the scanned code as barCode, with pageIndex 1 and pageCount 10.
        Map<String, Object> params = new HashMap<>();
        params.put("barCode", code);
        params.put("pageIndex", 1);
        params.put("pageCount", 10);
        HttpCall.getCommodityInOutApiService().newsInventoryScan(token, shopId, params)
                .compose(ResultTransformer.transformer(1001))
                .subscribe(new BaseObserver<List<StockCountProsAppBean>>() {
                    @Override
                    protected void onSuccess(List<StockCountProsAppBean> data) {
                        // The dialog is dismissed before the results are merged, so it never
                        // covers the selection screen or the toast.
                        if (loadingProgressDialog != null) {
                            loadingProgressDialog.dismiss();
                        }
                        doOnCheckStockCountPros(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (loadingProgressDialog != null) {
                            loadingProgressDialog.dismiss();
                        }
                    }
                });
    }

    private void doOnCheckStockCountPros(List<StockCountProsAppBean> stockCountProsAppBeans) {
        // A null or empty result is ignored silently, with no toast.
        if (stockCountProsAppBeans == null || stockCountProsAppBeans.isEmpty()) {
            return;
        }
        if (stockCountProsAppBeans.size() > 1) {
            /**
             * 获取最新的数据
             */
            for (int i = 0; i < stockCountProsAppBeans.size(); i++) {
                // When there are several matches, each entry already in the map takes the cached
                // dishAmount and count, so the selection screen shows running totals. An unseen
                // entry gets its dishAmount plus one and a count equal to it, so 0 becomes 1 and
                // 1. The map itself is not modified here.
                StockCountProsAppBean prosAppBean = ScanCanteenCached.prosAppBeanMap.get(stockCountProsAppBeans.get(i).getId());
                if (prosAppBean != null) {
                    stockCountProsAppBeans.get(i).setDishAmount(prosAppBean.getDishAmount());
                    stockCountProsAppBeans.get(i).setCount(prosAppBean.getCount());
                } else {
                    stockCountProsAppBeans.get(i).setDishAmount(stockCountProsAppBeans.get(i).getDishAmount() + 1);
                    stockCountProsAppBeans.get(i).setCount(stockCountProsAppBeans.get(i).getDishAmount());
                }
            }

            // The list goes to the selection screen as a Serializable extra, together with the
            // credentials and the transfer flag; the return is handled in onActivityResult by
            // request code.
            Intent intent = new Intent(getApplication(), ScanInventoryMoreResultActivity.class);
            intent.putExtra("token", token);
            intent.putExtra("shopId", shopId);
            intent.putExtra("transfer", true);
            intent.putExtra("StockCountProsAppBean", (Serializable) stockCountProsAppBeans);
            startActivityForResult(intent, SCAN_INVENTORY_MORE_RESULT_CODE);
        } else {
            ToastUtil.getInstance().showToast("成功");
            // A single match is looked up by getId. A cached entry is incremented and written
            // back, so dishAmount 2 becomes 3 with count 3. A new entry starts from its server
            // dishAmount plus one and becomes the map's entry for that id.
            StockCountProsAppBean prosAppBean = ScanCanteenCached.prosAppBeanMap.get(stockCountProsAppBeans.get(0).getId());
            if (prosAppBean != null) {
                prosAppBean.setDishAmount(prosAppBean.getDishAmount() + 1);
                prosAppBean.setCount(prosAppBean.getDishAmount());
                ScanCanteenCached.prosAppBeanMap.put(prosAppBean.getId(), prosAppBean);
            } else {
                stockCountProsAppBeans.get(0).setDishAmount(stockCountProsAppBeans.get(0).getDishAmount() + 1);
                stockCountProsAppBeans.get(0).setCount(stockCountProsAppBeans.get(0).getDishAmount());
                ScanCanteenCached.prosAppBeanMap.put(stockCountProsAppBeans.get(0).getId(), stockCountProsAppBeans.get(0));
            }
            // Refresh the badge, now that the map holds at least one entry.
            hasProsAppBeanMap();
        }
    }

    /**
     * 打开闪光灯
     */
    private void openFlashlight() {
        // The flag flips even when remoteView is null, and it is read only for the log line below;
        // switchLight itself toggles the torch.
        this.isOpenLight = !isOpenLight;
        if (remoteView != null) {
            LogUtils.d("isOpenLight = " + this.isOpenLight);
            remoteView.switchLight();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (remoteView != null) {
            remoteView.onStart();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // On every resume the scan-line animation is restarted and the intent extras are reread,
        // before the scanner itself resumes.
        initScanCamera();
        initData();
        if (remoteView != null) {
            remoteView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (remoteView != null) {
            remoteView.onPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (remoteView != null) {
            remoteView.onStop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (remoteView != null) {
            remoteView.onDestroy();
        }
        if (loadingProgressDialog != null) {
            loadingProgressDialog.dismiss();
        }
        // Posting has to happen before the clear below, because doOnSendInShopData reads the same
        // map. Clearing afterwards empties the static map, so the next scanning session starts
        // from nothing.
        doOnSendInShopData();

        ScanCanteenCached.prosAppBeanMap.clear();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the multi-result request refreshes the badge. resultCode and data are not read,
        // because any selection reaches this screen through the shared map.
        if (requestCode == SCAN_INVENTORY_MORE_RESULT_CODE) {
            hasProsAppBeanMap();
        }
    }

    /**
     * Click dispatch for the three bound views: cart popup, torch toggle and close; other ids are
     * ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ims_menu_layout:
                showShopCar();
                break;
            case R.id.ims_light:
                openFlashlight();
                break;
            case R.id.ims_close_layout:
                finish();
                break;
        }
    }


    private void showShopCar() {
        // The popup gets a new list of the map's values, which is empty when the map is empty;
        // entries added to or removed from the map later do not change this list.
        List<StockCountProsAppBean> shopCarList = new ArrayList<>();
        if (ScanCanteenCached.prosAppBeanMap != null && !ScanCanteenCached.prosAppBeanMap.isEmpty()) {
            shopCarList = new ArrayList<>(ScanCanteenCached.prosAppBeanMap.values());
        }
        inventoryPop = new XPopup.Builder(ScanImsTransferActivity.this)
                .maxHeight(UIUtils.getDimens(R.dimen.dp_600))
                .asCustom(new InventoryPop(ScanImsTransferActivity.this, token, shopId, -99L, 0, true, shopCarList, new OnIMSPopEventListener() {
                    @Override
                    public void stopScan() {
                        ScanImsTransferActivity.this.finish();
                    }

                    @Override
                    public void onDelete() {
                        hasProsAppBeanMap();
                    }
                }))
                .show();
    }

    /**
     * 把调拨商品列表通过 RxBus 发出
     */
    private void doOnSendInShopData() {
        // Nothing is posted when the map is empty; otherwise its values are serialized with
        // fastjson into a single RxH5ScanCodeBean event.
        if (ScanCanteenCached.prosAppBeanMap == null || ScanCanteenCached.prosAppBeanMap.isEmpty()) {
            return;
        }
        List<StockCountProsAppBean> stockCountProsAppBeans = new ArrayList<>();
        if (ScanCanteenCached.prosAppBeanMap != null && !ScanCanteenCached.prosAppBeanMap.isEmpty()) {
            stockCountProsAppBeans = new ArrayList<>(ScanCanteenCached.prosAppBeanMap.values());
        }

        if (!stockCountProsAppBeans.isEmpty()) {
            RxBus.get().post(new RxH5ScanCodeBean(7, JSON.toJSONString(stockCountProsAppBeans)));
        }
    }

    private void hasProsAppBeanMap() {
        // The badge view can be null before binding or after unbind, and the method then returns
        // quietly; otherwise the badge is visible exactly when the map holds entries.
        if (InventoryShopNum == null) {
            return;
        }
        if (ScanCanteenCached.prosAppBeanMap != null && !ScanCanteenCached.prosAppBeanMap.isEmpty()) {
            InventoryShopNum.setVisibility(View.VISIBLE);
        } else {
            InventoryShopNum.setVisibility(View.GONE);
        }
    }


    private void initView() {
    }
}
