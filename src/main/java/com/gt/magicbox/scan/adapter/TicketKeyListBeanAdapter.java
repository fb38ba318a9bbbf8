/*
 * Binds each key/value pair of a scanned ticket to one text row, using
 * item_ticket_scan_key_list_layout.
 */
package com.gt.magicbox.scan.adapter;

import android.content.Context;
import android.widget.TextView;

import com.gt.magicbox.R;
import com.gt.magicbox.base.recyclerview.BaseRecyclerAdapter;
import com.gt.magicbox.base.recyclerview.BaseViewHolder;
import com.gt.magicbox.scan.bean.TicketWriteMessage;

import java.util.List;

/**
 * ================================================
 * 门票key、取值
 * ================================================
 */
public class TicketKeyListBeanAdapter extends BaseRecyclerAdapter<TicketWriteMessage.TicketKeyListBean> {

    public TicketKeyListBeanAdapter(Context context, List<TicketWriteMessage.TicketKeyListBean> mList) {
        super(context, mList);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, TicketWriteMessage.TicketKeyListBean bean, int position) {
        TextView textView = (TextView) holder.findView(R.id.tvTicketUserIdNum);
        // Joins key and value with a full-width colon, so key "a" and value "b" show as "a：b"; a
        // null part appears as the text null.
        textView.setText(bean.getKey() + "：" + bean.getValue());
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_ticket_scan_key_list_layout;
    }
}
