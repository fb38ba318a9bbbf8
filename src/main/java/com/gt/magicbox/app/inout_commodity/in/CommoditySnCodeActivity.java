/*
 * Lets the user build a list of SN codes for one commodity by typing them or by batch scanning,
 * then returns the list by posting an update message on RxBus. The commodity arrives as a
 * parcelable intent extra and is the object that receives the codes on save. The adapter's data
 * list is the only store of codes: typed codes go through addSnCode2List, scanned batches are
 * merged in by the RxBus subscription from observeRxEvent, and item child clicks remove rows.
 * After each change, updateRvVisibilityAndBottomCount hides the list when it is empty and
 * refreshes the count.
 */
package com.gt.magicbox.app.inout_commodity.in;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gt.magicbox.R;
import com.gt.magicbox.app.inout_commodity.BaseInOutCommodityActivity;
import com.gt.magicbox.app.inout_commodity.CommodityHelper;
import com.gt.magicbox.app.inout_commodity.adapter.CommoditySnCodeAdapter;
import com.gt.magicbox.app.inout_commodity.bean.CommodityScanResultBean;
import com.gt.magicbox.app.inout_commodity.bean.CommodityUpdateMsgBean;
import com.gt.magicbox.app.inout_commodity.dialog.CommodityMsgDialog;
import com.gt.magicbox.bean.CommodityBarCodeInfoBean;
import com.gt.magicbox.databinding.ActivityCommoditySnCodeBinding;
import com.gt.magicbox.http.rxjava.observer.BaseObserver;
import com.gt.magicbox.utils.RxBus;
import com.gt.magicbox.utils.commonutil.LogUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 手动录入商品SN码
 */
public class CommoditySnCodeActivity extends BaseInOutCommodityActivity {
    private static final String TAG = "CommoditySnCodeActivity";
    private CommoditySnCodeAdapter mAdapter;
    private ActivityCommoditySnCodeBinding mBinding;
    private CommodityBarCodeInfoBean mBarCodeInfoBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the commodity there is nothing to attach codes to, so the screen closes before
        // any view is built.
        mBarCodeInfoBean = getIntent().getParcelableExtra("ex_commodity");
        if (null == mBarCodeInfoBean) {
            finish();
            return;
        }

        mBinding = (ActivityCommoditySnCodeBinding) CommodityHelper.dataBindingContentView(this, R.layout.activity_commodity_sn_code);
        setToolBar(mBinding.appH5ToolBar, CommodityHelper.sTmpAppErpListBean, getString(R.string.commodity_input_sn_code));
        setupViews();
        // A null code skips adding and only refreshes the UI, hiding the empty list and showing a
        // count of 0.
        addSnCode2List(null);
        // Subscribed after mAdapter exists, since incoming scan results write into its data.
        observeRxEvent();
    }

    private void setupViews() {
        final ActivityCommoditySnCodeBinding binding = mBinding;
        binding.rv.setLayoutManager(new LinearLayoutManager(this));
        ((DefaultItemAnimator) binding.rv.getItemAnimator()).setSupportsChangeAnimations(false);
        mAdapter = new CommoditySnCodeAdapter();
        binding.rv.setAdapter(mAdapter);
        binding.rv.addItemDecoration(CommodityHelper.getDividerDecoration(this, -1));
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Any child view the adapter registers for clicks removes the whole row at that
                // position.
                adapter.remove(position);
                updateRvVisibilityAndBottomCount(mBinding);
            }
        });
        binding.snCodeListTip.setVisibility(View.GONE);
        binding.rv.setVisibility(View.GONE);

        binding.btnScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                Intent intent = new Intent(CommoditySnCodeActivity.this, CommodityScanActivity.class);
                // Batch mode is requested because observeRxEvent ignores single-scan results; the
                // codes come back on RxBus while this screen stays open.
                intent.putExtra(CommodityScanActivity.EX_SCAN_TYPE, CommodityScanActivity.TYPE_BATCH_SCAN);
                startActivity(intent);
            }
        });

        binding.btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CharSequence text = binding.editSnCode.getText();
                // Empty input shows a dialog and adds nothing.
                if (TextUtils.isEmpty(text)) {
                    new CommodityMsgDialog(CommoditySnCodeActivity.this)
                            .setMsg(getString(R.string.commodity_input_sn_tip)).show();
                    return;
                }

                addSnCode2List(text.toString());
            }
        });

        binding.btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> list = mAdapter.getData();
                // An empty list posts nothing: the screen just closes and the commodity bean is
                // left unchanged.
                if (!list.isEmpty()) {
                    CommodityBarCodeInfoBean barCodeInfoBean = mBarCodeInfoBean;
                    // The adapter's list is set on the bean, and editCount follows its size, e.g.
                    // 3 codes give an edit count of 3; the message carries this single commodity.
                    barCodeInfoBean.setInputSnCodes(list);
                    barCodeInfoBean.setEditCount(list.size());

                    CommodityUpdateMsgBean msg = new CommodityUpdateMsgBean();
                    msg.commodityList = new ArrayList<>();
                    msg.commodityList.add(barCodeInfoBean);
                    RxBus.get().post(msg);
                }

                finish();
            }
        });
    }

    /**
     * 添加sn码到列表中，并更新UI
     *
     * @param snCode 商品SN码
     */
    private void addSnCode2List(String snCode) {
        hideKeyboard();
        List<String> list = mAdapter.getData();
        if (!TextUtils.isEmpty(snCode)) {
            // A duplicate shows a dialog and returns early, leaving the typed text in the box and
            // the count untouched.
            if (list.contains(snCode)) {
                new CommodityMsgDialog(this).setMsg(getString(R.string.commodity_sn_code_already_exits)).show();
                return;
            }

            mAdapter.addData(snCode);
            mBinding.editSnCode.setText("");
        }
        // Reached both after a successful add and for a null or empty code.
        updateRvVisibilityAndBottomCount(mBinding);
    }

    /**
     * 根据商品sn列表的数量，显示或隐藏商品sn列表，并更新底部数量
     *
     * @param binding ViewDataBinding
     */
    private void updateRvVisibilityAndBottomCount(ActivityCommoditySnCodeBinding binding) {
        int size = mAdapter.getData().size();
        int visibility = size > 0 ? View.VISIBLE : View.GONE;
        binding.snCodeListTip.setVisibility(visibility);
        binding.rv.setVisibility(visibility);
        // E.g. three codes show the count label followed by "：3".
        final String snCodeCount = getString(R.string.commodity_count) + "：" + size;
        mBinding.txtSnCodeCount.setText(snCodeCount);
    }

    private void observeRxEvent() {
        // Bound until DESTROY so the subscription ends with the activity, and observed on the main
        // thread because the handler changes the adapter and views.
        RxBus.get().toObservable(CommodityScanResultBean.class)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<CommodityScanResultBean>() {
                    @Override
                    protected void onSuccess(CommodityScanResultBean data) {
                        if (null == data.resultList || data.resultList.isEmpty()) {
                            return;
                        }

                        // Only batch results are merged; single-scan results are ignored here.
                        if (data.type == CommodityScanActivity.TYPE_BATCH_SCAN) {
                            LogUtils.d(TAG, "receive scan batch code size: " + " " + data.resultList.size());
                            List<String> list = mAdapter.getData();
                            // Removing then re-adding merges without duplicates and moves
                            // re-scanned codes to the end: [A, B] with a scan of [B, C] becomes
                            // [A, B, C], and [A, B] with [A] becomes [B, A].
                            list.removeAll(data.resultList);
                            list.addAll(data.resultList);
                            // The list was edited directly rather than through the adapter, so
                            // every row is redrawn.
                            mAdapter.notifyDataSetChanged();
                            updateRvVisibilityAndBottomCount(mBinding);
                        }
                    }
                });
    }
}
