/*
 * Drives a three-column picker dialog through a fixed series of steps to choose a video backup
 * time range: first a start date (year, month, day), then a start time (hour, minute, second),
 * then an end time. Each press of the next button calls handleNext, which reports the current step
 * to the listener, advances mCurrentStatus, reloads the pickers with the new step's ranges and
 * defaults, and reports again. The same three picker views serve every step, so what
 * getValue(position) returns depends on mCurrentStatus. On the date step, changing the year or
 * month resizes the day column to that month's length.
 */
package com.app.jagles.sdk.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.jagles.R;
import com.app.jagles.sdk.constant.SrcStringManager;
import com.app.jagles.sdk.widget.SampleTextPickerView;
import com.app.jagles.sdk.widget.TextPickerView;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class SelectTimeDialog extends CommonDialog {
    /**
     * Column indices accepted by getValue: 1, 2 and 3 select the first, second and third picker
     * view.
     */
    public static final int FIRST_POSITION = 1;
    public static final int SECOND_POSITION = 2;
    public static final int THREE_POSITION = 3;
    /**
     * Steps held in mCurrentStatus: 10 picks the start date, 11 the start time and 13 the end
     * time. handleNext moves 10 to 11 to 13 and leaves 13 unchanged.
     */
    public static final int STATUS_START_YEAR = 10;
    public static final int STATUS_START_DAY = 11;
    public static final int STATUS_END_DAY = 13;

    TextView titleTv;
    SampleTextPickerView timerFirstStpv;
    SampleTextPickerView timerSecondStpv;
    SampleTextPickerView timerThreeStpv;
    TextView cancelTv;
    TextView nextTv;

    /**
     * Starts on the date step, but onCreate loads no ranges; the pickers get their ranges only
     * from updateStatus with flag true.
     */
    private int mCurrentStatus = STATUS_START_YEAR;
    private long mTimeOffset = 0;

    // Recomputes the number of days in the selected month when year or month changes
    final TextPickerView.OnPickerChangedListener mPickerChangedListener = new TextPickerView.OnPickerChangedListener() {
        @Override
        public void OnPickerChanged(View picker, String text) {
            // Acts only on the date step, because on the time steps the first two columns hold
            // hour and minute. Example: year 2024 and month 2 give updateDay("2024", "2") = 29, so
            // the day column becomes 1..29.
            if (mCurrentStatus == STATUS_START_YEAR) {
                timerThreeStpv.setValueItems(1, updateDay(getValue(FIRST_POSITION) + "", getValue(SECOND_POSITION) + ""));
            }
        }
    };

    private OnClickListener mListener;


    public SelectTimeDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_backup_dialog_select_time_layout);
        ButterKnife.bind(this);
        // Only the year and month pickers get the listener, because picking a day never changes
        // the month's length.
        timerFirstStpv.setOnPickerChangedListener(mPickerChangedListener);
        timerSecondStpv.setOnPickerChangedListener(mPickerChangedListener);
        cancelTv.setText(getContext().getResources().getString(SrcStringManager.SRC_cancel));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Requires the dialog's context to be an Activity; any other context makes this cast throw
        // ClassCastException. A 1080 px display gives a width of (int)(1080 * 0.95) = 1026.
        Activity activity = (Activity) mContext;
        Display display = activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = (int) (display.getWidth() * 0.95); //设置宽度
        getWindow().setAttributes(lp);
    }

    public void setTimeOffset(long offset) {
        this.mTimeOffset = offset;
    }

    /**
     * Sets the title and button text for the given step. With flag true it also reloads all three
     * pickers with that step's ranges and the current date or time; with flag false the pickers
     * keep what they show. An unknown status only changes mCurrentStatus. Must run after onCreate
     * has bound the views.
     */
    public void updateStatus(int status, boolean flag) {
        this.mCurrentStatus = status;
        if (status == STATUS_START_YEAR) {
            titleTv.setText(getContext().getResources().getString(SrcStringManager.SRC_deviceSetting_Videobackup_Set_starttime));
            // This passes a resource id, so TextView.setText(int) looks up the string itself.
            nextTv.setText(SrcStringManager.SRC_next);
            if (flag) {
                setYear();
            }
        } else if (status == STATUS_START_DAY) {
            titleTv.setText(getContext().getResources().getString(SrcStringManager.SRC_deviceSetting_Videobackup_Set_starttime));
            nextTv.setText(SrcStringManager.SRC_next);
            if (flag) {
                setDay();
            }
        } else if (status == STATUS_END_DAY) {
            titleTv.setText(getContext().getResources().getString(SrcStringManager.SRC_deviceSetting_Videobackup_Set_endtime));
            nextTv.setText(getContext().getResources().getString(SrcStringManager.SRC_search));
            if (flag) {
                setDay();
            }
        }
    }

    /**
     * The null checks let this run before onCreate has bound the views; in that case the values
     * are dropped.
     */
    public void updateSelected(int first, int second, int three) {
        if (null != timerFirstStpv) {
            timerFirstStpv.setValue(first);
        }
        if (null != timerSecondStpv) {
            timerSecondStpv.setValue(second);
        }
        if (null != timerThreeStpv) {
            timerThreeStpv.setValue(three);
        }
    }

    /**
     * The order matters: onClickConfirm sees the step just confirmed and can still read its values
     * with getValue before the pickers are reloaded, and onHandleNextDone sees the new step. On
     * the end-time step the status stays 13, so both callbacks receive 13 and the pickers are not
     * reset.
     */
    private void handleNext() {
        if (mListener != null) {
            mListener.onClickConfirm(mCurrentStatus);
        }
        if (mCurrentStatus == STATUS_START_YEAR) {
            updateStatus(STATUS_START_DAY, true);
        } else if (mCurrentStatus == STATUS_START_DAY) {
            updateStatus(STATUS_END_DAY, true);
        }
        if (mListener != null) {
            mListener.onHandleNextDone(mCurrentStatus);
        }
    }

    private void setYear() {
        if (mCurrentStatus != STATUS_START_YEAR) {
            return;
        }
        Calendar calendar = Calendar.getInstance();
//        year
        timerFirstStpv.setValueItems(1900, 2100);
        timerFirstStpv.setValue(calendar.get(Calendar.YEAR));
//        month
        timerSecondStpv.setValueItems(1, 12);
        timerSecondStpv.setValue(calendar.get(Calendar.MONTH) + 1);

        // The day column is sized from the current year and month before today's date is selected
        // in it.
        timerThreeStpv.setValueItems(1, updateDay(calendar.get(Calendar.YEAR) + "", (calendar.get(Calendar.MONTH) + 1) + ""));
        timerThreeStpv.setValue(calendar.get(Calendar.DATE));

        timerFirstStpv.setDescription(getContext().getResources().getString(SrcStringManager.SRC_deviceSetting_videoBackup_startTimeYY));
        timerSecondStpv.setDescription(getContext().getResources().getString(SrcStringManager.SRC_deviceSetting_videoBackup_startTimeMM));
        timerThreeStpv.setDescription(getContext().getResources().getString(SrcStringManager.SRC_deviceSetting_videoBackup_startTimeDD));
    }

    /**
     * Both time steps use this method, so the start time and the end time each default to the
     * current hour, minute and second.
     */
    private void setDay() {
        if (mCurrentStatus != STATUS_START_DAY && mCurrentStatus != STATUS_END_DAY) {
            return;
        }
        Calendar calendar = Calendar.getInstance();
//        hour
        timerFirstStpv.setValueItems(0, 23);
        timerFirstStpv.setValue(calendar.get(Calendar.HOUR_OF_DAY));
//        minute
        timerSecondStpv.setValueItems(0, 59);
        timerSecondStpv.setValue(calendar.get(Calendar.MINUTE));

        timerThreeStpv.setValueItems(0, 59);
        timerThreeStpv.setValue(calendar.get(Calendar.SECOND));

        timerFirstStpv.setDescription(getContext().getResources().getString(SrcStringManager.SRC_deviceSetting_videoBackup_startTimeHH));
        timerSecondStpv.setDescription(getContext().getResources().getString(SrcStringManager.SRC_deviceSetting_videoBackup_startTimemm));
        timerThreeStpv.setDescription(getContext().getResources().getString(SrcStringManager.SRC_deviceSetting_videoBackup_startTimeSS));
    }

    /**
     * Parses the selected text of the chosen picker. An unknown position, text that is not an
     * integer, or any other exception, such as unbound views, gives 0.
     */
    public int getValue(int position) {
        int result = 0;
        try {
            switch (position) {
                case FIRST_POSITION:
                    result = Integer.parseInt(timerFirstStpv.getSelectText());
                    break;
                case SECOND_POSITION:
                    result = Integer.parseInt(timerSecondStpv.getSelectText());
                    break;
                case THREE_POSITION:
                    result = Integer.parseInt(timerThreeStpv.getSelectText());
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public void setListener(OnClickListener listener) {
        this.mListener = listener;
    }

    public void onCancel(View view) {
        dismiss();
    }

    public void onViewClicked(View view) {
        handleNext();
    }

    /**
     * Finds the month's length by building the first day of that month and asking Calendar for its
     * largest day. Example: "2023" and "2" give 2023-02-01, and so 28. Any failure, such as
     * non-numeric text or a date that does not parse, is caught and gives 30.
     */
    private int updateDay(String year, String month) {
        try {
            Integer yearInt = Integer.parseInt(year);
            Integer monthInt = Integer.parseInt(month);
            Date date = getPickerDate(yearInt, monthInt);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            int maxNum = calendar.getActualMaximum(Calendar.DATE);
            return maxNum;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 30;
    }

    /**
     * Builds a yyyyMMdd string for the first of the month, padding the month to two digits (year
     * 2024 and month 3 give "20240301"), and returns null if parsing fails.
     */
    private Date getPickerDate(int year, int month) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        DecimalFormat decimalFormat = new DecimalFormat("00");
        String newDateStr = year + decimalFormat.format(month) + "01";
        Date date = null;
        try {
            date = format.parse(newDateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    public interface OnClickListener {
        void onClickConfirm(int status);

        void onHandleNextDone(int status);
    }
}
