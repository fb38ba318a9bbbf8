/*
 * Scans or searches commodities and gathers them into a list for stock-in, keeping totals of
 * kinds, quantity and price up to date. A camera result or a typed search goes to
 * `processBarCode`, which asks the view model for the commodity, and `dealBarCodeInfo` then routes
 * it by type. Plain commodities merge into the list, while batch and SN commodities open their own
 * screens, whose results return through RxBus and are appended. `mAcceptBarCode` together with a 1
 * s delayed re-enable ensures one code is handled at a time. Submit turns the list into JSON via
 * the view model and posts it as a `CommodityMsgBean` before finishing.
 */
package com.gt.magicbox.app.inout_commodity.in;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gt.magicbox.R;
import com.gt.magicbox.app.inout_commodity.BaseInOutCommodityActivity;
import com.gt.magicbox.app.inout_commodity.CommodityHelper;
import com.gt.magicbox.app.inout_commodity.adapter.CommodityListAdapter;
import com.gt.magicbox.app.inout_commodity.bean.CommodityMsgBean;
import com.gt.magicbox.app.inout_commodity.bean.CommodityUpdateMsgBean;
import com.gt.magicbox.app.inout_commodity.dialog.CommodityMsgDialog;
import com.gt.magicbox.app.inout_commodity.vm.CommodityInOutVm;
import com.gt.magicbox.app.inout_commodity.widget.CommoditySmallScanHwView;
import com.gt.magicbox.base.recyclerview.SimpleDividerDecoration;
import com.gt.magicbox.bean.CommodityBarCodeInfoBean;
import com.gt.magicbox.databinding.ActivityInCommodityBinding;
import com.gt.magicbox.http.rxjava.observer.BaseObserver;
import com.gt.magicbox.utils.CalFloatDoubleUtils;
import com.gt.magicbox.utils.RxBus;
import com.gt.magicbox.utils.commonutil.ToastUtil;
import com.gt.magicbox.widget.LoadingProgressDialog;
import com.yzq.zxinglibrary.android.CaptureActivityHandler;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

/**
 * description: 商品入库
 */
public class CommodityInActivity extends BaseInOutCommodityActivity implements CaptureActivityHandler.OnDecodeListener {
    private static final String TAG = "CommodityInActivity";

    private ActivityInCommodityBinding mBinding;
    private CommodityListAdapter mAdapter;
    private CommodityInOutVm mVm;
    /** 限制添加商品不超过多少 */
    private final int MAX_SIZE = 50;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mVm = CommodityHelper.createVm(this, CommodityInOutVm.class);
        mBinding = CommodityHelper.dataBindingContentView(this, R.layout.activity_in_commodity);
        setToolBar(mBinding.appH5ToolBar, CommodityHelper.sTmpAppErpListBean, getString(R.string.scan));
        setupViews();
        observeRxEvent();

        // 启动扫码
        mBinding.scanView.startScan(this, savedInstanceState);
    }

    @Override protected void onResume() {
        super.onResume();
        mBinding.scanView.onResume();
    }

    @Override protected void onPause() {
        super.onPause();
        mBinding.scanView.onPause();
    }

    @Override protected void onStart() {
        super.onStart();
        mBinding.scanView.onStart();
    }

    @Override protected void onStop() {
        super.onStop();
        mBinding.scanView.onStop();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Drops a pending re-enable so the delayed runnable cannot run after the activity is gone.
        mH.removeCallbacksAndMessages(null);
        mBinding.scanView.onDestroy();
    }

    private void setupViews() {
        final ActivityInCommodityBinding binding = mBinding;

        binding.rv.setLayoutManager(new LinearLayoutManager(this));
        ((DefaultItemAnimator) binding.rv.getItemAnimator()).setSupportsChangeAnimations(false);

        mAdapter = new CommodityListAdapter(CommodityInActivity.this, true);
        binding.rv.setAdapter(mAdapter);
        binding.rv.addItemDecoration(new SimpleDividerDecoration(this, Color.TRANSPARENT, new Rect())
                .setDividerHeight(getResources().getDimensionPixelOffset(R.dimen.dp_10)));

        // 初始化数量和价格
        updateNumAndPrice(null);

        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                // Fires on every `notifyDataSetChanged`, so each list change made in this class
                // refreshes the totals.
                updateNumAndPrice(mAdapter.listBean);
            }
        });

        mAdapter.setOnEditCommodityCountListener(new CommodityListAdapter.OnEditCommodityCountListener() {
            @Override public void onEditCount(int pos, double count) {
                // Editing a count in place does not notify the adapter, so totals are recomputed
                // here instead.
                updateNumAndPrice(mAdapter.listBean);
            }
        });

        // 根据名称或条码搜索
        binding.scanView.setOnSearchListener(new CommoditySmallScanHwView.OnSearchListener() {
            @Override public void onSearchLayoutVisibilityChanged(boolean visible) {
                // While the search panel is open, camera results are ignored; closing it restores
                // them after the usual 1 s delay.
                setAcceptBarCode(!visible);
            }

            @Override public boolean onSearch(String content) {
                if (TextUtils.isEmpty(content)) {
                    new CommodityMsgDialog(CommodityInActivity.this).setMsg(getString(R.string.commodity_search_content_empty)).show();
                    return false;
                }
                // A typed search goes through the same path as a camera scan.
                processBarCode(content);
                return false;
            }
        });

        // 提交入库
        binding.btnSummit.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // With exactly 50 items submitting goes ahead; with 51 or more it is blocked.
                if (mAdapter.listBean.size() > MAX_SIZE && overSize()) return;
                LoadingProgressDialog dialog = new LoadingProgressDialog(CommodityInActivity.this, "");
                dialog.show();
                // The JSON is built asynchronously, so the dialog stays up until the callback
                // posts the result and closes the screen.
                mVm.commodity2Json(mAdapter.listBean, new CommodityInOutVm.OnCommodity2JsonListener() {
                    @Override public void onJsonResult(String json) {
                        dialog.dismiss();
                        RxBus.get().post(new CommodityMsgBean(null, false, null, json));
                        finish();
                    }
                });
            }
        });
    }

    private boolean overSize() {
        // This blocks when the list already holds MAX_SIZE items or more. Adds use it directly;
        // submitting calls it only when the list is strictly larger than MAX_SIZE.
        if (mAdapter.listBean.size() >= MAX_SIZE) {
            ToastUtil.getInstance().showToast(getString(R.string.commodity_over_size_tip, MAX_SIZE));
            return true;
        }
        return false;
    }

    private void updateNumAndPrice(List<CommodityBarCodeInfoBean> list) {
        final ActivityInCommodityBinding binding = mBinding;
        mVm.calNumAndPrice(list, new CommodityInOutVm.OnCalNumAndPriceListener() {
            @Override public void onCalResult(long totalKindNum, double totalNum, double totalPrice) {
                binding.txtCount.setText(getString(R.string.commodity_count_tip, totalKindNum, CommodityHelper.formatNumWith4Decimal(totalNum)));
                final CharSequence money = CommodityHelper.formatMoney(totalPrice);
                // Enlarges the formatted amount by 1.5 from its second character up to the last
                // dot, leaving the decimals at normal size.
                final CharSequence formatMoney = CommodityHelper.getRelativeSizeText(money, 1, money.toString().lastIndexOf("."), 1.5f);
                binding.txtTotalPrice.setText(formatMoney);
            }
        });
    }

    /**************************************************** 扫码 ********************************************************/

    private volatile boolean mAcceptBarCode = true;

    /**
     * `runOnUiThread` hands the work to the main thread, so this may be called from another
     * thread; the flag is volatile for that reason.
     */
    @Override public void onResult(final String result) {
        // 确保一次只处理一个条形码, 并且上一个条形码完成之后后, 再处理下一个
        if (!mAcceptBarCode || TextUtils.isEmpty(result)) {
            return;
        }
        // Blocks further codes at once; each branch of `processBarCode` or `dealBarCodeInfo` must
        // re-enable acceptance, or scanning stays off.
        setAcceptBarCode(false);
        runOnUiThread(new Runnable() {
            @Override public void run() {
                processBarCode(result);
            }
        });
    }

    private void processBarCode(String barcode) {
        hideKeyboard();
        final LoadingProgressDialog dialog = new LoadingProgressDialog(this);
        dialog.show();

        // On success acceptance is restored inside `dealBarCodeInfo`; on error it is restored
        // here.
        mVm.getBarCodeInfo(barcode, false, new BaseObserver<CommodityBarCodeInfoBean>() {
            @Override protected void onSuccess(CommodityBarCodeInfoBean t) {
                dialog.dismiss();
                dealBarCodeInfo(t);
            }

            @Override public void onError(Throwable e) {
                super.onError(e);
                dialog.dismiss();
                setAcceptBarCode(true);
            }
        });
    }

    private void dealBarCodeInfo(CommodityBarCodeInfoBean bean) {
        switch (bean.getCommodityType()) {
            case 0: // 非特殊商品, 可以直接入库的
                boolean existSameBarCode = false;
                // Same-barcode entries are merged instead of added twice; entries without a
                // barcode never match, so they are always added.
                for (CommodityBarCodeInfoBean commodity : mAdapter.listBean) {
                    // 没有条码就直接添加, 有条码就先去重
                    if (TextUtils.isEmpty(commodity.getBarCode()) || TextUtils.isEmpty(bean.getBarCode())) {
                        continue;
                    }
                    final boolean isRepeated = commodity.getBarCode().equals(bean.getBarCode());
                    if (isRepeated) {
                        // 重复的商品, 就累加 1 个单位
                        commodity.setEditCount(CalFloatDoubleUtils.add(commodity.editCount, 1));
                        existSameBarCode = true;
                        break;
                    }
                }
                if (!existSameBarCode) {
                    // 添加新的商品
                    if (overSize()) {
                        setAcceptBarCode(true);
                        return;
                    }
                    // New commodities go to the top of the list.
                    mAdapter.listBean.add(0, bean);
                }
                mAdapter.notifyDataSetChanged();
                setAcceptBarCode(true);
                break;
            case 1: // 批次号
                // Checked before opening the batch screen, since that screen adds at least one
                // entry.
                if (overSize()) {
                    setAcceptBarCode(true);
                    return;
                }
                // `CommodityBatchCodeActivity` posts its rows back as a `CommodityUpdateMsgBean`,
                // which `observeRxEvent` appends.
                Intent intent = new Intent(this, CommodityBatchCodeActivity.class);
                intent.putExtra("ex_commodity", bean);
                startActivity(intent);
                setAcceptBarCode(true);
                break;
            case 2: // SN
                if (overSize()) {
                    setAcceptBarCode(true);
                    return;
                }
                intent = new Intent(this, CommoditySnCodeActivity.class);
                intent.putExtra("ex_commodity", bean);
                startActivity(intent);
                setAcceptBarCode(true);
                break;
            // Acceptance returns only when the not-found dialog is dismissed, so scanning waits
            // for the user.
            default: // 未找到商品
                final CommodityMsgDialog msgDialog = new CommodityMsgDialog(this)
                        .setMsg(getString(R.string.commodity_not_found));
                msgDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override public void onDismiss(DialogInterface dialog) {
                        setAcceptBarCode(true);
                    }
                });
                msgDialog.show();
                break;
        }
    }

    /**************************************************** Rx 观察 ********************************************************/

    private void observeRxEvent() {
        // 观察添加的商品
        RxBus.get().toObservable(CommodityUpdateMsgBean.class)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<CommodityUpdateMsgBean>() {
                    @Override protected void onSuccess(CommodityUpdateMsgBean t) {
                        if (t.commodityList == null || t.commodityList.isEmpty()) {
                            return;
                        }
                        // Passes the incoming list and the current items to
                        // `filterDuplicateCommodity`, then appends the result at the end of the
                        // list.
                        List<CommodityBarCodeInfoBean> tmpList = CommodityHelper.filterDuplicateCommodity(t, mAdapter.listBean, true);
                        mAdapter.listBean.addAll(tmpList);
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**************************************************** 其它 ********************************************************/

    private final Handler mH = new Handler(Looper.getMainLooper());
    private final Runnable mDelayAcceptScanResult = new Runnable() {
        @Override
        public void run() {
            // 延迟1s后, 再接受扫描结果
            mAcceptBarCode = true;
        }
    };

    /** 一次扫码之后, 延迟再处理条形码 */
    private void setAcceptBarCode(boolean accept) {
        // Cancels any pending re-enable first, so an older delayed post cannot switch scanning
        // back on after a newer block.
        mH.removeCallbacks(mDelayAcceptScanResult);
        if (!accept) {
            mAcceptBarCode = false;
        } else {
            // Re-enabling is always delayed by 1000 ms, so the same code held in front of the
            // camera is not read again at once.
            mH.postDelayed(mDelayAcceptScanResult, 1000);
        }
    }
}
