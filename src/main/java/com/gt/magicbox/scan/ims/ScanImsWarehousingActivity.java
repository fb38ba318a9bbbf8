/*
 * Scans product barcodes with the camera and collects the ones that belong to the product list
 * passed in the intent, keyed by call-source product id in the static callSourceProduceBeansMap.
 * onResume starts the camera and scan-line animation; each decoded code releases the camera and
 * goes to the server with the shop id and the list's product and order ids. The reply either adds
 * one matching product or opens ScanImsWarehousingMoreResultActivity to pick among several, and
 * scanning then restarts. The menu button shows the collected items in a popup where counts can be
 * edited, and the close button posts them as JSON on RxBus and finishes. isPaused stops late
 * callbacks from reopening a camera that onPause has released.
 */
package com.gt.magicbox.scan.ims;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quaviro.dfchatlib.util.forresult.ActivityResultUtils;
import cn.quaviro.dfchatlib.util.forresult.Listener;

import com.alibaba.fastjson.JSON;
import com.gt.baselib.utils.BaseToast;
import com.gt.magicbox.R;
import com.gt.magicbox.app.inout_commodity.model.CommodityInfoModel;
import com.gt.magicbox.base.BaseActivity;
import com.gt.magicbox.bean.RxH5ScanCodeBean;
import com.gt.magicbox.camera.ZxingManager;
import com.gt.magicbox.http.rxjava.observable.ResultTransformer;
import com.gt.magicbox.http.rxjava.observer.BaseObserver;
import com.gt.magicbox.scan.adapter.impl.OnWarehousingCountListener;
import com.gt.magicbox.scan.bean.ims.CallSourceProduceBean;
import com.gt.magicbox.scan.bean.ims.WarehousingScanBean;
import com.gt.magicbox.scan.pop.ImsWarehousingPop;
import com.gt.magicbox.scan.pop.impl.OnImsWarehousingPopEventListener;
import com.gt.magicbox.utils.HawkUtils;
import com.gt.magicbox.utils.RxBus;
import com.gt.magicbox.utils.commonutil.LogUtils;
import com.gt.magicbox.utils.commonutil.ToastUtil;
import com.gt.magicbox.widget.LoadingProgressDialog;
import com.gt.magicbox.widget.PayTimeoutDialog;
import com.lxj.xpopup.XPopup;
import com.orhanobut.hawk.Hawk;
import com.yzq.zxinglibrary.android.CaptureActivityHandler;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScanImsWarehousingActivity extends BaseActivity {

    /**
     * Flashlight state, toggled by openFlashlight; it starts off and is not reset when the
     * activity pauses.
     */
    private boolean isOpenLight = false;
    /**
     * Set in onPause and cleared in onResume; initScanCamera returns early while it is true, so
     * network or popup callbacks that arrive during a pause leave the camera closed.
     */
    private boolean isPaused = false;
    /**
     * These three views are filled in by ScanImsWarehousingActivity_ViewBinding when
     * ButterKnife.bind runs in onCreate.
     */
    SurfaceView preview;
    ImageView captureScanLine;
    TextView imsWarehousingScanNum;

    /**
     * 单据商品状态
     */
    public static HashMap<Long, CallSourceProduceBean> callSourceProduceBeansMap;
    /**
     * Kept in a field so the confirm buttons and onDestroy can dismiss the same dialog.
     */
    private PayTimeoutDialog tipDialog;
    private String shopId;
    /**
     * Document rows received from the previous screen; they supply the id lists sent with each
     * query and the membership check for single results.
     */
    private List<WarehousingScanBean> dataList;
    private ZxingManager zxingManager;
    private LoadingProgressDialog loadingProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_warehousing_layout);
        ButterKnife.bind(this);
        goneToolBar();
        initData();
    }

    /**
     * The static map is replaced with an empty one each time an instance is created, so earlier
     * scans do not carry into a new session.
     */
    private void initData() {
        callSourceProduceBeansMap = new HashMap<>();
        // Null when the extra is absent; every single-product result is then rejected, because
        // doOnQueryProduceSuccess requires a non-empty dataList.
        dataList = (List<WarehousingScanBean>) getIntent().getSerializableExtra("LIST_WAREHOUSING_SCAN_BEAN");
        shopId = getIntent().getStringExtra("LIST_WAREHOUSING_SCAN_SHOP_ID");
    }

    @Override
    protected void onResume() {
        super.onResume();
        isPaused = false;
        // onPause released the camera, so it is set up again on every resume, including the return
        // from the multi-product picker.
        initScanCamera();
    }

    /**
     * 初始化相机
     */
    private void initScanCamera() {
        // While paused the camera stays released; onResume sets it up again.
        if (isPaused) {
            return;
        }
        // The scan line slides from its place down by 90% of the parent's height over 3 seconds,
        // restarting from the top forever.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.9f);
        animation.setDuration(3000);
        animation.setRepeatCount(-1);
        animation.setRepeatMode(Animation.RESTART);
        captureScanLine.startAnimation(animation);
        // The manager is created once and reused, but init and the decode listener are applied on
        // every call.
        if (zxingManager == null) {
            zxingManager = new ZxingManager(this, preview);
        }
        zxingManager.init();
        zxingManager.setOnDecodeListener(new CaptureActivityHandler.OnDecodeListener() {
            @Override
            public void onResult(String code) {
                LogUtils.d("onResult =" + code);

                // Releasing the camera at once means only one code is handled at a time; scanning
                // resumes only when a result or error path calls initScanCamera again.
                zxingManager.releaseCamera();

                if (!TextUtils.isEmpty(code)) {
                    if (!TextUtils.isEmpty(code)) {
                        doOnCallSourceProduce(code);
                    } else {
                        ToastUtil.getInstance().showError("商品码错误");
                    }
                } else {
                    ToastUtil.getInstance().showError("商品码错误");
                }
            }
        });
    }

    /**
     * 获取单品信息
     */
    private void doOnCallSourceProduce(String code) {
        loadingProgressDialog = new LoadingProgressDialog(this);
        // Request body: the scanned code and shop id always, and each id list only when
        // getCallSourceProductIds or getOrderIds returns one.
        Map<String, Object> map = new HashMap();
        map.put("accurateBarCode", code);// 商品码
        map.put("shopId", shopId);
        List<Long> callSourceProductIds = getCallSourceProductIds();
        if (callSourceProductIds != null) {
            map.put("callSourceProductIds", callSourceProductIds);// 单据的id
        }
        List<Long> orderIds = getOrderIds();
        if (orderIds != null) {
            map.put("orderIds", orderIds);// 过滤的订单ids
        }
        // Token, busId and childBusId come from Hawk storage; ResultTransformer turns the response
        // into the list of matching products.
        CommodityInfoModel.minKuCallSourceProduce(Hawk.<String>get("token", ""),
                HawkUtils.getHawkData("busId"), HawkUtils.getHawkData("childBusId"), map)
                .compose(ResultTransformer.<List<CallSourceProduceBean>>transformer(1001))
                .subscribe(new BaseObserver<List<CallSourceProduceBean>>() {
                    @Override
                    protected void onSuccess(List<CallSourceProduceBean> data) {
                        if (loadingProgressDialog != null) {
                            loadingProgressDialog.dismiss();
                        }
                        doOnQueryProduceSuccess(data);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        if (loadingProgressDialog != null) {
                            loadingProgressDialog.dismiss();
                        }
                        // A failed query restarts scanning so the same code can be tried again.
                        initScanCamera();
                    }
                });
    }

    /**
     * An empty reply or an empty document list rejects the scan; one product is checked against
     * the document and added; several products go to the picker screen.
     */
    private void doOnQueryProduceSuccess(List<CallSourceProduceBean> result) {
        if (result == null || result.isEmpty()) {
            BaseToast.getInstance().showError("不在单据中，扫码失败");
            initScanCamera();
            return;
        }
        if (dataList == null || dataList.isEmpty()) {
            BaseToast.getInstance().showError("不在单据中，扫码失败");
            initScanCamera();
            return;
        }
        if (result.size() == 1) {
            if (callSourceProduce(result.get(0).getCallSourceProductId())) {
                // Entries are keyed by id, so scanning a product again replaces its entry:
                // scanning A, B, A leaves two entries and the counter shows 2.
                callSourceProduceBeansMap.put(result.get(0).getCallSourceProductId(), result.get(0));

                // The counter shows distinct products collected, not the number of scans.
                imsWarehousingScanNum.setText(String.valueOf(callSourceProduceBeansMap.size()));
                imsWarehousingScanNum.setVisibility(View.VISIBLE);
            } else {
                BaseToast.getInstance().showError("不在单据中，扫码失败");
            }
            initScanCamera();
        } else {
            // This path does no membership check; what the picker returns is added as is, and the
            // camera restarts through onResume when the picker closes.
            LogUtils.d("一码多品");
            // 一码多品
            Intent intent = new Intent(getApplication(), ScanImsWarehousingMoreResultActivity.class);
            intent.putExtra("CALL_SOURCE_PRODUCT_BEAN_LIST", (Serializable) result);
            ActivityResultUtils.startActivityForResult(this, intent)
                    .activityResult(new Listener.ResultListener() {
                        @Override
                        public void onResult(Intent data) {
                            // No intent comes back when the picker closes without a result, and
                            // then nothing is added.
                            if (data == null) {
                                return;
                            }
                            List<CallSourceProduceBean> resultList = (List<CallSourceProduceBean>) data.getSerializableExtra("CALL_SOURCE_PRODUCT_BEAN_LIST");
                            if (callSourceProduceBeansMap == null || resultList == null || resultList.isEmpty()) {
                                return;
                            }
                            // Each returned product replaces any earlier entry with the same id,
                            // including its scan count.
                            for (int i = 0; i < resultList.size(); i++) {
                                callSourceProduceBeansMap.put(resultList.get(i).getCallSourceProductId(), resultList.get(i));
                            }

                            imsWarehousingScanNum.setText(String.valueOf(callSourceProduceBeansMap.size()));
                            imsWarehousingScanNum.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
        }
    }

    /**
     * 判断商品是否在单据中
     */
    private boolean callSourceProduce(long callSourceProductId) {
        if (dataList != null && !dataList.isEmpty()) {
            for (int i = 0; i < dataList.size(); i++) {
                if (callSourceProductId == dataList.get(i).getCallSourceProductId()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 获取扫码单据的CallSourceProductIds
     */
    private List<Long> getCallSourceProductIds() {
        if (dataList != null && !dataList.isEmpty()) {
            List<Long> result = new ArrayList<>();
            for (int i = 0; i < dataList.size(); i++) {
                result.add(dataList.get(i).getCallSourceProductId());
            }
            return result;
        }
        return null;
    }

    /**
     * 获取扫码单据的订单信息
     */
    private List<Long> getOrderIds() {
        if (dataList != null && !dataList.isEmpty()) {
            List<Long> result = new ArrayList<>();
            for (int i = 0; i < dataList.size(); i++) {
                result.add(dataList.get(i).getOrderId());
            }
            return result;
        }
        return null;
    }

    /**
     * 修改单品的数量
     *
     * @param id    单品ID
     * @param count 修改的单品数量
     */
    private void modifyProduceCount(long id, long count) {
        if (callSourceProduceBeansMap == null || callSourceProduceBeansMap.isEmpty()) {
            return;
        }
        CallSourceProduceBean callSourceProduceBean = callSourceProduceBeansMap.get(id);
        if (callSourceProduceBean != null) {
            callSourceProduceBean.setScanCount(count);
            callSourceProduceBeansMap.put(id, callSourceProduceBean);
        }
    }

    /**
     * 开关闪光灯
     */
    private void openFlashlight() {
        // Flips the stored state and passes the new value on; zxingManager exists after the first
        // onResume has run.
        isOpenLight = !isOpenLight;
        zxingManager.openFlashlight(isOpenLight);
    }

    @Override
    protected void onPause() {
        // The flag is set before the camera is released so that any callback running afterwards
        // sees the pause.
        isPaused = true;
        if (zxingManager != null) {
            zxingManager.releaseCamera();
        }
        super.onPause();
    }

    /**
     * Called by the binding class for the back, menu, light and close views.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ims_warehousing_back:
                // A confirmation is shown only when something has been scanned; with an empty map
                // the screen closes at once.
                if (callSourceProduceBeansMap.size() > 0) {
                    showTipDialog("扫描结果未保存，确定返回？");
                } else {
                    finish();
                }
                break;
            case R.id.ims_warehousing_menu_layout:
                // The popup gets a new list built from the map's values; count edits come back
                // through modifyProduceCount by id.
                ArrayList<CallSourceProduceBean> list = new ArrayList<>();
                if (callSourceProduceBeansMap != null && !callSourceProduceBeansMap.isEmpty()) {
                    list = new ArrayList<CallSourceProduceBean>(callSourceProduceBeansMap.values());
                }
                // The camera is closed while the popup is open; both continuing and dismissing
                // reopen it.
                if (zxingManager != null) {
                    zxingManager.releaseCamera();
                }
                new XPopup.Builder(ScanImsWarehousingActivity.this)
                        .asCustom(new ImsWarehousingPop(ScanImsWarehousingActivity.this, list, new OnWarehousingCountListener() {
                            @Override
                            public void onCountChange(int position, long id, long count) {
                                LogUtils.i("onCountChange id = " + id + ",count = " + count);
                                modifyProduceCount(id, count);
                            }
                        }, new OnImsWarehousingPopEventListener() {
                            @Override
                            public void onContinue() {
                                initScanCamera();
                            }

                            @Override
                            public void onDismiss() {
                                initScanCamera();
                            }
                        }))
                        .show();
                break;
            case R.id.ims_warehousing__light:
                openFlashlight();
                break;
            case R.id.ims_warehousing_close_layout:
                joinTheInventory();
                break;
        }
    }

    /**
     * Sends the collected products to the listener of RxH5ScanCodeBean as a JSON array with type
     * 8, then closes the screen.
     */
    private void joinTheInventory() {
        if (callSourceProduceBeansMap == null || callSourceProduceBeansMap.isEmpty()) {
            BaseToast.getInstance().showToast("扫描列表不能为空");
            return;
        }
        List<CallSourceProduceBean> list = new ArrayList<CallSourceProduceBean>(callSourceProduceBeansMap.values());
        if (list.isEmpty()) {
            BaseToast.getInstance().showToast("扫描列表不能为空");
            return;
        }
        RxH5ScanCodeBean rxH5ScanCodeBean = new RxH5ScanCodeBean(8, JSON.toJSONString(list));
        RxBus.get().post(rxH5ScanCodeBean);
        finish();
    }

    /**
     * 提示框
     */
    private void showTipDialog(String message) {
        // The right button confirms and closes the screen, discarding scans; the left button only
        // hides the dialog.
        tipDialog = new PayTimeoutDialog(ScanImsWarehousingActivity.this, "温馨提示", message, R.style.HttpRequestDialogStyle);
        tipDialog.getRightButton().setText("确定");
        tipDialog.getLeftButton().setText("取消");
        tipDialog.getLeftButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tipDialog.dismiss();
            }
        });
        tipDialog.getRightButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tipDialog.dismiss();
                ScanImsWarehousingActivity.this.finish();
            }
        });
        tipDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed so it does not outlive the activity's window.
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
    }
}
