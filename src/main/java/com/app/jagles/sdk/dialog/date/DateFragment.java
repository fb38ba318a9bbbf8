package com.app.jagles.sdk.dialog.date;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.app.jagles.sdk.widget.DateTimeBarView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

/**
 * One month of the date picker: a 7-column grid of days (Sunday first), days with records in
 * colour, the picked day highlighted. A tap on a day reports its midnight (GMT-based wall time).
 */
public class DateFragment extends Fragment {
    private static final long DAY = 24L * 3600 * 1000;
    private final List<DateTimeBarView.TimeBarInfo> mRecords = new ArrayList<>();
    private int mYear = -1;
    private int mMonth;
    private long mClickDay;
    private GridLayout mGrid;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mGrid = new GridLayout(inflater.getContext());
        mGrid.setColumnCount(7);
        fill();
        return mGrid;
    }

    public void updateDateRecordList(List<DateTimeBarView.TimeBarInfo> records) {
        mRecords.clear();
        if (records != null) {
            mRecords.addAll(records);
        }
    }

    public void updateDay(int year, int month) {
        mYear = year;
        mMonth = month;
        fill();
    }

    public void setClickDay(long time) {
        mClickDay = time - Math.floorMod(time, DAY);
        fill();
    }

    public void notifyData() {
        fill();
    }

    private boolean hasRecord(long dayStart) {
        for (DateTimeBarView.TimeBarInfo info : mRecords) {
            if (info.getStartTime() < dayStart + DAY && info.getEndTime() >= dayStart) {
                return true;
            }
        }
        return false;
    }

    private void fill() {
        if (mGrid == null || mYear < 0) {
            return;
        }
        mGrid.removeAllViews();
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        calendar.clear();
        calendar.set(mYear, mMonth, 1);
        int leading = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        long first = calendar.getTimeInMillis();
        int cell = (int) (40 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < leading + days; i++) {
            TextView view = new TextView(getContext());
            view.setGravity(Gravity.CENTER);
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = cell;
            params.height = cell;
            if (i >= leading) {
                final long dayStart = first + (i - leading) * DAY;
                view.setText(String.valueOf(i - leading + 1));
                view.setTextColor(hasRecord(dayStart) ? 0xFF72A158 : Color.GRAY);
                if (dayStart == mClickDay) {
                    view.setBackgroundColor(0x3372A158);
                }
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mClickDay = dayStart;
                        OnMonthClickInstance.getInstance().onMonthClick(new DateDayInfo(dayStart));
                    }
                });
            }
            mGrid.addView(view, params);
        }
    }
}
