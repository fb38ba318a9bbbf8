package com.gt.magicbox.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.gt.magicbox.R;

import java.util.Calendar;
import java.util.Locale;

import butterknife.ButterKnife;
import cn.carbswang.android.numberpickerview.library.NumberPickerView;

/**
 * Bottom sheet to pick a date, and a time of day unless made without it. Confirm hands over
 * "yyyy-MM-dd" or "yyyy-MM-dd HH:mm".
 */
public class TimePickerPopupWindows extends PopupWindow {
    View centerDivideLine;
    LinearLayout hourAndMinuteLayout;
    LinearLayout dateSelectLayout;
    TextView pop_time_picker_textView_pickTime;
    NumberPickerView pop_time_picker_numberPickerView_year;
    NumberPickerView pop_time_picker_numberPickerView_month;
    NumberPickerView pop_time_picker_numberPickerView_day;
    NumberPickerView pop_time_picker_numberPickerView_hour;
    NumberPickerView pop_time_picker_numberPickerView_minute;

    private final boolean showDate;
    private final boolean showTime;
    private OnConfirmAndCancelListener listener;

    public interface OnConfirmAndCancelListener {
        void onCancel();

        void onConfirm(String time);
    }

    public TimePickerPopupWindows(Context context, boolean showDate) {
        this(context, showDate, true);
    }

    public TimePickerPopupWindows(Context context, boolean showDate, boolean showTime) {
        super(LayoutInflater.from(context).inflate(R.layout.pop_time_picker, null), ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        this.showDate = showDate;
        this.showTime = showTime;
        ButterKnife.bind(this, getContentView());
        dateSelectLayout.setVisibility(showDate ? View.VISIBLE : View.GONE);
        hourAndMinuteLayout.setVisibility(showTime ? View.VISIBLE : View.GONE);
        int year = Calendar.getInstance().get(Calendar.YEAR);
        range(pop_time_picker_numberPickerView_year, year - 20, year + 10);
        range(pop_time_picker_numberPickerView_month, 1, 12);
        range(pop_time_picker_numberPickerView_day, 1, 31);
        range(pop_time_picker_numberPickerView_hour, 0, 23);
        range(pop_time_picker_numberPickerView_minute, 0, 59);
        NumberPicker.OnValueChangeListener update = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fitDays();
                pop_time_picker_textView_pickTime.setText(getTime());
            }
        };
        for (NumberPickerView picker : new NumberPickerView[]{pop_time_picker_numberPickerView_year, pop_time_picker_numberPickerView_month,
                pop_time_picker_numberPickerView_day, pop_time_picker_numberPickerView_hour, pop_time_picker_numberPickerView_minute}) {
            picker.setOnValueChangedListener(update);
        }
    }

    private static void range(NumberPicker picker, int min, int max) {
        picker.setMinValue(min);
        picker.setMaxValue(max);
    }

    /** The days of the chosen month only. */
    private void fitDays() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(pop_time_picker_numberPickerView_year.getValue(), pop_time_picker_numberPickerView_month.getValue() - 1, 1);
        pop_time_picker_numberPickerView_day.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    public void setConfirmAndCancelListener(OnConfirmAndCancelListener listener) {
        this.listener = listener;
    }

    /** Shows the sheet over anchor's window with the given time chosen (month 1-12). */
    public void gotoTimePickerPopupWindow(View anchor, int year, int month, int day, int hour, int minute) {
        pop_time_picker_numberPickerView_year.setValue(year);
        pop_time_picker_numberPickerView_month.setValue(month);
        fitDays();
        pop_time_picker_numberPickerView_day.setValue(day);
        pop_time_picker_numberPickerView_hour.setValue(hour);
        pop_time_picker_numberPickerView_minute.setValue(minute);
        pop_time_picker_textView_pickTime.setText(getTime());
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    /** The chosen time, as confirm hands it over. */
    public String getTime() {
        String date = String.format(Locale.getDefault(), "%04d-%02d-%02d", pop_time_picker_numberPickerView_year.getValue(),
                pop_time_picker_numberPickerView_month.getValue(), pop_time_picker_numberPickerView_day.getValue());
        String time = String.format(Locale.getDefault(), "%02d:%02d", pop_time_picker_numberPickerView_hour.getValue(),
                pop_time_picker_numberPickerView_minute.getValue());
        if (!showDate) {
            return time;
        }
        return showTime ? date + " " + time : date;
    }

    /** A tap outside the sheet closes it. */
    void onViewClicked() {
        dismiss();
    }

    void onViewClicked(View view) {
        if (listener == null) {
            dismiss();
        } else if (view.getId() == R.id.pop_time_picker_textView_confirm) {
            listener.onConfirm(getTime());
        } else {
            listener.onCancel();
        }
    }
}
