/*
 * Binds one row per account, showing the shop name and a marker when the account's IM id matches
 * the stored IM account.
 */
package com.gt.magicbox.app.switchs.pop.adapter;

import android.content.Context;

import cn.quaviro.dfchatlib.sp.SpChat;

import com.gt.baselib.bean.BusAccountsBean;
import com.gt.magicbox.R;
import com.gt.magicbox.base.recyclerview.BaseRecyclerAdapter;
import com.gt.magicbox.base.recyclerview.BaseViewHolder;

import java.util.List;

public class PopSwitchAccountAdapter extends BaseRecyclerAdapter<BusAccountsBean> {

    public PopSwitchAccountAdapter(Context context, List<BusAccountsBean> datas) {
        super(context, datas);
    }

    @Override
    public int getLayoutId() {
        return R.layout.pop_item_switch_account;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, BusAccountsBean item, int position) {
        holder.setText(R.id.switch_account_main_shop_name, item.getShopName());
        // The marker shows only for a nonzero IM id whose decimal text equals the stored account,
        // e.g. imId 1024 against "1024"; an imId of 0 is never marked.
        if (item.getImId() != 0 && SpChat.getImAppAccount().equals(String.valueOf(item.getImId()))) {
            holder.setVisible(R.id.switch_account_current, true);
        } else {
            // Hides the marker explicitly because recycled rows may still show it from an earlier
            // item.
            holder.setVisible(R.id.switch_account_current, false);
        }
    }
}
