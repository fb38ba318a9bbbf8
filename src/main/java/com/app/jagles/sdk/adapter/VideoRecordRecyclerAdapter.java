/*
 * Lists video recording segments, mixed with tip rows, so the user can select segments for backup.
 * Each VideoBackupInfo's layout type picks the row: 10 for a record and 11 for a tip. A record row
 * shows the segment's start and end as HH:mm:ss, plus an icon for already backed up, selected or
 * unselected. Tapping a record row flips its selected flag in mData, notifies the listener, and
 * rebinds the whole list so the icons update.
 */
package com.app.jagles.sdk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.app.jagles.R;
import com.app.jagles.sdk.pojo.VideoBackupInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class VideoRecordRecyclerAdapter extends RecyclerView.Adapter {

    private Context mContext;

    private List<VideoBackupInfo> mData = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;
    private boolean mIsGMT = false;

    public VideoRecordRecyclerAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Copies the entries, so the adapter's list stays separate from the caller's list object.
     */
    public void setItemData(List<VideoBackupInfo> list) {
        mData.clear();
        mData.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 10: video record item, 11: tip item
        switch (viewType) {
            case 10:
                return new VideoBackupViewHolder(LayoutInflater.from(mContext).inflate(R.layout.video_backup_item_video_record_layout, parent, false));
            case 11:
                return new TipViewHolder(LayoutInflater.from(mContext).inflate(R.layout.video_backup_item_setting_tips_layout, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Switches on getItemViewType so each cast matches the holder type that onCreateViewHolder
        // made for this position.
        switch (getItemViewType(position)) {
            case 10:
                bindContentHolder((VideoBackupViewHolder) holder, position);
                break;
            case 11:
                bindTipHolder((TipViewHolder) holder, position);
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        return mData.get(position).getLayoutType();
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class TipViewHolder extends RecyclerView.ViewHolder {

        TextView titleTv;

        public TipViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class VideoBackupViewHolder extends RecyclerView.ViewHolder {

        TextView titleTv;

        ImageView stateIv;

        LinearLayout itemBgLL;

        public VideoBackupViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The flag flips before the listener runs, so the listener sees the new selection state.
         * Backed-up rows (state 2) do not get here through taps, because bindContentHolder
         * disables both clickable views.
         */
        public void select(View view) {
            int position = getAdapterPosition();
            mData.get(position).setSelected(!mData.get(position).isSelected());
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(view, mData.get(position), position);
            }
            // Rebinds every row, including the tapped one, so its icon shows the toggled state.
            notifyDataSetChanged();
        }
    }

    private void bindContentHolder(VideoBackupViewHolder holder, int position) {
        // Start and end are held in seconds and multiplied by 1000 for Date. For example, a start
        // of 3600 and an end of 3725 display as "01:00:00-01:02:05".
        holder.titleTv.setText(formatTime(mData.get(position).getStartTime() * 1000L) + "-" + formatTime(mData.get(position).getEndTime() * 1000L));
        // state 2: already backed up
        if (mData.get(position).getState() == 2) {
            holder.stateIv.setImageResource(R.mipmap.icon_check);
            holder.stateIv.setColorFilter(mContext.getResources().getColor(R.color.src_c1));
            holder.itemBgLL.setEnabled(false);
            holder.stateIv.setEnabled(false);
        } else {
            holder.itemBgLL.setEnabled(true);
            holder.stateIv.setEnabled(true);
            if (mData.get(position).isSelected()) {
                holder.stateIv.setImageResource(R.mipmap.icon_video_backup_select);
                holder.stateIv.setColorFilter(mContext.getResources().getColor(R.color.src_c1));
            } else {
                holder.stateIv.setImageResource(R.mipmap.icon_video_backup_unselect);
                holder.stateIv.clearColorFilter();
            }
        }
    }

    public void setIsGMT(boolean isGMT) {
        mIsGMT = isGMT;
    }

    private void bindTipHolder(TipViewHolder holder, int position) {
        holder.titleTv.setText(mData.get(position).getTitle());
    }

    /**
     * Takes milliseconds and serves for both ends despite the parameter name. It always formats in
     * GMT whatever the device zone, and creates a new formatter on each call.
     */
    private String formatTime(long startTime) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        return simpleDateFormat.format(new Date(startTime));
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, VideoBackupInfo videoBackupInfo, int position);
    }
}
