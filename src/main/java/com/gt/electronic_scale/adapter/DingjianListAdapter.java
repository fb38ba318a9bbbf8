package com.gt.electronic_scale.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gt.electronic_scale.R;
import com.gt.electronic_scale.bean.DeviceBean;

import java.util.List;

/**
 * The scales of a list: name and IP, the picked one marked; a tap goes to the {@link ItemClickListener}.
 */
public class DingjianListAdapter extends RecyclerView.Adapter<DingjianListAdapter.ViewHolder> {
    private final Context context;
    private final List<DeviceBean> dataList;
    private ItemClickListener itemClickListener;

    public DingjianListAdapter(Context context, List<DeviceBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_scale_device, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        DeviceBean bean = dataList.get(position);
        holder.nameTv.setText(bean.getName());
        holder.ipTv.setText("IP : " + bean.getIp());
        holder.itemView.setSelected(bean.isCheck());
        holder.checkView.setVisibility(bean.isCheck() ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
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

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView nameTv;
        final TextView ipTv;
        final View checkView;

        ViewHolder(View itemView) {
            super(itemView);
            nameTv = itemView.findViewById(R.id.item_scale_device_name);
            ipTv = itemView.findViewById(R.id.item_scale_device_ip);
            checkView = itemView.findViewById(R.id.item_scale_device_check);
        }
    }

    public interface ItemClickListener {
        void onItemClicked(View view, int position);
    }
}
