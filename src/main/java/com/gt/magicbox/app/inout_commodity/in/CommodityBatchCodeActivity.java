/*
 * Collects one or more batch entries for a single scanned commodity and hands them back to the
 * caller. The commodity arrives as the "ex_commodity" extra, and each row in the list pairs a
 * batch code, a produce date defaulting to today, and a count. `mTmpBarCodeInfoList` holds one
 * commodity bean per adapter row and is kept in step with the adapter data by index. A row's scan
 * button opens `CommodityScanActivity`, whose result comes back over RxBus and is written into
 * that row. Done validates every row, then posts the whole list as a `CommodityUpdateMsgBean` and
 * finishes.
 */
package com.gt.magicbox.app.inout_commodity.in;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gt.magicbox.R;
import com.gt.magicbox.app.inout_commodity.BaseInOutCommodityActivity;
import com.gt.magicbox.app.inout_commodity.CommodityHelper;
import com.gt.magicbox.app.inout_commodity.adapter.CommodityBatchCodeAdapter;
import com.gt.magicbox.app.inout_commodity.bean.CommodityInputBatchCodeBean;
import com.gt.magicbox.app.inout_commodity.bean.CommodityScanResultBean;
import com.gt.magicbox.app.inout_commodity.bean.CommodityUpdateMsgBean;
import com.gt.magicbox.bean.CommodityBarCodeInfoBean;
import com.gt.magicbox.databinding.ActivityCommodityBatchCodeBinding;
import com.gt.magicbox.http.rxjava.observer.BaseObserver;
import com.gt.magicbox.utils.RxBus;
import com.gt.magicbox.utils.commonutil.LogUtils;
import com.gt.magicbox.utils.commonutil.TimeUtils;
import com.gt.magicbox.utils.commonutil.ToastUtil;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * description: 批次号入库
 */
public class CommodityBatchCodeActivity extends BaseInOutCommodityActivity {
    private static final String TAG = "CommodityBatchCodeActivity";

    private ActivityCommodityBatchCodeBinding mBinding;
    /** 录入批次号时, 扫描批次号的中间状态数据 */
    private CommodityInputBatchCodeBean mCurScanningBean;
    /** 扫描的商品 */
    private CommodityBarCodeInfoBean mBarCodeInfoBean;
    /** 批次号商品 就是列表数据 */
    private CommodityBatchCodeAdapter mAdapter;
    /** 批次号入库时, 保存的商品列表, 根据批次号去区分 实际就是 mAdapter 的数据 */
    private final List<CommodityBarCodeInfoBean> mTmpBarCodeInfoList = new ArrayList<>();
    // 时区跟手机一样
    private SimpleDateFormat SDF = new SimpleDateFormat("yyyy-MM-dd", Locale.US);


    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 从首页传递过来的, 是扫描出来的商品
        mBarCodeInfoBean = getIntent().getParcelableExtra("ex_commodity");
        // Without the scanned commodity no row can be built, so the screen closes before any
        // layout is set.
        if (mBarCodeInfoBean == null) {
            finish();
            return;
        }

        mBinding = CommodityHelper.dataBindingContentView(this, R.layout.activity_commodity_batch_code);
        setToolBar(mBinding.appH5ToolBar, CommodityHelper.sTmpAppErpListBean, getString(R.string.commodity_input_batch_code));

        // Must run before `setupViews`, because this call creates `mAdapter`, which `setupViews`
        // then attaches to the RecyclerView.
        addDefaultData(false);
        setupViews();
        setupClickEvent();
        observeRxEvent();
    }

    /** 首次进来添加一条默认数据 */
    private void addDefaultData(boolean refreshUI) {
        // Appends one row dated now, together with its matching entry in `mTmpBarCodeInfoList`;
        // `refreshUI` is false only for the first call from `onCreate`.
        final CommodityBarCodeInfoBean bean = mBarCodeInfoBean;
        // 默认当前日期
        final CommodityInputBatchCodeBean data = new CommodityInputBatchCodeBean();
        data.produceDateTimeMs = System.currentTimeMillis();
        data.produceDate = TimeUtils.date2String(new Date(data.produceDateTimeMs), SDF);
        // The adapter is created lazily here because the first call comes before `setupViews`.
        if (mAdapter == null) mAdapter = new CommodityBatchCodeAdapter(this);
        // `addData` notifies the RecyclerView of the new row; before the adapter is attached,
        // writing straight into `getData()` is enough.
        if (refreshUI) {
            mAdapter.addData(data);
        } else {
            mAdapter.getData().add(data);
        }
        // 首次添加第一个, 直接用扫描的码, 后面的, 就重新构造
        if (mAdapter.getData().size() == 1 && mTmpBarCodeInfoList.isEmpty()) {
            bean.setInputBatchCodeBean(data);
            mTmpBarCodeInfoList.add(bean);
        } else {
            mTmpBarCodeInfoList.add(bean.copyWith(data));
        }
        LogUtils.d(TAG, "add batch code at " + (mTmpBarCodeInfoList.size() - 1));
    }

    private void setupViews() {
        final ActivityCommodityBatchCodeBinding binding = mBinding;

        binding.rv.setLayoutManager(new LinearLayoutManager(this));
        ((DefaultItemAnimator) binding.rv.getItemAnimator()).setSupportsChangeAnimations(false);
        binding.rv.setAdapter(mAdapter);

        {
            // add footer
            final View footerView = LayoutInflater.from(this).inflate(R.layout.commodity_item_btn_add, null, false);
            footerView.findViewById(R.id.btnAdd).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cap counts rows already present, so a 51st row is refused while the 50th
                    // is still allowed.
                    if (mTmpBarCodeInfoList.size() >= 50) {
                        ToastUtil.getInstance().showToast(R.string.batch_commodity_over_50);
                    } else {
                        addDefaultData(true);
                    }
                    hideKeyboard();
                }
            });
            mAdapter.addFooterView(footerView);
        }

        mAdapter.setOnEditCommodityCountListener(new CommodityBatchCodeAdapter.OnEditBatchCodeCommodityListener() {
            @Override
            public void onEditCountChanged(int pos, double count) {
                // `pos` indexes `mTmpBarCodeInfoList` directly and relies on the adapter reporting
                // positions in the same order.
                mTmpBarCodeInfoList.get(pos).setEditCount(count);
            }
        });

        binding.btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On the first bad row a toast is shown and the list is focused there, and nothing
                // is posted.
                if (hasInvalidInput()) {
                    return;
                }
                final CommodityUpdateMsgBean msgBean = new CommodityUpdateMsgBean();
                // The whole list is handed over; `CommodityInActivity` filters it against its own
                // list before appending.
                msgBean.commodityList = mTmpBarCodeInfoList;
                RxBus.get().post(msgBean);
                finish();
            }
        });
    }

    private boolean hasInvalidInput() {
        // -1 means no error yet; real resource ids are positive, which is what the `> 0` test
        // below relies on.
        int errorTipRes = -1;
        int headerSize = mAdapter.getHeaderLayoutCount();
        // Only one of the two focus targets is set per error; the other stays -1.
        int batchCodeRequestFocusPos = -1, numRequestFocusPos = -1;
        // A `List` key compares by content, so a row with batch "A1" and date 2023-05-01 clashes
        // with any earlier row holding the same pair.
        final Set<List<String>> seenBatches = new HashSet<>();
        for (CommodityBarCodeInfoBean info : mTmpBarCodeInfoList) {
            final CommodityInputBatchCodeBean b = info.getInputBatchCodeBean();
            if (TextUtils.isEmpty(b.batchCode)) {
                // 批次号不能为空
                errorTipRes = R.string.commodity_batch_code_can_not_null;
                batchCodeRequestFocusPos = headerSize;
            } else if (b.editCount <= 0) {
                // 数量
                errorTipRes = R.string.commodity_number_can_not_null;
                numRequestFocusPos = headerSize;
            } else if (b.produceDate != null && !seenBatches.add(Arrays.asList(b.batchCode, b.produceDate))) {
                // 商品重复添加
                errorTipRes = R.string.batch_commodity_duplicate;
                // A duplicate batch/date pair sends focus to the count field of the later row.
                numRequestFocusPos = headerSize;
            }
            // The check sits inside the loop, so only the first invalid row is reported.
            if (errorTipRes > 0) {
                ToastUtil.getInstance().showToast(errorTipRes);
                hideKeyboard();
                mAdapter.setReqFocusPos(batchCodeRequestFocusPos, numRequestFocusPos);
                // Every row is rebound so the adapter can apply the new focus positions.
                mAdapter.notifyItemRangeChanged(headerSize, mAdapter.getItemCount() - headerSize);
                mBinding.rv.scrollToPosition(headerSize);
                return true;
            }
            // `headerSize` now holds the adapter position of the next row; with one header, the
            // third row is at 3.
            headerSize ++;
        }
        return false;
    }

    private void setupClickEvent() {
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                hideKeyboard();
                final int id = view.getId();
                if (id == R.id.btnScan) {
                    // 录入批次号时, 扫描二维码
                    mCurScanningBean = (CommodityInputBatchCodeBean) adapter.getItem(position);
                    Intent intent = new Intent(CommodityBatchCodeActivity.this, CommodityScanActivity.class);
                    // Type 2 marks this as a batch-code scan and is the type the observer below
                    // accepts.
                    intent.putExtra("ex_scan_type", 2);
                    startActivity(intent);
                } else if (id == R.id.btnDelBatchCode) {
                    LogUtils.d(TAG, "remove batch code at " + position);
                    adapter.remove(position);
                    // Removed at the same position as the adapter row, keeping the two lists
                    // aligned.
                    mTmpBarCodeInfoList.remove(position);
                }
            }
        });
    }

    /**
     * Kept alive until `DESTROY` rather than stop, because the result is posted while the scan
     * screen covers this one.
     */
    private void observeRxEvent() {
        // 批次号扫描录入
        RxBus.get().toObservable(CommodityScanResultBean.class)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<CommodityScanResultBean>() {
                    @Override protected void onSuccess(CommodityScanResultBean t) {
                        if (mCurScanningBean != null && t.type == 2) {
                            // Only the first decoded string is used as the batch code.
                            String batchCode = t.resultList.get(0);
                            mCurScanningBean.batchCode = batchCode;
                            LogUtils.d(TAG, "receive scan batch code: " + batchCode);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }
}
