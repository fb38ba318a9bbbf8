/*
 * Fills the nested dish list that ScanCanteenAdapter shows when a multi-dish write-off row is
 * expanded, one line per selected dish, using the same "name(number)份" text as that row's summary.
 */
package com.gt.magicbox.scan.adapter;

import android.content.Context;

import com.gt.magicbox.R;
import com.gt.magicbox.base.recyclerview.BaseRecyclerAdapter;
import com.gt.magicbox.base.recyclerview.BaseViewHolder;
import com.gt.magicbox.scan.bean.mess.MessDishesMessage;

import java.util.List;

/**
 * @Description 餐厅扫码匹配菜名adapter
 */
public class ScanCanteenDisheNameAdapter extends BaseRecyclerAdapter<MessDishesMessage.SelectDishesMessageVosBean> {

    /**
     * The list passed in is the write-off message's own dish list.
     */
    public ScanCanteenDisheNameAdapter(Context mcontext, List<MessDishesMessage.SelectDishesMessageVosBean> list) {
        super(mcontext, list);
    }


    @Override
    public void onBindViewHolder(final BaseViewHolder holder, final MessDishesMessage.SelectDishesMessageVosBean bean, final int position) {
        // The text reads "name(number)份". A null name clears the item's text.
        if (bean.getDisheName() != null) {
            holder.setText(R.id.itemDisheName, bean.getDisheName() + "(" + bean.getNumber() + ")份");
        } else {
            // Clearing matters because a recycled line would otherwise keep a previous dish's
            // text.
            holder.setText(R.id.itemDisheName, "");
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.item_scan_canteen_dishe_name;
    }
}
