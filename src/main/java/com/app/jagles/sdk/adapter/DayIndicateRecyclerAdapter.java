/*
 * Shows a row of weekday labels, Sunday first, and tracks which one is selected. The constructor
 * loads the localized day names. onCreateViewHolder sizes each cell to a seventh of the parent
 * width once setParentWidth has supplied a positive value, and onBindViewHolder colors the
 * selected label and shows its underline. A click goes through DayHolder.onItemClicked, which
 * updates the shared selected index, tells the listener and redraws every row.
 */
package com.app.jagles.sdk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.app.jagles.R;
import com.app.jagles.sdk.constant.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

public class DayIndicateRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<String> mData;
    /**
     * Index into mData of the highlighted day. It starts at 0, the first label, and setData does
     * not change it.
     */
    private int mSelectedIndex;
    /**
     * Stays 0 until setParentWidth is called. While it is not positive, the width from the item
     * layout is kept.
     */
    private int mParentWidth;
    private DayIndicateRecyclerAdapter.OnDayItemClickListener mOnDayItemClickListener;

    public static final int COLUMN_COUNT = 7;

    private static final int[] CONTENT_LIST = {SrcStringManager.SRC_Sunday, SrcStringManager.SRC_Monday,
            SrcStringManager.SRC_Tuesday, SrcStringManager.SRC_Wednesday, SrcStringManager.SRC_Thursday,
            SrcStringManager.SRC_Friday, SrcStringManager.SRC_Saturday};

    public DayIndicateRecyclerAdapter(Context context) {
        mContext = context;
        mSelectedIndex = 0;
        mData = new ArrayList<>();
        for (int i : CONTENT_LIST) {
            mData.add(context.getResources().getString(i));
        }
    }

    @Override
    public DayHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.main_item_setting_pir_schedule_day_layout, parent, false);

        if (mParentWidth > 0) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            // Integer division, e.g. 700 / 7 = 100 px per cell. With 703 each cell is still 100
            // and 3 px go unused.
            layoutParams.width = mParentWidth / COLUMN_COUNT;
            view.setLayoutParams(layoutParams);
        }

        return new DayIndicateRecyclerAdapter.DayHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DayHolder dayHolder = (DayHolder) holder;
        dayHolder.dayTv.setText(mData.get(position));
        // Only the row whose position equals the selected index gets the highlight color and the
        // visible underline. INVISIBLE on the other rows keeps their height unchanged.
        if (mSelectedIndex == position) {
            dayHolder.dayTv.setTextColor(mContext.getResources().getColor(R.color.src_c1));
            dayHolder.lineV.setVisibility(View.VISIBLE);
        } else {
            dayHolder.dayTv.setTextColor(mContext.getResources().getColor(R.color.src_text_c2));
            dayHolder.lineV.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class DayHolder extends RecyclerView.ViewHolder {

        RelativeLayout dayRl;

        TextView dayTv;

        View lineV;

        public DayHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void onItemClicked() {
            // getAdapterPosition is -1 while the holder is unbound or an update is pending, and
            // the range check ignores such clicks.
            int position = getAdapterPosition();
            if (position >= 0 && position < mData.size()) {
                // Clicking the day that is already selected does nothing: no callback and no
                // redraw.
                if (mSelectedIndex == position) {
                    return;
                }

                // The index is set before the listener runs, so getSelectedDayIndex inside the
                // callback already returns the new position.
                mSelectedIndex = position;

                if (mOnDayItemClickListener != null) {
                    mOnDayItemClickListener.onDayItemClicked(position);
                }

                // Both the old and the new selected row change appearance, so all rows are
                // rebound.
                notifyDataSetChanged();
            }
        }
    }

    public int getSelectedDayIndex() {
        return mSelectedIndex;
    }

    public void setParentWidth(int parentWidth) {
        mParentWidth = parentWidth;
        // The width is applied in onCreateViewHolder, so it affects holders created after this
        // call.
        notifyDataSetChanged();
    }

    /**
     * A null list leaves the adapter empty. The selected index is kept, so if the new list is
     * shorter, no row may be highlighted.
     */
    public void setData(List<String> list) {
        mData.clear();
        if (list != null) {
            mData.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setDayItemClickListener(OnDayItemClickListener listener) {
        mOnDayItemClickListener = listener;
    }

    /**
     * The listener is called only when the selection moves to a different valid position.
     */
    public interface OnDayItemClickListener {
        void onDayItemClicked(int position);
    }
}
