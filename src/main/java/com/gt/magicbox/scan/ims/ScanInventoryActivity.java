/*
 * Runs the camera barcode scan for one stock count, identified by the token, shopId and id read
 * from the launching Intent. Each decoded code is sent to the server for a product lookup. A
 * single match is added straight to the count with its amount raised by one, while several matches
 * open ScanInventoryMoreResultActivity so the user can pick. Products added either way go into the
 * static ScanCanteenCached.prosAppBeanMap, which drives the badge view, the list popup and the
 * exit choices, and which is cleared when this activity is destroyed. On leaving, isGoon and
 * whether that map is empty decide between posting the product count on RxBus, asking whether to
 * save, or deleting the stock count on the server.
 */
package com.gt.magicbox.scan.ims;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quaviro.dfchatlib.util.MoreFastEvent;

import com.gt.magicbox.R;
import com.gt.magicbox.app.inout_commodity.model.CommodityInfoModel;
import com.gt.magicbox.app.video.utils.UIUtils;
import com.gt.magicbox.base.BaseActivity;
import com.gt.magicbox.bean.RxH5ScanCodeBean;
import com.gt.magicbox.http.BaseResponse;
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
import com.gt.magicbox.widget.PayTimeoutDialog;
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
 * 盘点扫码
 */
public class ScanInventoryActivity extends BaseActivity {

    /**
     * Assigned by ScanInventoryActivity_ViewBinding during ButterKnife.bind in onCreate, so these
     * fields stay package-private. previewHwScanFl hosts the scanner view, captureScanLine is the
     * animated line, and InventoryShopNum is shown only while products have been added.
     */
    FrameLayout previewHwScanFl;
    ImageView captureScanLine;
    TextView InventoryShopNum;

    /**
     * Copied from the launching Intent in initData. doOnScanPros refuses every lookup while token
     * or shopId is empty or id is not positive.
     */
    private String token, shopId;
    private long id;
    /**
     * Zero selects the ask-before-leaving exit path; any other value sends and finishes directly.
     */
    private int isGoon;

    /**
     * Flipped on every flashlight tap and only logged; the torch itself is toggled inside
     * RemoteView.
     */
    private boolean isOpenLight = false;

    /**
     * Request code for the product picker. onActivityResult matches only on this code and ignores
     * the result code.
     */
    private final int SCAN_INVENTORY_MORE_RESULT_CODE = 101;

    /**
     * Kept so the scan callback can drop new codes while the product list popup is on screen.
     */
    private BasePopupView inventoryPop;

    //是否开启仓库
    private int isOpenStoreHouse;

    private LoadingProgressDialog loadingProgressDialog;

    private PayTimeoutDialog tipDialog;

    /**
     * Created in initHwScan and forwarded each lifecycle callback below, following the activity's
     * own onCreate, onStart, onResume, onPause, onStop and onDestroy sequence.
     */
    private RemoteView remoteView;

    //上次扫码处理的时间，用于过滤过快的重复扫码
    private long scanDecodeTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_inventory_layout);
        // Binding must come before initHwScan, which adds the scanner view into previewHwScanFl.
        ButterKnife.bind(ScanInventoryActivity.this);
        goneToolBar();
        setToolBarTitle("扫码");
        initView();
        initData();
        initHwScan(savedInstanceState);
    }

    private void initView() {
    }

    /**
     * Also called from onResume, so the extras are read again each time the screen returns; with a
     * null Intent the previous values stay.
     */
    private void initData() {
        if (getIntent() != null) {
            token = getIntent().getStringExtra("token");
            shopId = getIntent().getStringExtra("shopId");
            // A missing id defaults to 0, which makes every later scan fail the check in
            // doOnScanPros.
            id = getIntent().getLongExtra("id", 0);
            isGoon = getIntent().getIntExtra("isGoon", 0);
            isOpenStoreHouse = getIntent().getIntExtra("isOpenStoreHouse", 0);
            LogUtils.i("ScanIMSActivity shopId = "+shopId+
                    ",id = "+id+
                    ",isGoon = "+isGoon+
                    ",isOpenStoreHouse = "+isOpenStoreHouse);
        }
    }

    private void initHwScan(Bundle savedInstanceState) {
        /**
         * 1.Get screen width and height.
         */
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        int height = dm.heightPixels;

        // Set the bounding box.
        Rect rect = new Rect();
        // The box covers the whole screen, so a code anywhere in the preview can be decoded.
        rect.left = 0;
        rect.right = width;
        rect.top = 0;
        rect.bottom = height;
        // Initialize the RemoteView instance with continuous scanning of all formats.
        remoteView = new RemoteView.Builder().setContext(this)
                .setBoundingBox(rect).setContinuouslyScan(true).setFormat(0).build();
        // Load the RemoteView on the lifecycle of the activity.
        remoteView.onCreate(savedInstanceState);

        // Add the created RemoteView to the preview layout.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        previewHwScanFl.addView(remoteView, params);

        // Set the scanning result callback for the RemoteView, and process the returned object in the onResult method.
        remoteView.setOnResultCallback(new OnResultCallback() {
            @Override
            public void onResult(HmsScan[] result) {
                //check the result.
                if (result != null && result.length > 0 && result[0] != null && !TextUtils.isEmpty(result[0].getOriginalValue())) {
                    String text =  result[0].originalValue;
                    LogUtils.i("HmsScan text = "+text);
                    // While the product list popup is showing, scans are ignored so the list and
                    // counts don't change underneath it.
                    if(inventoryPop != null && inventoryPop.isShow()) return;

                    // The 1500 ms window and the last handled time go to MoreFastEvent. Only when
                    // it calls back is the new time recorded and the code processed; results it
                    // does not call back for are dropped.
                    MoreFastEvent .getInstance().event(1500, scanDecodeTime, new MoreFastEvent.onEventCallBackListener() {
                        @Override
                        public void onCallback(long time) {
                            scanDecodeTime = time;
                            doOnScanPros(text);
                        }
                    });
                }
            }
        });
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

        // The scan-line animation is restarted on every resume because it is started here rather
        // than once in onCreate.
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
    protected void onDestroy() {
        super.onDestroy();
        if (remoteView != null) {
            remoteView.onDestroy();
        }

        // Open dialogs are dismissed so they are not left attached to a destroyed window.
        if(loadingProgressDialog != null) loadingProgressDialog.dismiss();
        if(tipDialog != null) tipDialog.dismiss();
        // The map is static and outlives this activity, so it is emptied here to keep the next
        // stock count from starting with this one's products.
        ScanCanteenCached.prosAppBeanMap.clear();

    }


    private void initScanCamera() {
        // The line moves from the top of its parent down to 90% of the parent's height over 3000
        // ms. It repeats forever (-1) and jumps back to the top each time.
        TranslateAnimation mAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT, 0f, TranslateAnimation.RELATIVE_TO_PARENT,
                0f, TranslateAnimation.RELATIVE_TO_PARENT, 0f, TranslateAnimation.RELATIVE_TO_PARENT, 0.9f);
        mAnimation.setDuration(3000);
        mAnimation.setRepeatCount(-1);
        mAnimation.setRepeatMode(Animation.RESTART);
        captureScanLine.startAnimation(mAnimation);
    }

    /**
     * Entry point for every decoded code. It checks the stock count context before any network
     * lookup.
     */
    public void doOnScanPros(String result){
        if(TextUtils.isEmpty(result) || TextUtils.isEmpty(token) || TextUtils.isEmpty(shopId) || id <= 0) {
            ToastUtil.getInstance().showError("核销失败");
            return;
        }
        loadingProgressDialog = new LoadingProgressDialog(this);

        doOnInventory(result);
    }

    /**
     * 盘点
     * @param result
     */
    private void doOnInventory(String result) {
        // Asks for page 1 with pageCount 10 of the products matching this barcode within stock
        // count id. The matches are passed to doOnCheckStockCountPros.
        Map<String, Object> map = new HashMap<>();
        map.put("barCode", result);
        map.put("id", id);
        map.put("pageIndex", 1);
        map.put("pageCount", 10);
        CommodityInfoModel.minKuScanPros(token, shopId, map)
                .compose(ResultTransformer.transformer(1001))
                .subscribe(new BaseObserver<List<StockCountProsAppBean>>() {
                    @Override
                    protected void onSuccess(List<StockCountProsAppBean> datas) {
                        if(loadingProgressDialog != null) loadingProgressDialog.dismiss();
                        doOnCheckStockCountPros(result, datas);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if(loadingProgressDialog != null) loadingProgressDialog.dismiss();
                    }
                });
    }

    /**
     * A null or empty lookup result ends here silently, with no toast.
     */
    private void doOnCheckStockCountPros(final String result, List<StockCountProsAppBean> listBean){
        if(listBean == null || listBean.isEmpty()) return;
        if(listBean.size() > 1){ //数据大于1时进入选择商品
            Intent intent = new Intent(getApplication(), ScanInventoryMoreResultActivity.class);
            intent.putExtra("token", token);
            intent.putExtra("shopId", shopId);
            intent.putExtra("id", id);
            intent.putExtra("isOpenStoreHouse", isOpenStoreHouse);
            intent.putExtra("StockCountProsAppBean", (Serializable) listBean);
            startActivityForResult(intent, SCAN_INVENTORY_MORE_RESULT_CODE);
        }else {
            // The amount sent is one more than the amount the server returned. For example, a
            // product returned with 3 is sent as 4, and the same bean with the raised amount is
            // what gets cached.
            listBean.get(0).setDishAmount(listBean.get(0).getDishAmount()+1);
            Map<String, Object> map = new HashMap<>();
            map.put("id", id);
            map.put("attrsId", listBean.get(0).getProId());
            map.put("amount", listBean.get(0).getDishAmount());
            CommodityInfoModel.minKuAddStockCountPros(token, shopId, map)
                    .compose(ResultTransformer.transformerNoData(1001))
                    .subscribe(new BaseObserver<BaseResponse>() {
                        @Override
                        protected void onSuccess(BaseResponse baseResponse) {
                            ToastUtil.getInstance().showToast("成功");
                            // Keyed by proId, so scanning the same product again replaces its
                            // entry rather than adding a second one. The badge is refreshed
                            // afterwards.
                            ScanCanteenCached.prosAppBeanMap.put(listBean.get(0).getProId(), listBean.get(0));
                            hasProsAppBeanMap();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            if(loadingProgressDialog != null) loadingProgressDialog.dismiss();
                        }
                    });
        }
    }

    private void openFlashlight(){
        // The flag flips even when remoteView is null; in that case the torch is not touched.
        isOpenLight = !isOpenLight;
        if (remoteView != null) {
            LogUtils.d("isOpenLight = "+isOpenLight);
            remoteView.switchLight();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refreshes the badge after the picker closes, whether or not anything was added, because
        // the picker writes straight into the shared map.
        if(requestCode == SCAN_INVENTORY_MORE_RESULT_CODE){
            hasProsAppBeanMap();
        }
    }

    /**
     * Click handler wired by ScanInventoryActivity_ViewBinding for the menu, light and close
     * views.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ims_menu_layout:// 商品列表
                showShopCar();
                break;
            case R.id.ims_light:// 闪光灯
                openFlashlight();
                break;
            case R.id.ims_close_layout:// 关闭
                // With isGoon 0 and nothing added, doOnSendInShopData takes its delete branch,
                // removing the stock count on the server before the screen closes. With products
                // added, the user is asked first.
                if(isGoon == 0) {
                    if(ScanCanteenCached.prosAppBeanMap == null || ScanCanteenCached.prosAppBeanMap.isEmpty()){
                        doOnSendInShopData();
                        finish();
                        return;
                    }
                    showTipDialog("是否保存盘点结果?");
                }else {
                    // For any other isGoon value, the result is sent and the screen closes without
                    // asking.
                    doOnSendInShopData();
                    finish();
                }
                break;
        }
    }

    /**
     * 展示购物车
     */
    private void showShopCar() {
        // The popup gets a new list copied from the map values, so the list is empty when nothing
        // has been added.
        List<StockCountProsAppBean> prosAppBeans =new ArrayList<>();
        if(ScanCanteenCached.prosAppBeanMap != null && !ScanCanteenCached.prosAppBeanMap.isEmpty()){
            prosAppBeans = new ArrayList<>(ScanCanteenCached.prosAppBeanMap.values());
        }

        inventoryPop =
                new XPopup.Builder(this)
                        .maxHeight(UIUtils.getDimens(R.dimen.dp_600))
                        .asCustom(new InventoryPop(ScanInventoryActivity.this, token, shopId, id, isOpenStoreHouse, false,
                                prosAppBeans, new OnIMSPopEventListener() {
                            @Override
                            public void stopScan() {
                                // Same branching as the close button, except that with isGoon 0
                                // and an empty map it finishes without calling doOnSendInShopData.
                                if(isGoon == 0) {
                                    if(ScanCanteenCached.prosAppBeanMap == null || ScanCanteenCached.prosAppBeanMap.isEmpty()){
                                        finish();
                                        return;
                                    }
                                    showTipDialog("是否保存盘点结果?");
                                }else {
                                    doOnSendInShopData();
                                    finish();
                                }
                            }

                            @Override
                            public void onDelete() {

                            }
                        }))
                        .show();
    }

    /**
     * There are three outcomes. With products added, RxBus receives an RxH5ScanCodeBean of type 6
     * carrying the product count as a string, for example "2" for two products. With none added
     * and isGoon 1, nothing happens. Otherwise the stock count is deleted on the server without
     * closing the screen.
     */
    private void doOnSendInShopData(){
        if(ScanCanteenCached.prosAppBeanMap != null && !ScanCanteenCached.prosAppBeanMap.isEmpty()){
            RxBus.get().post(new RxH5ScanCodeBean(6, ScanCanteenCached.prosAppBeanMap.size()+""));
        }else if(isGoon == 1){
            return;
        }else {
            doOnDeleteMinKuNewsStockDelete(false);
        }
    }

    private void hasProsAppBeanMap(){
        // unbind sets the badge view to null, so this check lets the method run after binding is
        // gone.
        if(InventoryShopNum == null) return;
        if(ScanCanteenCached.prosAppBeanMap != null && !ScanCanteenCached.prosAppBeanMap.isEmpty()){
            InventoryShopNum.setVisibility(View.VISIBLE);
        }else {
            InventoryShopNum.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // With isGoon 0, back closes straight away when nothing was added and asks whether to save
        // otherwise. With other isGoon values, it sends and goes back.
        if(isGoon == 0) {
            if(ScanCanteenCached.prosAppBeanMap == null || ScanCanteenCached.prosAppBeanMap.isEmpty()){
                finish();
                return;
            }
            showTipDialog("是否保存盘点结果?");
        }else {
            doOnSendInShopData();
            super.onBackPressed();
        }
    }

    /**
     * Each call replaces tipDialog with a new dialog, so onDestroy dismisses only the most recent
     * one.
     */
    private void showTipDialog(String tip){
        tipDialog = new PayTimeoutDialog(this, "温馨提示", tip, R.style.HttpRequestDialogStyle);
        tipDialog.getLeftButton().setText("取消");
        tipDialog.getRightButton().setText("确定");
        tipDialog.getLeftButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tipDialog.dismiss();
                // Cancel deletes the stock count on the server, and the activity finishes when
                // that request returns.
                doOnDeleteMinKuNewsStockDelete(true);
            }
        });
        tipDialog.getRightButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tipDialog.dismiss();
                // Confirm posts the product total through doOnSendInShopData and closes the screen
                // at once.
                doOnSendInShopData();
                finish();
            }
        });
        tipDialog.show();
    }


    /**
     * isFinishView decides whether the activity closes when the request returns. When it is set,
     * the activity closes on success and on error alike.
     */
    private void doOnDeleteMinKuNewsStockDelete(boolean isFinishView){
        HttpCall.getCommodityInOutApiService().minKuNewsStockDelete(token, shopId, id)
                .compose(ResultTransformer.transformerNoData(1001))
                .subscribe(new BaseObserver<BaseResponse>(false) {
                    @Override
                    protected void onSuccess(BaseResponse baseResponse) {
                        // The request can complete after the user has left, so nothing is done on
                        // a destroyed activity.
                        if(isDestroyed()) return;
                        if(isFinishView) finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if(isDestroyed()) return;
                        if(isFinishView) finish();
                    }
                });
    }
}
