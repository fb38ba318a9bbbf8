/*
 * Binds saved printer devices into rows built by BaseRecyclerViewAdapter from a fixed layout, each
 * row with a name, a printer type label, an IP and a delete button. onBindData fills the row
 * through RecyclerViewHolder's cached view lookup. The delete tap and the row tap both go to one
 * OnDeleteClickLister, as onDeleteClick and onTouchClick, each with a position.
 */
package com.gt.printer.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gt.printer.bean.DeviceBean;
import com.gt.printer2.R;

import java.util.List;

public class InventoryAdapter extends BaseRecyclerViewAdapter<DeviceBean> {

    public InventoryAdapter(Context context, List<DeviceBean> list) {
        super(context, list, R.layout.item_device_list_footer_layout);
    }

    @Override
    protected void onBindData(RecyclerViewHolder holder, DeviceBean data, final int position) {

        View deleteView = holder.getView(R.id.tv_delete);
        // The tag is refreshed at every bind because the delete listener is attached only once per
        // view and reads the position from the tag when tapped, so a recycled row reports its
        // current position.
        deleteView.setTag(position);
        int type = data.getPrinterType();
        // 1, 2 and 3 give the thermal, label and dot-matrix labels; any other value keeps the
        // unknown label.
        String typeStr = "- 未知";
        switch (type){
            case 1:
                typeStr = "- 热敏";
                break;
            case 2:
                typeStr = "- 不干胶";
                break;
            case 3:
                typeStr = "- 针式";
                break;
        }

        // The hasOnClickListeners check keeps a recycled view from getting a new delete listener
        // at every bind.
        if (!deleteView.hasOnClickListeners()) {

            deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mDeleteClickListener != null ) {
                        mDeleteClickListener.onDeleteClick(v, (Integer) v.getTag());
                    }
                }
            });

        }

        //设备名字
        TextView titleTv = (TextView) holder.getView(R.id.item_device_list_name);
        titleTv.setText(data.getName());

        //设备类型
        TextView typeTv = (TextView) holder.getView(R.id.item_device_list_type);
        typeTv.setText(typeStr);
        //设备IP
        TextView ipTv = (TextView) holder.getView(R.id.item_device_list_ip);
        ipTv.setText("IP : "+data.getIp());

        LinearLayout touch = (LinearLayout) holder.getView(R.id.item_device_list_touch);
        // Unlike the delete button, the row listener is replaced at every bind and passes the
        // position captured at bind time, not the tag.
        touch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mDeleteClickListener != null) {
                    mDeleteClickListener.onTouchClick(v, position);
                }
            }
        });
    }

    private OnDeleteClickLister mDeleteClickListener;

    public void setOnDeleteClickListener(OnDeleteClickLister deleteClickListener) {
        this.mDeleteClickListener = deleteClickListener;
    }

    public interface OnDeleteClickLister {

        void onDeleteClick(View view, int position);

        void onTouchClick(View view, int position);
    }
}
