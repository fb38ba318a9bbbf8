package com.gt.magicbox.order.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gt.magicbox.R;
import com.gt.magicbox.base.recyclerview.BaseRecyclerAdapter;
import com.gt.magicbox.bean.KeyValueStringBean;

import java.util.List;

/**
 * Rows of key and value text (an order's details). A colour of -1 in the bean keeps the layout's
 * text colour.
 */
public class KeyValueAdapter extends RecyclerView.Adapter<KeyValueAdapter.Holder> {
    private final Context context;
    private List<KeyValueStringBean> data;
    private BaseRecyclerAdapter.OnItemClickListener onItemClickListener;

    public KeyValueAdapter(Context context, List<KeyValueStringBean> data) {
        this.context = context;
        this.data = data;
    }

    public void setData(List<KeyValueStringBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(BaseRecyclerAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_key_value, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        final KeyValueStringBean bean = data.get(position);
        holder.keyTextView.setText(bean.key);
        holder.valueTextView.setText(bean.value);
        if (bean.leftColor != -1) {
            holder.keyTextView.setTextColor(bean.leftColor);
        } else {
            holder.keyTextView.setTextColor(holder.keyDefaultColors);
        }
        if (bean.rightColor != -1) {
            holder.valueTextView.setTextColor(bean.rightColor);
        } else {
            holder.valueTextView.setTextColor(holder.valueDefaultColors);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(v, bean, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView keyTextView;
        final TextView valueTextView;
        final ColorStateList keyDefaultColors;
        final ColorStateList valueDefaultColors;

        Holder(View view) {
            super(view);
            keyTextView = view.findViewById(R.id.keyTextView);
            valueTextView = view.findViewById(R.id.valueTextView);
            keyDefaultColors = keyTextView.getTextColors();
            valueDefaultColors = valueTextView.getTextColors();
        }
    }
}
