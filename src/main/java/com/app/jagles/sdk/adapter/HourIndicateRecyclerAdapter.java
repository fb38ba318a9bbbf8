/*
 * Shows the 24 hours of a day as cells, each checked or not, and converts that set to and from a
 * 24-bit mask in which bit i stands for hour i. setData loads a mask into the list of 24 flags.
 * toIntegerValue builds a mask from the flags and also records, for isAllChecked, whether every
 * hour was checked. A tap on a cell offers the flipped value to the OnHourItemChangeListener, and
 * the change is stored and redrawn only if the listener returns true.
 */
package com.app.jagles.sdk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.jagles.R;

import java.util.ArrayList;
import java.util.List;

public class HourIndicateRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int COLUMN_COUNT = 6;

    private Context mContext;
    private List<Boolean> mData;
    private OnHourItemChangeListener mOnHourItemChangeListener;
    /**
     * Updated only by toIntegerValue, so isAllChecked reflects the flags as of the last call to
     * it.
     */
    private boolean mIsAllChecked;
    private int mParentWidth;

    public HourIndicateRecyclerAdapter(Context context) {
        this.mContext = context;
        this.mData = new ArrayList<>();
        // Always 24 flags, one per hour, in hour order; setData and the hour labels rely on that
        // count.
        for (int i = 0; i < 24; i++) {
            mData.add(false);
        }
    }

    @Override
    public HourHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.main_item_setting_pir_schedule_hour_layout, parent, false);

        // Until setParentWidth gives a positive width, cells keep the layout's own width. For
        // example, a width of 1080 gives cells 180 wide; integer division drops any remainder.
        if (mParentWidth > 0) {
            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
            layoutParams.width = mParentWidth / COLUMN_COUNT;
            itemView.setLayoutParams(layoutParams);
        }

        return new HourHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        HourHolder holder = (HourHolder) viewHolder;
        Boolean isCheck = mData.get(position);

        // Labels come from the position, from 0h to 23h.
        holder.hourTv.setText(position + "h");

        if (isCheck) {
            holder.hourIv.setVisibility(View.VISIBLE);
            holder.hourTv.setTextColor(mContext.getResources().getColor(R.color.common_utils_white));
        } else {
            holder.hourIv.setVisibility(View.GONE);
            holder.hourTv.setTextColor(mContext.getResources().getColor(R.color.src_text_c2));
        }

    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void setParentWidth(int parentWidth){
        this.mParentWidth = parentWidth;
        notifyDataSetChanged();
    }

    // Each bit of data marks one hour, lowest bit first
    public void setData(int data) {

        // Example: data 5 (binary 101) checks hours 0 and 2 and clears all the others. Bits above
        // bit 23 are never read.
        for(int i=0;i<24;i++){
            int val = data & 1;
            if(val > 0){
                mData.set(i, true);
            }else {
                mData.set(i, false);
            }
            data = data >> 1;
        }
        notifyDataSetChanged();
    }

    public void setHourItemChangeListener(OnHourItemChangeListener hourItemChangeListener) {
        this.mOnHourItemChangeListener = hourItemChangeListener;
    }

    public List<Boolean> getData(){
        return mData;
    }

    /**
     * Returns false for a null flag instead of failing on unboxing. An out-of-range position still
     * throws from the list.
     */
    public boolean getItemVal(int position){

        Boolean val = mData.get(position);
        if(val != null){
            return val;
        }else {
            return false;
        }
    }

    /**
     * Out-of-range positions are ignored, and no notify is sent, so the caller must refresh the
     * view itself.
     */
    public void changeItemTo(int position, boolean isCheck){
        if(position >= 0 && position < mData.size()){
            mData.set(position, isCheck);
        }
    }

    public boolean isAllChecked() {
        return mIsAllChecked;
    }

    public int toIntegerValue() {
        mIsAllChecked = true;
        int value = 0;
        // Walks from hour 23 down, setting the low bit for a checked hour and shifting left after
        // every hour except hour 0, so hour i ends at bit i. Example: with hours 0 and 2 checked,
        // hour 2 gives 1, shifted to 2; hour 1 shifts that to 4; hour 0 adds 1, giving 5.
        for (int i = mData.size()-1;i >= 0 ;i--) {
            if (mData.get(i)) {
                value |= 1;
            } else {
                mIsAllChecked = false;
            }
            if (i != 0) {
                value = value << 1;
            }
        }
        return value;
    }

    public interface OnHourItemChangeListener{

        /**
         * Return true to accept the change. Returning false, or having no listener set, leaves the
         * hour as it was.
         */
        boolean onHourItemChanged(boolean isCheck, int position);
    }

    public class HourHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_hour_rl)
        RelativeLayout hourLl;

        @BindView(R.id.item_hour_tv)
        TextView hourTv;

        @BindView(R.id.item_hour_iv)
        ImageView hourIv;

        public HourHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.item_hour_rl)
        void onItemClicked() {

            int position = getAdapterPosition();
            if (position >= 0 && position < mData.size()) {

                boolean isCheck = !mData.get(position);
                boolean availableSet = false;
                if (mOnHourItemChangeListener != null) {
                    availableSet = mOnHourItemChangeListener.onHourItemChanged(isCheck, position);
                }
                if (availableSet) {
                    mData.set(position, isCheck);
                    // Only this cell is redrawn, since a tap changes a single hour.
                    notifyItemChanged(position);
                }
            }
        }
    }
}
