/*
 * Drives the outbound scanning screen: a code arrives from the camera decoder through onResult or
 * from the typed search box, is looked up through CommodityInOutVm, and ends up in the adapter's
 * list, with MAX_SIZE checked before a new row is added by a scan and again at submit. Type 0
 * products are merged into the list here, type 1 and 2 open selection screens, and
 * CommodityUpdateMsgBean events received in observeRxEvent are appended to the list.
 * mAcceptBarCode gates camera results: it is cleared at once when a lookup starts and set again
 * one second after the lookup is handled, through the main-thread handler. Submitting turns the
 * list into JSON, posts it as a CommodityMsgBean on RxBus and closes the screen.
 */
package com.gt.magicbox.app.inout_commodity.out;

import android.content.DialogInterface;
import android.content.Intent;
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
import com.gt.magicbox.databinding.ActivityOutCommodityBinding;
import com.gt.magicbox.http.rxjava.observer.BaseObserver;
import com.gt.magicbox.utils.CalFloatDoubleUtils;
import com.gt.magicbox.utils.RxBus;
import com.gt.magicbox.utils.commonutil.ToastUtil;
import com.gt.magicbox.widget.LoadingProgressDialog;
import com.yzq.zxinglibrary.android.CaptureActivityHandler;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

public class CommodityOutActivity extends BaseInOutCommodityActivity implements CaptureActivityHandler.OnDecodeListener {
    /**
     * Upper bound on rows; overSize compares against it before a scan adds a row and before
     * submit.
     */
    private final int MAX_SIZE = 50;

    private ActivityOutCommodityBinding mBinding;
    private CommodityListAdapter mAdapter;
    /**
     * Read in onResult, which hops to the UI thread before touching views, and written on the main
     * thread, hence volatile; true lets the next decoded code start a lookup.
     */
    private volatile boolean mAcceptBarCode = true;
    /**
     * Main-looper handler used only to schedule mDelayAcceptScanResult; onDestroy empties it.
     */
    private final Handler mH = new Handler(Looper.getMainLooper());
    /**
     * Posted with a one-second delay by setAcceptBarCode(true), so decodes arriving within that
     * second are ignored.
     */
    private final Runnable mDelayAcceptScanResult = new Runnable() {
        @Override
        public void run() {
            mAcceptBarCode = true;
        }
    };

    private CommodityInOutVm mVm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model must exist before setupViews, because updateNumAndPrice calls mVm right
        // away.
        mVm = CommodityHelper.createVm(this, CommodityInOutVm.class);
        mBinding = (ActivityOutCommodityBinding) CommodityHelper.dataBindingContentView(this, R.layout.activity_out_commodity);
        setToolBar(mBinding.appH5ToolBar, CommodityHelper.sTmpAppErpListBean, getString(R.string.scan));
        setupViews();
        observeRxEvent();
        // Scanning starts last, after the adapter and the RxBus subscription are in place.
        mBinding.scanView.startScan(this, savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mBinding.scanView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mBinding.scanView.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
        mBinding.scanView.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mBinding.scanView.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a pending re-enable so the runnable cannot run after destruction.
        mH.removeCallbacksAndMessages(null);
        mBinding.scanView.onDestroy();
    }

    private void setupViews() {
        final ActivityOutCommodityBinding binding = mBinding;
        binding.rv.setLayoutManager(new LinearLayoutManager(this));
        ((DefaultItemAnimator) binding.rv.getItemAnimator()).setSupportsChangeAnimations(false);
        mAdapter = new CommodityListAdapter(this, false);
        binding.rv.setAdapter(mAdapter);
        int dp_10 = getResources().getDimensionPixelOffset(R.dimen.dp_10);
        binding.rv.addItemDecoration(new SimpleDividerDecoration(this, 0, new Rect()).setDividerHeight(dp_10));

        // Fills the total labels once with a null list; from then on every notifyDataSetChanged
        // and count edit recalculates from mAdapter.listBean.
        updateNumAndPrice(null);
        // Only onChanged is overridden, so totals follow notifyDataSetChanged, which is the
        // notification this class uses.
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                updateNumAndPrice(mAdapter.listBean);
            }
        });
        mAdapter.setOnEditCommodityCountListener(new CommodityListAdapter.OnEditCommodityCountListener() {
            @Override
            public void onEditCount(int pos, double newCount) {
                updateNumAndPrice(mAdapter.listBean);
            }
        });
        binding.scanView.setOnSearchListener(new CommoditySmallScanHwView.OnSearchListener() {
            @Override
            public void onSearchLayoutVisibilityChanged(boolean isShow) {
                // While the search box is shown camera results are refused; hiding it reopens
                // scanning after the one-second delay.
                setAcceptBarCode(!isShow);
            }

            @Override
            public boolean onSearch(String content) {
                if (TextUtils.isEmpty(content)) {
                    new CommodityMsgDialog(CommodityOutActivity.this).setMsg(getString(R.string.commodity_search_content_empty)).show();
                    return false;
                }
                // Typed text goes through the same lookup as a decoded code, but mAcceptBarCode is
                // not cleared first.
                processBarCode(content);
                return false;
            }
        });
        binding.btnSummit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submit is refused while the list exceeds MAX_SIZE; overSize shows the toast
                // itself.
                if (overSize()) {
                    return;
                }
                final LoadingProgressDialog progressDialog = new LoadingProgressDialog(CommodityOutActivity.this, "");
                progressDialog.show();
                // The loading dialog stays up until the view model hands back the JSON string;
                // then the list is posted on RxBus and the activity finishes.
                mVm.commodity2Json(mAdapter.listBean, new CommodityInOutVm.OnCommodity2JsonListener() {
                    @Override
                    public void onJsonResult(String jsonArray) {
                        progressDialog.dismiss();
                        RxBus.get().post(new CommodityMsgBean(null, false, null, jsonArray));
                        finish();
                    }
                });
            }
        });
    }

    private boolean overSize() {
        return overSize(0);
    }

    /**
     * True, with a toast, when size plus adding exceeds MAX_SIZE: with 50 rows overSize(1) gives
     * 51 > 50 and blocks, while overSize(0) gives 50 and passes.
     */
    private boolean overSize(int adding) {
        if (mAdapter.listBean.size() + adding > MAX_SIZE) {
            ToastUtil.getInstance().showToast(getString(R.string.commodity_over_size_tip, MAX_SIZE));
            return true;
        }
        return false;
    }

    private void updateNumAndPrice(List<CommodityBarCodeInfoBean> result) {
        final ActivityOutCommodityBinding binding = mBinding;
        // The view model reports the row count, the summed quantity and the summed money; the
        // money text is passed to getRelativeSizeText with start index 1, the position of its last
        // '.', and factor 1.5f.
        mVm.calNumAndPrice(result, new CommodityInOutVm.OnCalNumAndPriceListener() {
            @Override
            public void onCalResult(long num, double numTotal, double moneyTotal) {
                binding.txtCount.setText(getString(R.string.commodity_count_tip, num, CommodityHelper.formatNumWith4Decimal(numTotal)));
                CharSequence text = CommodityHelper.formatMoney(moneyTotal);
                CharSequence ss = CommodityHelper.getRelativeSizeText(text, 1, text.toString().lastIndexOf("."), 1.5f);
                binding.txtTotalPrice.setText(ss);
            }
        });
    }

    @Override
    public void onResult(final String result) {
        // Runs on the decoder's callback: the flag is cleared before the hop to the UI thread, so
        // decodes arriving meanwhile are dropped.
        if (mAcceptBarCode && !TextUtils.isEmpty(result)) {
            setAcceptBarCode(false);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    processBarCode(result);
                }
            });
        }
    }

    private void processBarCode(String result) {
        // Closes the keyboard the search box may have opened, then covers the screen with a
        // loading dialog until the lookup answers.
        hideKeyboard();
        final LoadingProgressDialog progressDialog = new LoadingProgressDialog(this);
        progressDialog.show();
        mVm.getBarCodeInfo(result, true, new BaseObserver<CommodityBarCodeInfoBean>() {
            @Override
            protected void onSuccess(CommodityBarCodeInfoBean response) {
                progressDialog.dismiss();
                // On success scanning is reopened by the matching branch of dealBarCodeInfo, not
                // here.
                dealBarCodeInfo(response);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                progressDialog.dismiss();
                // A failed lookup reopens scanning after the delay; BaseObserver's onError runs
                // first.
                setAcceptBarCode(true);
            }
        });
    }

    private void dealBarCodeInfo(CommodityBarCodeInfoBean barCodeInfoBean) {
        // Dispatch on commodity type: 0 is merged into the list, 1 opens barcode selection, 2
        // opens SN selection, and any other value shows a not-found dialog.
        switch (barCodeInfoBean.getCommodityType()) {
            case 0:
                boolean isAddNew = true;
                // A row with the same non-empty barcode gets one more unit instead of a second
                // row; a bean whose barcode is empty is always added as new.
                for (CommodityBarCodeInfoBean bean : mAdapter.listBean) {
                    if (!TextUtils.isEmpty(bean.getBarCode()) && !TextUtils.isEmpty(barCodeInfoBean.getBarCode())
                            && bean.getBarCode().equals(barCodeInfoBean.getBarCode())) {
                        isAddNew = false;
                        // 如果是负库存订单，扫了多少次就加了多少个商品
                        if (CommodityHelper.sTmpNegative) {
                            bean.setEditCount(CalFloatDoubleUtils.add(bean.editCount, 1.0));
                        } else {
                            // 如果不是负库存，还是要判断原库存+1是否超过售卖的总库存
                            if (CalFloatDoubleUtils.compare(bean.editCount, bean.getCommodityAmount()) < 0) {
                                bean.setEditCount(CalFloatDoubleUtils.add(bean.editCount, 1.0));
                            }
                        }
                        break;
                    }
                }
                if (isAddNew) {
                    // The size check applies only to a new row, so repeat scans still count up
                    // when the list is full.
                    if (overSize(1)) {
                        setAcceptBarCode(true);
                        return;
                    }
                    // New rows go to the top, so the latest scan is listed first.
                    mAdapter.listBean.add(0, barCodeInfoBean);
                }
                // This also fires the observer from setupViews, which recomputes the totals.
                mAdapter.notifyDataSetChanged();
                setAcceptBarCode(true);
                break;
            case 1:
                if (overSize(1)) {
                    setAcceptBarCode(true);
                    return;
                }
                // The selection screen gets a shallow copy of the current rows through this static
                // field; the row beans themselves are shared with the adapter.
                CommodityHelper.sTmpBarCodeInfoList = mAdapter.listBean != null ? new ArrayList<>(mAdapter.listBean) : null;
                Intent intent1 = new Intent(this, CommoditySelectBarCodeActivity.class);
                intent1.putExtra("ex_commodity", barCodeInfoBean);
                startActivity(intent1);
                // Scanning reopens one second after the selection screen is started.
                setAcceptBarCode(true);
                break;
            case 2:
                if (overSize(1)) {
                    setAcceptBarCode(true);
                    return;
                }
                CommodityHelper.sTmpBarCodeInfoList = mAdapter.listBean != null ? new ArrayList<>(mAdapter.listBean) : null;
                Intent intent = new Intent(this, CommoditySelectSnCodeActivity.class);
                intent.putExtra("ex_commodity", barCodeInfoBean);
                startActivity(intent);
                setAcceptBarCode(true);
                break;
            default:
                // Here the flag reopens only when the dialog is dismissed, so no scan is taken
                // while the message is up.
                CommodityMsgDialog commodityMsgDialog = new CommodityMsgDialog(this).setMsg(getString(R.string.commodity_not_found));
                commodityMsgDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        setAcceptBarCode(true);
                    }
                });
                commodityMsgDialog.show();
                break;
        }

    }

    private void observeRxEvent() {
        // bindToLifecycle ties the subscription to the activity, and observeOn keeps list changes
        // on the main thread.
        RxBus.get().toObservable(CommodityUpdateMsgBean.class)
                .compose(this.<CommodityUpdateMsgBean>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<CommodityUpdateMsgBean>() {
                    @Override
                    protected void onSuccess(CommodityUpdateMsgBean msgBean) {
                        if (msgBean.commodityList != null && !msgBean.commodityList.isEmpty()) {
                            List<CommodityBarCodeInfoBean> commodityBeans;
                            // 如果是sn码商品，需要特殊过滤
                            if (msgBean.commodityList.get(0).getCommodityType() == 2) {
                                commodityBeans = CommodityHelper.updateDuplicateSnCommodity(msgBean, mAdapter.listBean, CommodityHelper.sTmpNegative);
                            } else {
                                commodityBeans = CommodityHelper.filterDuplicateCommodity(msgBean, mAdapter.listBean, CommodityHelper.sTmpNegative);
                            }
                            // No size check is made on this path; the MAX_SIZE limit is applied
                            // again at submit.
                            mAdapter.listBean.addAll(commodityBeans);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    private void setAcceptBarCode(boolean accept) {
        // A pending re-enable is cancelled first, so the last call wins: false closes scanning at
        // once, true opens it after 1000 ms, and true followed by false within that second leaves
        // it closed.
        mH.removeCallbacks(mDelayAcceptScanResult);
        if (accept) {
            mH.postDelayed(mDelayAcceptScanResult, 1000);
        } else {
            mAcceptBarCode = false;
        }
    }

}
