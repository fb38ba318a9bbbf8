package com.app.jagles.sdk.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.jagles.sdk.constant.SrcStringManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The record schedule list: one row per period (from - to, and its weekdays). In edit mode rows get
 * a check box for deleting; otherwise a tap opens the period.
 */
public class RecordScheduleRecyclerAdapter extends RecyclerView.Adapter<RecordScheduleRecyclerAdapter.Holder> {
    private static final int[] DAY_NAMES = {SrcStringManager.SRC_person_alarm_selct_time_sun, SrcStringManager.SRC_person_alarm_selct_time_monday,
            SrcStringManager.SRC_person_alarm_selct_time_tuesday, SrcStringManager.SRC_person_alarm_selct_time_wed,
            SrcStringManager.SRC_person_alarm_selct_time_thur, SrcStringManager.SRC_person_alarm_selct_time_fri,
            SrcStringManager.SRC_person_alarm_selct_time_sat};
    private final Context mContext;
    private final List<RecordScheduleInfo> mData = new ArrayList<>();
    private final List<RecordScheduleInfo> mSelected = new ArrayList<>();
    private boolean mEditMode;
    private int mSelectIndex = -1;
    private OnScheduleChangedListener mListener;

    public interface OnScheduleChangedListener {
        void onAllCheckedChanged(boolean isAllChecked);

        void onScheduleItemClicked(RecordScheduleInfo info);
    }

    /** One record period: times HH:mm and the weekdays it covers (0 = Sunday). */
    public static class RecordScheduleInfo {
        private String fromTime = "00:00";
        private String toTime = "23:59";
        private boolean[] dayChecked = new boolean[7];

        public RecordScheduleInfo() {
        }

        public RecordScheduleInfo(RecordScheduleInfo other) {
            copyValueForm(other);
        }

        public void copyValueForm(RecordScheduleInfo other) {
            fromTime = other.fromTime;
            toTime = other.toTime;
            dayChecked = other.dayChecked.clone();
        }

        public String getFromTime() {
            return fromTime;
        }

        public void setFromTime(String fromTime) {
            this.fromTime = fromTime;
        }

        public String getToTime() {
            return toTime;
        }

        public void setToTime(String toTime) {
            this.toTime = toTime;
        }

        public boolean[] getDayChecked() {
            return dayChecked;
        }

        public void setDayChecked(boolean[] dayChecked) {
            this.dayChecked = dayChecked;
        }

        public boolean isEmptyChecked() {
            for (boolean day : dayChecked) {
                if (day) {
                    return false;
                }
            }
            return true;
        }

        /** Same period: HH:mm of both ends and the same days (seconds of a device time are ignored). */
        public boolean equals(RecordScheduleInfo other) {
            return other != null && minutes(fromTime).equals(minutes(other.fromTime))
                    && minutes(toTime).equals(minutes(other.toTime)) && Arrays.equals(dayChecked, other.dayChecked);
        }

        private static String minutes(String time) {
            return time != null && time.length() > 5 ? time.substring(0, 5) : String.valueOf(time);
        }
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView timeTv;
        final TextView daysTv;
        final CheckBox checkBox;

        Holder(LinearLayout view, TextView timeTv, TextView daysTv, CheckBox checkBox) {
            super(view);
            this.timeTv = timeTv;
            this.daysTv = daysTv;
            this.checkBox = checkBox;
        }
    }

    public RecordScheduleRecyclerAdapter(Context context) {
        mContext = context;
    }

    public void setOnScheduleTimeClickListener(OnScheduleChangedListener listener) {
        mListener = listener;
    }

    public void setData(List<RecordScheduleInfo> data) {
        mData.clear();
        mData.addAll(data);
        mSelected.clear();
        notifyDataSetChanged();
    }

    public List<RecordScheduleInfo> getData() {
        return mData;
    }

    public void addData(RecordScheduleInfo info) {
        mData.add(0, new RecordScheduleInfo(info));
        notifyDataSetChanged();
    }

    public void updateData() {
        notifyDataSetChanged();
    }

    /** The row last opened for editing. */
    public int getSelectIndex() {
        return mSelectIndex;
    }

    public void setEditMode(boolean editMode) {
        mEditMode = editMode;
        mSelected.clear();
        notifyDataSetChanged();
    }

    public boolean isEditMode() {
        return mEditMode;
    }

    public boolean isAllChecked() {
        return !mData.isEmpty() && mSelected.size() == mData.size();
    }

    public void setAllChecked(boolean checked) {
        mSelected.clear();
        if (checked) {
            mSelected.addAll(mData);
        }
        notifyDataSetChanged();
    }

    /** The rows not ticked for deletion. */
    public List<RecordScheduleInfo> getNoneSelectedData() {
        List<RecordScheduleInfo> rest = new ArrayList<>(mData);
        rest.removeAll(mSelected);
        return rest;
    }

    public void deleteSelectedData() {
        mData.removeAll(mSelected);
        mSelected.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(mContext);
        row.setOrientation(LinearLayout.HORIZONTAL);
        int padding = (int) (16 * mContext.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        CheckBox checkBox = new CheckBox(mContext);
        LinearLayout texts = new LinearLayout(mContext);
        texts.setOrientation(LinearLayout.VERTICAL);
        TextView timeTv = new TextView(mContext);
        timeTv.setTextColor(Color.DKGRAY);
        TextView daysTv = new TextView(mContext);
        texts.addView(timeTv);
        texts.addView(daysTv);
        row.addView(checkBox);
        row.addView(texts);
        return new Holder(row, timeTv, daysTv, checkBox);
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, int position) {
        final RecordScheduleInfo info = mData.get(position);
        holder.timeTv.setText(info.getFromTime() + " - " + info.getToTime());
        StringBuilder days = new StringBuilder();
        for (int i = 0; i < 7; i++) {
            if (info.getDayChecked()[i]) {
                days.append(mContext.getString(DAY_NAMES[i])).append(' ');
            }
        }
        holder.daysTv.setText(days.toString().trim());
        holder.checkBox.setVisibility(mEditMode ? View.VISIBLE : View.GONE);
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(mSelected.contains(info));
        holder.checkBox.setOnCheckedChangeListener((button, checked) -> {
            if (checked) {
                if (!mSelected.contains(info)) {
                    mSelected.add(info);
                }
            } else {
                mSelected.remove(info);
            }
            if (mListener != null) {
                mListener.onAllCheckedChanged(isAllChecked());
            }
        });
        holder.itemView.setOnClickListener(v -> {
            if (mEditMode) {
                holder.checkBox.toggle();
            } else if (mListener != null) {
                mSelectIndex = holder.getAdapterPosition();
                mListener.onScheduleItemClicked(info);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
}
