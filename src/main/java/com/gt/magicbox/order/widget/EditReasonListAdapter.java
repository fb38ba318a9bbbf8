package com.gt.magicbox.order.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gt.magicbox.R;
import com.gt.magicbox.base.recyclerview.BaseRecyclerAdapter;
import com.gt.magicbox.bean.ReasonBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists saved reasons (tags); each row reports a click on its text, its edit icon and its delete
 * icon to the matching listener, with the row's bean and position.
 */
public class EditReasonListAdapter extends RecyclerView.Adapter<EditReasonListAdapter.Holder> {
    private final Context context;
    private List<ReasonBean> list;
    private BaseRecyclerAdapter.OnItemClickListener onItemClickListener;
    private BaseRecyclerAdapter.OnItemClickListener editOnItemClickListener;
    private BaseRecyclerAdapter.OnItemClickListener deleteOnItemClickListener;

    public EditReasonListAdapter(Context context, List<ReasonBean> list) {
        this.context = context;
        this.list = list;
    }

    /** Shows the given list in place of the current one (null shows none). */
    public void updateData(ArrayList<ReasonBean> beans) {
        list = beans;
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_edit_reason, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        final ReasonBean bean = list.get(position);
        holder.reasonTextView.setText(bean != null ? bean.reason : "");
        holder.reasonTextView.setOnClickListener(click(onItemClickListener, bean, holder));
        holder.editReason.setOnClickListener(click(editOnItemClickListener, bean, holder));
        holder.deleteReason.setOnClickListener(click(deleteOnItemClickListener, bean, holder));
    }

    private View.OnClickListener click(final BaseRecyclerAdapter.OnItemClickListener listener, final ReasonBean bean,
                                       final Holder holder) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v, bean, holder.getAdapterPosition());
                }
            }
        };
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public void setOnItemClickListener(BaseRecyclerAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setEditOnItemClickListener(BaseRecyclerAdapter.OnItemClickListener editOnItemClickListener) {
        this.editOnItemClickListener = editOnItemClickListener;
    }

    public void setDeleteOnItemClickListener(BaseRecyclerAdapter.OnItemClickListener deleteOnItemClickListener) {
        this.deleteOnItemClickListener = deleteOnItemClickListener;
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView reasonTextView;
        final ImageView editReason;
        final ImageView deleteReason;

        Holder(View view) {
            super(view);
            reasonTextView = view.findViewById(R.id.reasonTextView);
            editReason = view.findViewById(R.id.editReason);
            deleteReason = view.findViewById(R.id.deleteReason);
        }
    }
}
