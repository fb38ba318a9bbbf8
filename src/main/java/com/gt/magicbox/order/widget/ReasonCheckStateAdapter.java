package com.gt.magicbox.order.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gt.magicbox.R;
import com.gt.magicbox.bean.ReasonBean;

import java.util.List;

/**
 * Lists reasons with one of them selected (shown pressed). Clicking a row selects it and reports
 * it; with type 1 clicking the selected row again leaves it selected, with any other type the row
 * is deselected.
 */
public class ReasonCheckStateAdapter extends RecyclerView.Adapter<ReasonCheckStateAdapter.StateHolder> {
    private final Context context;
    private final List<ReasonBean> list;
    private final int type;
    private int selectedPosition = -1;
    private StateHolder currentHolder;
    private OnItemClickListener onItemClickListener;

    public ReasonCheckStateAdapter(Context context, List<ReasonBean> list, int type) {
        this.context = context;
        this.list = list;
        this.type = type;
    }

    @Override
    public StateHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StateHolder(LayoutInflater.from(context).inflate(R.layout.item_reason_check_state, parent, false));
    }

    @Override
    public void onBindViewHolder(final StateHolder holder, int position) {
        ReasonBean bean = list.get(position);
        holder.reasonTextView.setText(bean != null ? bean.reason : "");
        boolean selected = position == selectedPosition;
        holder.rootLayout.setSelected(selected);
        holder.rootLayout.setPressed(selected);
        holder.reasonTextView.setTextColor(selected ? Color.rgb(0xF2, 0x4B, 0x4B) : Color.DKGRAY);
        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (pos == selectedPosition && type != 1) {
                    selectedPosition = -1;
                    currentHolder = null;
                } else {
                    selectedPosition = pos;
                    currentHolder = holder;
                }
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClick(v, holder, pos);
                }
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /** Shows the selected row pressed again (a touch on the list clears the pressed state). */
    public void updateCurrentHolder() {
        if (currentHolder != null) {
            currentHolder.rootLayout.setPressed(true);
        }
    }

    public interface OnItemClickListener {
        void OnItemClick(View view, StateHolder holder, int position);
    }

    public class StateHolder extends RecyclerView.ViewHolder {
        RelativeLayout rootLayout;
        TextView reasonTextView;

        public StateHolder(View view) {
            super(view);
            rootLayout = view.findViewById(R.id.rootLayout);
            reasonTextView = view.findViewById(R.id.reasonTextView);
        }
    }
}
