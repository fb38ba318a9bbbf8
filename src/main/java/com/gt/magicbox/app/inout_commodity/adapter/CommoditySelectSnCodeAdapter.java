/*
 * Shows each selectable SN code as a row whose text view is marked selected when the item's
 * selected flag is set.
 */
package com.gt.magicbox.app.inout_commodity.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gt.magicbox.R;
import com.gt.magicbox.bean.CommoditySnCodeInfoBean;

/**
 * 商品出入库记录：选择SN码适配器
 *
 */
public class CommoditySelectSnCodeAdapter extends BaseQuickAdapter<CommoditySnCodeInfoBean.ContentBean, BaseViewHolder> {

    public CommoditySelectSnCodeAdapter() {
        super(R.layout.commodity_item_select_sn_code);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommoditySnCodeInfoBean.ContentBean item) {
        helper.setText(R.id.txtSnCode, item.sn);
        // Selected state is reapplied on every bind, so a recycled row does not keep another
        // item's state.
        helper.getView(R.id.txtSnCode).setSelected(item.selected);
    }
}
