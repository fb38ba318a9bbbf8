package com.gt.magicbox.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gt.magicbox.R;
import com.gt.magicbox.bean.ItemMoreListShareBean;

import java.util.ArrayList;
import java.util.List;

/**
 * “更多”分享菜单：每项一个图标与名称
 */
public class MoreListItemAdapter extends RecyclerView.Adapter<MoreListItemAdapter.StateHolder> {
    private final Context context;
    private List<ItemMoreListShareBean> data = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void OnItemClick(View view, StateHolder holder, int position, ItemMoreListShareBean bean);
    }

    public MoreListItemAdapter(Context context, List<ItemMoreListShareBean> data) {
        this.context = context;
        this.data = data;
    }

    public void updateUI(List<ItemMoreListShareBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public StateHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StateHolder(LayoutInflater.from(context).inflate(R.layout.item_more_list_share, parent, false));
    }

    @Override
    public void onBindViewHolder(final StateHolder holder, int position) {
        final ItemMoreListShareBean bean = data.get(position);
        holder.itemImage.setImageResource(bean.getItemDrawable());
        holder.itemName.setText(bean.getItemName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClick(v, holder, holder.getAdapterPosition(), bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public class StateHolder extends RecyclerView.ViewHolder {
        final ImageView itemImage;
        final TextView itemName;

        public StateHolder(View view) {
            super(view);
            itemImage = view.findViewById(R.id.itemMoreListImage);
            itemName = view.findViewById(R.id.itemMoreListName);
        }
    }
}
