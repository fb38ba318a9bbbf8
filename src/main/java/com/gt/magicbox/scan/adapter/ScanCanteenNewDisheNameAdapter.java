/*
 * Fills the nested dish list that ScanCanteenNewAdapter shows when a multi-dish write-off row is
 * expanded, one line per dish from the order detail, using the same "refName(dishesNum)份" text as
 * that row's summary.
 */
package com.gt.magicbox.scan.adapter;

import android.content.Context;

import com.gt.magicbox.R;
import com.gt.magicbox.base.recyclerview.BaseRecyclerAdapter;
import com.gt.magicbox.base.recyclerview.BaseViewHolder;
import com.gt.magicbox.scan.bean.mess.NewMessDishesMessage;

import java.util.List;

/**
 * @Description 餐厅扫码匹配菜名adapter
 */
public class ScanCanteenNewDisheNameAdapter extends BaseRecyclerAdapter<NewMessDishesMessage.DishesListBean> {

    /**
     * The list passed in is the order detail's own dish list.
     */
    public ScanCanteenNewDisheNameAdapter(Context mcontext, List<NewMessDishesMessage.DishesListBean> list) {
        super(mcontext, list);
    }


    @Override
    public void onBindViewHolder(final BaseViewHolder holder, final NewMessDishesMessage.DishesListBean bean, final int position) {
        // The text is built as "refName(dishesNum)份". A null refName clears the text.
        if (bean.getRefName() != null) {
            holder.setText(R.id.itemDisheName, bean.getRefName() + "(" + bean.getDishesNum() + ")份");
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
