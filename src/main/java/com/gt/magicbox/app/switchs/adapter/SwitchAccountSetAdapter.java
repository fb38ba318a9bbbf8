package com.gt.magicbox.app.switchs.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;

import cn.quaviro.dfchatlib.sp.SpChat;

import com.gt.baselib.bean.BusAccountsBean;
import com.gt.magicbox.R;
import com.gt.magicbox.base.recyclerview.BaseRecyclerAdapter;
import com.gt.magicbox.base.recyclerview.BaseViewHolder;

import java.util.List;

/**
 * The accounts to choose the common account from: in selection mode a tap checks one row.
 */
public class SwitchAccountSetAdapter extends BaseRecyclerAdapter<BusAccountsBean> {
    private boolean select;
    private int checkPosition = -1;

    public SwitchAccountSetAdapter(Activity context, List<BusAccountsBean> datas) {
        super(context, datas);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onClick(View v, Object item, int position) {
                if (select) {
                    checkPosition = position;
                    notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_switch_account_set;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, BusAccountsBean item, int position) {
        holder.setText(R.id.switch_account_set_shop_name, item.getShopName());
        holder.setText(R.id.switch_account_set_account, item.getAccount());
        holder.setVisible(R.id.switch_account_set_common, item.getImId() != 0 && item.getImId() == SpChat.getCommonAccount());
        holder.setVisible(R.id.switch_account_set_check, select);
        ((CheckBox) holder.findView(R.id.switch_account_set_check)).setChecked(position == checkPosition);
    }

    /**
     * Enters or leaves selection mode; leaving keeps the checked row for getCheckAccount.
     */
    public void changeSelectStatus(boolean select) {
        this.select = select;
        if (select) {
            checkPosition = -1;
        }
        notifyDataSetChanged();
    }

    /**
     * The IM account of the checked row, -1 when none is checked.
     */
    public long getCheckAccount() {
        if (checkPosition < 0 || checkPosition >= getItemCount()) {
            return -1;
        }
        return listBean.get(checkPosition).getImId();
    }
}
