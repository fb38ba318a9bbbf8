/*
 * Lists SmokeData.SmokeBean devices, each with a name and a state badge whose text and background
 * depend on the event type status. Tapping a row's touch area sends the view and adapter position
 * to the registered ItemClickListener, if there is one. The context passed to the constructor is
 * used to load the badge drawables while binding.
 */
package com.gt.lookstore.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.quaviro.netlibrary.lsbean.SmokeData;

import com.gt.lookstore.R;

import java.util.List;

public class SmokeListAdapter extends RecyclerView.Adapter<SmokeListAdapter.ViewHolder> {

    private Context context;
    /**
     * Held by reference. getItemCount and getItem read it directly, so it must be non-null and
     * changes must be followed by a notify call.
     */
    private List<SmokeData.SmokeBean> dataList;
    private ItemClickListener itemClickListener;

    public SmokeListAdapter(Context context, List<SmokeData.SmokeBean> dataList){
        this.context = context;
        this.dataList = dataList;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_smoke_list_layout,parent,false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside dataList.
     */
    private SmokeData.SmokeBean getItem(int position){
        return dataList.get(position);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        SmokeData.SmokeBean item = getItem(position);
        int eventStatus = item.getEventTypeStatus();
        String deviceName = item.getDeviceName();
        // Only status 1 selects the first label and background pair; every other value, such as 0
        // or 2, selects the second pair.
        if (eventStatus == 1){
            holder.stateTv.setText("在线");
            // Text and background are both set in each branch, so a recycled badge never keeps the
            // previous device's state.
            holder.stateTv.setBackground(context.getResources().getDrawable(R.drawable.smoke_device_online_backgruond));
        }else {
            holder.stateTv.setText("离线");
            holder.stateTv.setBackground(context.getResources().getDrawable(R.drawable.smoke_device_offline_backgruond));
        }
        // A null name becomes empty text, which clears whatever a recycled row showed.
        if (deviceName == null){
            deviceName = "";
        }
        holder.nameTv.setText(deviceName);
        // A new listener is attached on every bind and replaces the recycled row's old one. It
        // reads itemClickListener only at click time, so a listener set after binding still
        // receives the tap.
        holder.touch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null){
                   itemClickListener.onItemClicked(v,position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public interface ItemClickListener {
        void onItemClicked(View view, int pos);
    }

    /**
     * Holds one row's name, badge and touch area views, found once when the row is inflated.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{

        TextView nameTv;
        TextView stateTv;
        LinearLayout touch;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            nameTv = (TextView) itemView.findViewById(R.id.ls_item_smoke_device_name_tv);
            stateTv = (TextView) itemView.findViewById(R.id.ls_item_smoke_device_state_tv);
            touch = (LinearLayout) itemView.findViewById(R.id.ls_item_smoke_device_touch);

        }
    }
}
