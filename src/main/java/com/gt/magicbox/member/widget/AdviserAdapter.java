package com.gt.magicbox.member.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gt.magicbox.R;
import com.gt.magicbox.bean.CardTypeInfoBean;

import java.util.List;

/**
 * Lists the staff a member adviser is picked from: name and phone per row.
 */
public class AdviserAdapter extends RecyclerView.Adapter<AdviserAdapter.StateHolder> {
    private final Context context;
    private List<CardTypeInfoBean.StaffListBean> data;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void OnItemClick(View view, StateHolder holder, int position, CardTypeInfoBean.StaffListBean bean);
    }

    public AdviserAdapter(Context context, List<CardTypeInfoBean.StaffListBean> data) {
        this.context = context;
        this.data = data;
    }

    public void setData(List<CardTypeInfoBean.StaffListBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public StateHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StateHolder(LayoutInflater.from(context).inflate(R.layout.item_adviser, parent, false));
    }

    @Override
    public void onBindViewHolder(final StateHolder holder, int position) {
        final CardTypeInfoBean.StaffListBean bean = data.get(position);
        holder.adviserName.setText(bean.getRealName());
        holder.adviserPhone.setText(bean.getPhone());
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
        final TextView adviserName;
        final TextView adviserPhone;

        public StateHolder(View view) {
            super(view);
            adviserName = view.findViewById(R.id.adviserName);
            adviserPhone = view.findViewById(R.id.adviserPhone);
        }
    }
}
