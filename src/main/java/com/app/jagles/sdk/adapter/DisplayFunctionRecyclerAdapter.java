package com.app.jagles.sdk.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.jagles.sdk.pojo.FunctionViewInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * One bar of the live view's function buttons. View types: 1 usual and 2 PTZ (icon and label),
 * 3 landscape (icon only). Buttons share the bar's length equally. A click on an enabled button goes
 * to the listener; when it says handled, a checkable button toggles. Touches go to the listener
 * first (push-to-talk).
 */
public class DisplayFunctionRecyclerAdapter extends RecyclerView.Adapter<DisplayFunctionRecyclerAdapter.Holder> {
    private final Context mContext;
    private List<FunctionViewInfo> mData = new ArrayList<>();
    private int mViewType = 1;
    private int mLength;
    private FunctionViewStateListener mListener;

    public interface FunctionViewStateListener {
        boolean onFunctionViewClicked(View view, FunctionViewInfo viewInfo, int position);

        boolean onFunctionViewTouch(View view, FunctionViewInfo viewInfo, int position, MotionEvent motionEvent);

        void onFunctionViewLayout(View view, FunctionViewInfo viewInfo, int relativePositionTag);
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView iconIv;
        final TextView textTv;

        Holder(LinearLayout view, ImageView iconIv, TextView textTv) {
            super(view);
            this.iconIv = iconIv;
            this.textTv = textTv;
        }
    }

    public DisplayFunctionRecyclerAdapter(Context context) {
        mContext = context;
    }

    public void setViewType(int viewType) {
        mViewType = viewType;
    }

    /** The bar's length in pixels (orientation 1 portrait, 0 landscape), shared by the buttons. */
    public void setAutoLayout(int orientation, int length) {
        mLength = length;
        notifyDataSetChanged();
    }

    public void setFunctionViewStateListener(FunctionViewStateListener listener) {
        mListener = listener;
    }

    /** Shows this list (the list itself, so later changes to it show after a refresh). */
    public void setData(List<FunctionViewInfo> data) {
        mData = data;
        notifyDataSetChanged();
    }

    public boolean contains(FunctionViewInfo info) {
        return mData.contains(info);
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout item = new LinearLayout(mContext);
        item.setOrientation(LinearLayout.VERTICAL);
        item.setGravity(Gravity.CENTER);
        int padding = (int) (8 * mContext.getResources().getDisplayMetrics().density);
        item.setPadding(0, padding, 0, padding);
        ImageView icon = new ImageView(mContext);
        TextView text = new TextView(mContext);
        text.setGravity(Gravity.CENTER);
        text.setTextColor(mViewType == 3 ? Color.WHITE : Color.DKGRAY);
        text.setTextSize(12);
        item.addView(icon);
        item.addView(text);
        return new Holder(item, icon, text);
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, int position) {
        final FunctionViewInfo info = mData.get(position);
        int width = mLength > 0 && !mData.isEmpty() ? mLength / mData.size() : ViewGroup.LayoutParams.WRAP_CONTENT;
        holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        boolean empty = info.getKey() == 0;
        holder.itemView.setVisibility(empty ? View.INVISIBLE : View.VISIBLE);
        if (!empty) {
            int icon = info.isPressed() ? info.getIconPressed() : info.getIconNormal();
            if (icon != 0) {
                holder.iconIv.setImageResource(icon);
            }
            if (mViewType != 3 && info.getTextResId() != 0) {
                holder.textTv.setText(info.getTextResId());
                holder.textTv.setVisibility(View.VISIBLE);
            } else {
                holder.textTv.setVisibility(View.GONE);
            }
            holder.itemView.setSelected(info.isPressed());
        }
        holder.itemView.setEnabled(!empty && info.isEnabled());
        holder.itemView.setAlpha(info.isEnabled() ? 1f : 0.3f);
        holder.itemView.setOnClickListener(v -> {
            if (empty || !info.isEnabled() || mListener == null) {
                return;
            }
            if (mListener.onFunctionViewClicked(v, info, holder.getAdapterPosition()) && info.isCheckable()) {
                info.setPressed(!info.isPressed());
                notifyDataSetChanged();
            }
        });
        holder.itemView.setOnTouchListener((v, event) -> !empty && info.isEnabled() && mListener != null
                && mListener.onFunctionViewTouch(v, info, holder.getAdapterPosition(), event));
        if (mListener != null) {
            mListener.onFunctionViewLayout(holder.itemView, info, position);
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
}
