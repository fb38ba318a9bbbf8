/*
 * Shows staff entries in a RecyclerView, one single-text row per entry.
 */
package com.gt.magicbox.exchange;

import android.content.Context;

import com.gt.magicbox.R;
import com.gt.magicbox.base.recyclerview.BaseRecyclerAdapter;
import com.gt.magicbox.base.recyclerview.BaseViewHolder;
import com.gt.magicbox.bean.StaffBean;

import java.util.List;

public class DialogChoosePersonAdapter extends BaseRecyclerAdapter<StaffBean.StaffListBean> {


    public DialogChoosePersonAdapter(Context context, List<StaffBean.StaffListBean> datas) {
        super(context, datas);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder,StaffBean.StaffListBean staffListBean, int position) {
        // Each row's recyclerview_tv shows the entry's name.
        holder.setText(R.id.recyclerview_tv,staffListBean.getName());
    }

    @Override
    public int getLayoutId() {
        // Every item uses this same layout.
        return R.layout.item_recyclerview_tv;
    }
}
