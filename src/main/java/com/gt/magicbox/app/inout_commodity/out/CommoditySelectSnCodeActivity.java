/*
 * Lets the user pick serial numbers of one commodity for stock-out. onCreate reads the commodity
 * passed under "ex_commodity" and closes if it is missing; otherwise it builds the view model and
 * binding, wires the views and loads the serial numbers. After loading,
 * CommodityHelper.initSelectedSnCodes receives the commodity, the response and mSelectedSnCodeList
 * to mark numbers already chosen. Tapping a row toggles it in mSelectedSnCodeList, and search
 * narrows the shown rows through the view model. Done writes the selection and its size onto the
 * passed-in commodity, posts that commodity on RxBus and finishes.
 */
package com.gt.magicbox.app.inout_commodity.out;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gt.magicbox.R;
import com.gt.magicbox.app.inout_commodity.BaseInOutCommodityActivity;
import com.gt.magicbox.app.inout_commodity.CommodityHelper;
import com.gt.magicbox.app.inout_commodity.adapter.CommoditySelectSnCodeAdapter;
import com.gt.magicbox.app.inout_commodity.bean.CommodityUpdateMsgBean;
import com.gt.magicbox.app.inout_commodity.vm.CommoditySelectSnCodeVm;
import com.gt.magicbox.app.member.widget.SimpleTextWatcher;
import com.gt.magicbox.bean.CommodityBarCodeInfoBean;
import com.gt.magicbox.bean.CommoditySnCodeInfoBean;
import com.gt.magicbox.databinding.ActivitySelectSnCodeBinding;
import com.gt.magicbox.http.rxjava.observer.BaseObserver;
import com.gt.magicbox.utils.RxBus;
import com.gt.magicbox.widget.LoadingProgressDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品出库-选择序列号
 */
public class CommoditySelectSnCodeActivity extends BaseInOutCommodityActivity
{
    //
    private CommodityBarCodeInfoBean mInitBarCodeInfoBean;
    /**
     * Holds the chosen serial numbers in tap order and is what done hands to the commodity. It is
     * kept apart from the rows, so a selection survives a search that hides its row.
     */
    private final List<String> mSelectedSnCodeList = new ArrayList<>();

    /**
     * Holds the loaded response; its content is the full row list that search filters and clearing
     * restores.
     */
    private CommoditySnCodeInfoBean mSnCodeInfoBean;

    // views
    private ActivitySelectSnCodeBinding mBinding;

    // adapter
    private CommoditySelectSnCodeAdapter mAdapter;
    private TextView mEmptyHeaderView;

    // vm
    private CommoditySelectSnCodeVm mVm;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        mInitBarCodeInfoBean = getIntent().getParcelableExtra("ex_commodity");
        if (mInitBarCodeInfoBean == null)
        {
            finish();
            return;
        }

        mVm = CommodityHelper.createVm(this, CommoditySelectSnCodeVm.class);
        mBinding = (ActivitySelectSnCodeBinding) CommodityHelper.dataBindingContentView(this,
                R.layout.activity_select_sn_code);

        setToolBar(mBinding.appH5ToolBar, CommodityHelper.sTmpAppErpListBean,
                getString(R.string.commodity_choose_sn_code));

        setupViews();

        getSnCodeInfo();
    }

    private void setupViews()
    {
        final ActivitySelectSnCodeBinding binding = mBinding;

        // recycler view
        binding.rv.setLayoutManager(new LinearLayoutManager(this));
        binding.rv.addItemDecoration(CommodityHelper.getDividerDecoration(this, -1));
        ((DefaultItemAnimator)binding.rv.getItemAnimator()).setSupportsChangeAnimations(false);

        mAdapter = new CommoditySelectSnCodeAdapter();

        mBinding.rv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener()
        {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position)
            {
                // The view's selected state is flipped first and then copied to the bean, so the
                // bean's flag always matches what the row shows.
                view.setSelected(!view.isSelected());

                // position indexes the adapter's current data, which is the filtered list while a
                // search is active.
                CommoditySnCodeInfoBean.ContentBean snCodeBean =
                        mAdapter.getData().get(position);
                snCodeBean.selected = view.isSelected();
                if (snCodeBean.selected)
                {
                    mSelectedSnCodeList.add(snCodeBean.sn);
                }
                else
                {
                    // remove(Object) drops the first entry equal to this serial number string.
                    mSelectedSnCodeList.remove(snCodeBean.sn);
                }
            }
        });

        // top-search
        binding.editSearch.addTextChangedListener(new SimpleTextWatcher()
        {
            @Override
            public void afterTextChanged(Editable s)
            {
                binding.clearInput.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);

                // Filtering needs loaded rows; until they arrive, only the clear button reacts to
                // the text.
                if (mSnCodeInfoBean == null || mSnCodeInfoBean.content == null || mSnCodeInfoBean.content.isEmpty())
                {
                    return;
                }

                if (TextUtils.isEmpty(s))
                {
                    if (mSnCodeInfoBean == null)
                    {
                        updateList(null);
                    }
                    else
                    {
                        updateList(mSnCodeInfoBean.content);
                    }
                    binding.clearInput.setVisibility(View.GONE);
                }
                else
                {
                    // The search result only replaces the displayed rows; mSnCodeInfoBean.content
                    // stays complete for restoring later.
                    mVm.searchSnCode(s.toString(), mSnCodeInfoBean.content,
                            new BaseObserver<List<CommoditySnCodeInfoBean.ContentBean>>()
                            {
                                @Override
                                protected void onSuccess(List<CommoditySnCodeInfoBean.ContentBean> commodityList)
                                {
                                    updateList(commodityList);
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

        binding.btnDone.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                CommodityUpdateMsgBean msgBean = new CommodityUpdateMsgBean();

                List<CommodityBarCodeInfoBean> barCodeInfoBeanList = new ArrayList<>();

                // The commodity from the intent is updated in place. Example: three selected
                // serial numbers give an editCount of 3.
                mInitBarCodeInfoBean.setInputSnCodes(mSelectedSnCodeList);
                mInitBarCodeInfoBean.setEditCount(mSelectedSnCodeList.size());

                // The message always carries a one-element list, even when nothing is selected; in
                // that case editCount is 0.
                barCodeInfoBeanList.add(mInitBarCodeInfoBean);
                msgBean.commodityList = barCodeInfoBeanList;

                // 发送数据
                RxBus.get().post(msgBean);
                finish();
            }
        });
    }

    private void getSnCodeInfo()
    {
        final LoadingProgressDialog pd = new LoadingProgressDialog(this,
                getString(R.string.commodity_loading_sn_code_info));
        pd.show();

        mVm.getCommodityInfo(mInitBarCodeInfoBean, new BaseObserver<CommoditySnCodeInfoBean>()
        {
            @Override
            protected void onSuccess(CommoditySnCodeInfoBean data)
            {
                pd.dismiss();
                // The response is stored before the list is shown, because search and clearing
                // read from it.
                mSnCodeInfoBean = data;
                // 选中之前已经添加的序列号
                CommodityHelper.initSelectedSnCodes(mInitBarCodeInfoBean, data, mSelectedSnCodeList);
                // A null content reaches updateList, which then shows the empty header.
                updateList(data.content);
            }

            @Override
            public void onError(Throwable e)
            {
                super.onError(e);
                pd.dismiss();
            }
        });
    }

    /**
     * Unlike the batch screen, no total is computed here; the count comes from the selection list
     * when done is pressed.
     */
    private void updateList(List<CommoditySnCodeInfoBean.ContentBean> barcodeList)
    {
        mAdapter.setNewData(barcodeList);

        // 差异化显示
        if (barcodeList == null || barcodeList.isEmpty())
        {
            if (mEmptyHeaderView == null)
            {
                mEmptyHeaderView = CommodityHelper.getEmptyView(this, R.string.commodity_no_sn_codes);
            }
            else
            {
                // Existing headers are removed before the empty view is added again, so repeated
                // empty results show it only once.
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
