/*
 * Lets the user pick batch-code rows of one commodity for stock-out and enter an out quantity on
 * each. onCreate reads the commodity passed under "ex_commodity", then builds the view model and
 * binding, wires the views and loads the batch rows through the view model. The loaded rows, after
 * CommodityHelper.filterSelectedBatchCodes, become mAllBarCodeInfoList, which search narrows for
 * display only. Each quantity edit in the adapter calls calTotalCount, which refreshes the shown
 * total and mValidBarCodeInfoList. Save checks those rows with hasInvalidInput and posts them on
 * RxBus as a CommodityUpdateMsgBean before finishing.
 */
package com.gt.magicbox.app.inout_commodity.out;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.gt.magicbox.R;
import com.gt.magicbox.app.inout_commodity.BaseInOutCommodityActivity;
import com.gt.magicbox.app.inout_commodity.CommodityHelper;
import com.gt.magicbox.app.inout_commodity.adapter.CommoditySelectBarCodeAdapter;
import com.gt.magicbox.app.inout_commodity.bean.CommodityUpdateMsgBean;
import com.gt.magicbox.app.inout_commodity.vm.CommoditySelectBatchCodeVm;
import com.gt.magicbox.app.member.widget.SimpleTextWatcher;
import com.gt.magicbox.bean.CommodityBarCodeInfoBean;
import com.gt.magicbox.databinding.ActivitySelectBarCodeBinding;
import com.gt.magicbox.http.rxjava.observer.BaseObserver;
import com.gt.magicbox.utils.CalFloatDoubleUtils;
import com.gt.magicbox.utils.RxBus;
import com.gt.magicbox.utils.commonutil.ToastUtil;
import com.gt.magicbox.widget.LoadingProgressDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品出库-选择批次号
 */
public class CommoditySelectBarCodeActivity extends BaseInOutCommodityActivity
{
    // init data
    private CommodityBarCodeInfoBean mInitBarCodeInfoBean;

    //
    private List<CommodityBarCodeInfoBean> mAllBarCodeInfoList;
    /**
     * Holds all loaded rows whose editCount is above 0, including rows hidden by the search.
     * calTotalCount rebuilds it on every change.
     */
    private final List<CommodityBarCodeInfoBean> mValidBarCodeInfoList = new ArrayList<>();

    // views
    private ActivitySelectBarCodeBinding mBinding;

    // adapter
    private CommoditySelectBarCodeAdapter mAdapter;
    /**
     * Created on the first empty list and then reused; updateListAndCount makes it the only header
     * whenever the shown list is empty.
     */
    private TextView mEmptyHeaderView;

    // vm
    private CommoditySelectBatchCodeVm mVm;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Without a commodity under "ex_commodity" there is nothing to load, so the screen closes
        // before any view or view model exists.
        mInitBarCodeInfoBean = getIntent().getParcelableExtra("ex_commodity");

        if (mInitBarCodeInfoBean == null)
        {
            finish();
            return;
        }

        mVm = CommodityHelper.createVm(this, CommoditySelectBatchCodeVm.class);
        mBinding = (ActivitySelectBarCodeBinding) CommodityHelper.dataBindingContentView(this,
                R.layout.activity_select_bar_code);

        setToolBar(mBinding.appH5ToolBar, CommodityHelper.sTmpAppErpListBean,
                getString(R.string.commodity_choose_batch_code));

        setupViews();

        // get data
        getBatchCodeInfo();
    }

    private void setupViews()
    {
        final ActivitySelectBarCodeBinding binding = mBinding;

        // recycler view
        binding.rv.setLayoutManager(new LinearLayoutManager(this));
        binding.rv.addItemDecoration(CommodityHelper.getDividerDecoration(this, -1));
        ((DefaultItemAnimator)binding.rv.getItemAnimator()).setSupportsChangeAnimations(false);

        mAdapter = new CommoditySelectBarCodeAdapter();

        binding.rv.setAdapter(mAdapter);
        // Every quantity edit in a row recomputes both the total and the set of rows to submit.
        mAdapter.setOnEditCountChangedListener(new CommoditySelectBarCodeAdapter.OnEditCountChangedListener()
        {
            @Override
            public void onEditCountChanged()
            {
                calTotalCount();
            }
        });

        // top-search
        binding.editSearch.addTextChangedListener(new SimpleTextWatcher()
        {
            @Override
            public void afterTextChanged(Editable s)
            {
                binding.clearInput.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);

                // The clear button follows the text even before data arrives, but filtering waits
                // until the full list has loaded.
                if (mAllBarCodeInfoList == null || mAllBarCodeInfoList.isEmpty()) return;

                if (TextUtils.isEmpty(s))
                {
                    // Empty text restores the full loaded list instead of running a search.
                    updateListAndCount(mAllBarCodeInfoList);
                    binding.clearInput.setVisibility(View.GONE);
                }
                else
                {
                    // The filtered result only replaces the adapter data; mAllBarCodeInfoList is
                    // kept so that clearing the search can restore it.
                    mVm.searchBatchCode(s.toString(), mAllBarCodeInfoList,
                            new BaseObserver<List<CommodityBarCodeInfoBean>>()
                            {
                                @Override
                                protected void onSuccess(List<CommodityBarCodeInfoBean> commodityList)
                                {
                                    updateListAndCount(commodityList);
                                }
                            });
                }
            }
        });

        binding.clearInput.setVisibility(View.GONE);
        binding.clearInput.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                binding.editSearch.setText("");
            }
        });

        binding.btnSave.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // With no row above zero, save just closes the screen and posts nothing.
                if (!mValidBarCodeInfoList.isEmpty())
                {
                    // 有不合法的输入时停留在当前页面
                    if (hasInvalidInput()) return;

                    // 发送数据
                    CommodityUpdateMsgBean msgBean = new CommodityUpdateMsgBean();
                    // The posted list is this field itself, so it also holds rows that the current
                    // search hides.
                    msgBean.commodityList = mValidBarCodeInfoList;
                    RxBus.get().post(msgBean);
                }

                finish();
            }
        });
    }

    /**
     * 校验数据
     *
     * @return true，有数据不对
     */
    private boolean hasInvalidInput()
    {
        // CommodityHelper.sTmpNegative is read from shared static state; when true, a quantity may
        // exceed the row's stock.
        boolean tmpNegative = CommodityHelper.sTmpNegative;

        // The check stops at the first bad row, so only one toast is shown per save.
        for (CommodityBarCodeInfoBean barCodeInfoBean : mValidBarCodeInfoList)
        {
            // 数量≤0，不允许出库
            if (barCodeInfoBean.editCount <= 0)
            {
                ToastUtil.getInstance().showToast(R.string.commodity_batch_code_num_can_not_zero);
                return true;
            }

            // 编辑数量>库存，不允许负库存出库
            boolean overStock = CalFloatDoubleUtils.compare(barCodeInfoBean.editCount, barCodeInfoBean.getCommodityAmount()) > 0;
            if (overStock && !tmpNegative)
            {
                ToastUtil.getInstance().showToast(R.string.commodity_over_amount);
                return true;
            }
        }
        return false;
    }

    private void getBatchCodeInfo()
    {
        final LoadingProgressDialog pd = new LoadingProgressDialog(this,
                getString(R.string.commodity_loading_batch_code_info));
        pd.show();

        mVm.getCommodityInfo(mInitBarCodeInfoBean, new BaseObserver<List<CommodityBarCodeInfoBean>>()
        {
            @Override
            protected void onSuccess(List<CommodityBarCodeInfoBean> data)
            {
                pd.dismiss();
                // 同一批次号过滤，不允许重复选择批次号
                CommodityHelper.filterSelectedBatchCodes(data);
                // This filtered list becomes the master list that search and calTotalCount read
                // from.
                mAllBarCodeInfoList = data;
                updateListAndCount(data);
            }

            @Override
            public void onError(Throwable e)
            {
                super.onError(e);
                // On failure the master list stays null, so search does nothing and calTotalCount
                // reads from the adapter instead.
                pd.dismiss();
            }
        });
    }

    /**
     * The total sums editCount over the adapter's rows only, so it follows the search, while the
     * submit rows come from the full list. Example: two rows with 2 and 3, and a search showing
     * only the first, give a total of 2 while both rows stay in mValidBarCodeInfoList.
     */
    private void calTotalCount()
    {
        // 需要遍历所有数据
        mValidBarCodeInfoList.clear();
        double totalCount = 0;
        List<CommodityBarCodeInfoBean> data = mAdapter.getData();
        for (CommodityBarCodeInfoBean barCodeInfoBean : data)
        {
            totalCount = CalFloatDoubleUtils.add(totalCount, barCodeInfoBean.editCount);
        }
        // Falls back to the adapter rows when no full list has loaded.
        List<CommodityBarCodeInfoBean> allData = mAllBarCodeInfoList != null ? mAllBarCodeInfoList : data;
        for (CommodityBarCodeInfoBean barCodeInfoBean : allData)
        {
            if (barCodeInfoBean.editCount > 0) mValidBarCodeInfoList.add(barCodeInfoBean);
        }

        mBinding.txtBatchCodeCount.setText(getString(R.string.commodity_count) + "："
                + CommodityHelper.formatNumWith4Decimal(totalCount));
    }

    private void updateListAndCount(List<CommodityBarCodeInfoBean> barcodeList)
    {
        mAdapter.setNewData(barcodeList);
        // The total is recomputed on every list swap, so it always matches the rows now shown.
        calTotalCount();

        // 差异化显示
        if (barcodeList == null || barcodeList.isEmpty())
        {
            if (mEmptyHeaderView == null)
            {
                mEmptyHeaderView = CommodityHelper.getEmptyView(this, R.string.commodity_no_batch_codes);
            }
            else
            {
                // Existing headers are removed before the empty view is added again, so a list
                // that stays empty across updates does not show it twice.
                mAdapter.removeAllHeaderView();
            }
            mAdapter.addHeaderView(mEmptyHeaderView);
        }
        else
        {
            mAdapter.removeAllHeaderView();
        }
    }
}
