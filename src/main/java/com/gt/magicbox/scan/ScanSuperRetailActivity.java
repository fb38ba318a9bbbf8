/*
 * Runs a barcode scanning screen that looks up each scanned or typed code as a retail product. It
 * builds a list of products with quantities, shows running totals, and on commit posts the list as
 * JSON and closes. A camera decode or a tap on the search text goes through doOnGetShopSearch, and
 * a single-hit result reaches setSearchData. setSearchData and the adapter callbacks keep
 * totalCount and totalPrice in step with the list, and setBottomText displays them. The camera is
 * set up in every onResume and released in every onPause.
 */
package com.gt.magicbox.scan;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.quaviro.dfchatlib.util.MoreFastEvent;

import com.alibaba.fastjson.JSON;
import com.gt.magicbox.R;
import com.gt.magicbox.base.BaseActivity;
import com.gt.magicbox.bean.RxH5ScanCodeBean;
import com.gt.magicbox.camera.ZxingManager;
import com.gt.magicbox.http.retrofit.HttpCall;
import com.gt.magicbox.http.rxjava.observable.ResultTransformer;
import com.gt.magicbox.http.rxjava.observer.BaseObserver;
import com.gt.magicbox.scan.adapter.ScanSuperRetailAdapter;
import com.gt.magicbox.scan.adapter.impl.OnScanSuperRetailDeleteListener;
import com.gt.magicbox.scan.adapter.impl.OnScanSuperRetailListener;
import com.gt.magicbox.scan.bean.RetailCommitBean;
import com.gt.magicbox.scan.bean.RetailShopSearchBean;
import com.gt.magicbox.scan.bean.RetailWearItem;
import com.gt.magicbox.utils.RxBus;
import com.gt.magicbox.utils.commonutil.LogUtils;
import com.gt.magicbox.utils.commonutil.ToastUtil;
import com.gt.magicbox.widget.LoadingLayout;
import com.gt.magicbox.widget.LoadingProgressDialog;
import com.orhanobut.hawk.Hawk;
import com.yzq.zxinglibrary.android.CaptureActivityHandler;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class ScanSuperRetailActivity extends BaseActivity {

    /**
     * Created on the first resume and reused; its camera is initialised again on each resume.
     */
    private ZxingManager zxingManager;
    private boolean isOpenLight = false;
    private LoadingProgressDialog loadingProgressDialog;
    private String token;
    /**
     * Created in initView; the adapter is built over it when the first product is found.
     */
    private List<RetailWearItem.CommodityBean> commodityBeanList;
    private ScanSuperRetailAdapter retailAdapter;
    /**
     * Running sums of item quantities and prices. They are updated step by step rather than
     * recomputed from the list.
     */
    private int totalCount;
    private double totalPrice;
    /**
     * Trigger time of the last decode passed through MoreFastEvent; it is fed back into the next
     * call.
     */
    private long scanDecodeTime = 0;

    SurfaceView preview;
    ImageView captureScanLine;
    TextView flashTextView;
    EditText superRetailEt;
    TextView superRetailSearchTv;
    RecyclerView superRetailRv;
    LoadingLayout superRetailLoading;
    LinearLayout retailTotalLayout;
    TextView retailTotalCount;
    TextView retailTotalPrice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_super_retail);
        // Binding must come before initView and initListener, which use the bound views.
        ButterKnife.bind(this);
        setToolBarTitle("扫码");
        // Session token read from Hawk storage and sent with each product search.
        token = Hawk.get("token");
        initView();
        initListener();
    }

    private void initView() {
        // Starts in the empty state; setBottomText switches to content once totalCount is
        // positive.
        superRetailLoading.showEmpty();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        superRetailRv.setLayoutManager(linearLayoutManager);
        commodityBeanList = new ArrayList<>();
    }

    private void initListener() {
        superRetailEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The search button shows only while the field holds text. For example, typing one
                // digit makes it visible and clearing the field hides it.
                superRetailSearchTv.setVisibility(superRetailEt.getText().toString().isEmpty() ? View.GONE : View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        //  动画
        initScanCamera();
    }

    /**
     * Called from every onResume because onPause releases the camera. The manager object is
     * reused, but init runs again with a fresh config.
     */
    private void initScanCamera() {
        // Moves the scan line from the top of its parent down to 90% of the parent's height over 3
        // seconds, restarting from the top forever (repeat count -1).
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.90f);
        animation.setDuration(3000);
        animation.setRepeatCount(-1);
        animation.setRepeatMode(Animation.RESTART);
        captureScanLine.startAnimation(animation);

        if (zxingManager == null) {
            //  扫码照相模块
            zxingManager = new ZxingManager(this, preview);
        }
        ZxingConfig config = new ZxingConfig();
        config.setNeedScale(true);
        zxingManager.init(config);
        // Decoded text reaches doOnGetShopSearch through MoreFastEvent, called with 1800 and the
        // last trigger time. Whenever the callback fires, it stores its trigger time for the next
        // call.
        zxingManager.setOnDecodeListener(new CaptureActivityHandler.OnDecodeListener() {
            @Override
            public void onResult(final String result) {
                LogUtils.d("onResult =" + result);
                MoreFastEvent.getInstance().event(1800, scanDecodeTime, new MoreFastEvent.onEventCallBackListener() {
                    @Override
                    public void onCallback(long triggerTime) {
                        scanDecodeTime = triggerTime;
                        doOnGetShopSearch(result);
                    }
                });
            }
        });
    }

    private void doOnGetShopSearch(String search) {
        // The dialog is created once and reused, and shown only if not already visible, so
        // overlapping searches share one dialog.
        if (loadingProgressDialog == null) {
            loadingProgressDialog = new LoadingProgressDialog(this);
        }
        if (!loadingProgressDialog.isShowing()) {
            loadingProgressDialog.showWithStatus("加载中...");
        }
        // Requests page 1 with pageCount 3; the reply is accepted only when exactly one item comes
        // back.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("pageIndex", 1);
        map.put("pageCount", 3);
        map.put("search", search);
        HttpCall.getShopApiService().retailShopSearch(token, map)
                .compose(ResultTransformer.transformer())
                .subscribe(new BaseObserver<RetailShopSearchBean>() {
                    @Override
                    protected void onSuccess(RetailShopSearchBean bean) {
                        if (loadingProgressDialog != null) {
                            loadingProgressDialog.dismiss();
                        }
                        // A product is added only when there is exactly one hit and it has a
                        // commodity. For example, two matches for a partial code or an empty
                        // result both show the not-found warning.
                        if (bean.getContent() != null && !bean.getContent().isEmpty() &&
                                bean.getContent().get(0).getCommodity() != null) {
                            if (bean.getContent().size() == 1) {
                                setSearchData(bean.getContent().get(0).getCommodity());
                            } else {
                                ToastUtil.getInstance().showWarn("查无此商品");
                            }
                        } else {
                            ToastUtil.getInstance().showWarn("查无此商品");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError runs first, then the dialog is closed so a failed request
                        // does not leave it showing.
                        super.onError(e);
                        if (loadingProgressDialog != null) {
                            loadingProgressDialog.dismiss();
                        }
                    }
                });
    }

    /**
     * Adds one unit of a found product and updates the totals, with three cases: no adapter yet, a
     * non-empty list (merge by unitCommodityId or insert), or an adapter whose list is empty.
     * Example: scanning A at 5.0 gives 1 item and 5.0. Scanning A again raises A's count to 2 and
     * the totals to 2 and 10.0. Then B at 3.0 makes 3 and 13.0.
     */
    private void setSearchData(RetailWearItem.CommodityBean data) {
        if (retailAdapter == null) {
            // 第一次添加商品
            commodityBeanList.add(data);
            retailAdapter = new ScanSuperRetailAdapter(getApplicationContext(), commodityBeanList);
            superRetailRv.setAdapter(retailAdapter);
            // Totals start from this single unit, since nothing was counted before.
            totalCount = 1;
            totalPrice = data.getPrice();
        } else {
            if (commodityBeanList != null && !commodityBeanList.isEmpty()) {
                // Totals are raised before the duplicate check, so they grow by one unit whether
                // the product merges with a row or is inserted.
                totalCount = totalCount + 1;
                totalPrice = totalPrice + data.getPrice();
                // 判断商品是否存在
                for (int i = 0; i < commodityBeanList.size(); i++) {
                    // Rows are matched by unitCommodityId. A match only bumps that row's count,
                    // refreshes that one item and returns early, skipping the listener
                    // registration below.
                    if (data.getUnitCommodityId().equals(commodityBeanList.get(i).getUnitCommodityId())) {
                        RetailWearItem.CommodityBean bean = commodityBeanList.get(i);
                        bean.setCount(bean.getCount() + 1);
                        retailAdapter.notifyItemChangedData(i);
                        setBottomText();
                        return;
                    }
                }
                // 添加新商品
                retailAdapter.addFirstData(data);
            } else {
                // Reached when the adapter exists but the list is empty; totals restart at one
                // unit, replacing whatever the delete callbacks left.
                if (commodityBeanList == null) {
                    commodityBeanList = new ArrayList<>();
                }
                commodityBeanList.add(data);
                retailAdapter.notifyDataSetChanged();
                totalCount = 1;
                totalPrice = data.getPrice();
            }
        }
        setBottomText();
        // Registered on each call that does not return early. Quantity changes from the adapter
        // arrive as deltas that are added to the totals.
        retailAdapter.addOnScanSuperRetailListener(new OnScanSuperRetailListener() {
            @Override
            public void onChange(int countIndex, double totalPriceIndex) {
                totalCount += countIndex;
                totalPrice += totalPriceIndex;
                setBottomText();
            }
        });
        // Deletion callbacks subtract the removed quantity and price, so setBottomText can hide
        // the totals when the count reaches zero.
        retailAdapter.addOnScanSuperRetailDeleteListener(new OnScanSuperRetailDeleteListener() {
            @Override
            public void onChange(int countIndex, double totalPriceIndex) {
                totalCount -= countIndex;
                totalPrice -= totalPriceIndex;
                setBottomText();
            }
        });
    }

    private void setBottomText() {
        LogUtils.d("setBottomText = " + totalCount);
        // The count gets the 件 suffix; the price is the plain double text, e.g. 13.0, with no
        // formatting.
        retailTotalCount.setText(totalCount + "件");
        retailTotalPrice.setText(String.valueOf(totalPrice));
        // A zero or negative count hides the totals bar and shows the empty state.
        retailTotalLayout.setVisibility(totalCount > 0 ? View.VISIBLE : View.GONE);
        if (totalCount <= 0) {
            superRetailLoading.showEmpty();
        } else {
            superRetailLoading.showContent();
        }
    }

    /**
     * 切换闪光灯
     */
    private void openFlashlight() {
        // Flips the stored state first, then applies it. zxingManager is set in onResume, so it
        // exists before the flash area can be tapped; the label names the action the next tap
        // performs.
        isOpenLight = !isOpenLight;
        zxingManager.openFlashlight(isOpenLight);
        if (isOpenLight) {
            flashTextView.setText("轻触关闭闪光灯");
        } else {
            flashTextView.setText("轻触打开闪光灯");
        }
    }

    @Override
    protected void onPause() {
        if (zxingManager != null) {
            // Releasing before super.onPause frees the camera whenever the screen leaves the
            // foreground; initScanCamera sets it up again on resume.
            zxingManager.releaseCamera();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes a dialog still showing from an unfinished search so it does not outlive the
        // activity.
        if (loadingProgressDialog != null) {
            loadingProgressDialog.dismiss();
        }
    }

    /**
     * Receives clicks from the flash area, search text and commit button, as wired by the view
     * binding.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.flashLayout:
                openFlashlight();
                break;
            case R.id.super_retail_search_tv:
                String search = superRetailEt.getText().toString();
                // Empty input sends no request.
                if (!TextUtils.isEmpty(search)) {
                    doOnGetShopSearch(search);
                }
                break;
            case R.id.retail_commit_bt:
                // An empty list commits nothing and the screen stays open. Otherwise each row
                // becomes a RetailCommitBean, the list is serialised with fastjson and posted on
                // RxBus in an RxH5ScanCodeBean tagged 5, and then the activity finishes.
                if (commodityBeanList != null && !commodityBeanList.isEmpty()) {
                    List<RetailCommitBean> commitBeanList = new ArrayList<>();
                    for (int i = 0; i < commodityBeanList.size(); i++) {
                        commitBeanList.add(new RetailCommitBean(commodityBeanList.get(i)));
                    }
                    String json = JSON.toJSONString(commitBeanList);
                    LogUtils.i("json = " + json);
                    RxBus.get().post(new RxH5ScanCodeBean(5, json));
                    finish();
                }
                break;
            default:
                break;
        }
    }
}
