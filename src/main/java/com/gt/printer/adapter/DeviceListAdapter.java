/*
 * Shows saved printer devices in a RecyclerView, each row giving the name, IP, a synced or
 * not-synced label and a printer type label. onBindViewHolder reads a DeviceBean by position, maps
 * its numeric printer type to a label and fills the views that ViewHolder looked up once when the
 * row was created. Row taps go to an optional ItemClickListener with the row position.
 */
package com.gt.printer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gt.printer.bean.DeviceBean;
import com.gt.printer2.R;

import java.util.List;

public class DeviceListAdapter extends RecyclerView.Adapter<DeviceListAdapter.ViewHolder> {

    private Context context;

    /**
     * Held as given, not copied, so changes to it show only after the caller notifies the adapter.
     */
    private List<DeviceBean> dataList;

    private String Tag = "XiCheHomeListAdapter";
    private ItemClickListener itemClickListener;

    private boolean isReadMore = false;

    public DeviceListAdapter(Context context, List<DeviceBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setReadMore(boolean readMore) {
        isReadMore = readMore;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view;
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_device_list_head_layout, parent, false);

        return new ViewHolder(view);
    }

    private DeviceBean getItem(int position) {
        return dataList.get(position);
    }


    @Override
    public void onBindViewHolder(DeviceListAdapter.ViewHolder holder, final int position) {

        final DeviceBean bean = getItem(position);
        // Name and IP are shown through string concatenation, so a null value appears as the text
        // "null" and does not fail.
        String name = bean.getName();
        String mac = bean.getMac();
        String ip = bean.getIp();
        int type = bean.getPrinterType();
        // Type 1 gives the thermal label, 2 the adhesive label and 3 the dot-matrix label; any
        // other value, such as 0, keeps the unknown label.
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

        //设备名字
        holder.nameTv.setText(""+name);
        //设备IP
        holder.ipTv.setText("IP : "+ip);

        // The label depends only on isTongbu: true shows 已同步, false shows 未同步.
        holder.tongbu.setText(bean.isTongbu()?"已同步":"未同步");

        holder.typeTv.setText(""+typeStr);

        // A new listener is attached at each bind and passes the position captured then; with no
        // listener set, a tap is ignored.
        holder.touch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (itemClickListener != null) {
                    itemClickListener.onItemClicked(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView nameTv;
        private TextView ipTv;
        private TextView tongbu;
        private TextView typeTv;
        private LinearLayout touch;

        public ViewHolder(View itemView) {
            super(itemView);

            // All row views are found once here, so each bind only sets text and listeners.
            nameTv = itemView.findViewById(R.id.item_device_list_name);
            ipTv = itemView.findViewById(R.id.item_device_list_ip);
            touch = (LinearLayout) itemView.findViewById(R.id.item_device_list_touch);
            tongbu = (TextView) itemView.findViewById(R.id.item_device_list_tongbu);
            typeTv = (TextView) itemView.findViewById(R.id.item_device_list_type);
        }
    }

    public interface ItemClickListener {

        void onItemClicked(View view, int position);
    }

}
