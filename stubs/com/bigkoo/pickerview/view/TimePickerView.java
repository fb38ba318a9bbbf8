// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView) TimePickerView: wheels for the chosen fields of year, month, day, hour, minute and second, kept within the builder's date range.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final NumberPicker[] wheels = new NumberPicker[6];
    private final Calendar selected = Calendar.getInstance();

    public TimePickerView(Context context, PickerOptions options) {
        super(context, options);
        for (int i = 0; i < 6; i++) {
            if (options.type.length > i && options.type[i]) {
                wheels[i] = addWheel();
            }
        }
        setDate(options.date != null ? options.date : Calendar.getInstance());
    }

    public void setDate(Calendar date) {
        selected.setTimeInMillis((date != null ? date : Calendar.getInstance()).getTimeInMillis());
        clampToRange();
        refreshWheels();
    }

    private void clampToRange() {
        if (mPickerOptions.startDate != null && selected.before(mPickerOptions.startDate)) {
            selected.setTimeInMillis(mPickerOptions.startDate.getTimeInMillis());
        }
        if (mPickerOptions.endDate != null && selected.after(mPickerOptions.endDate)) {
            selected.setTimeInMillis(mPickerOptions.endDate.getTimeInMillis());
        }
    }

    private void refreshWheels() {
        int startYear = mPickerOptions.startDate != null ? mPickerOptions.startDate.get(Calendar.YEAR) : 1900;
        int endYear = mPickerOptions.endDate != null ? mPickerOptions.endDate.get(Calendar.YEAR) : 2100;
        int[] first = {startYear, 0, 1, 0, 0, 0};
        int[] last = {endYear, 11, selected.getActualMaximum(Calendar.DAY_OF_MONTH), 23, 59, 59};
        for (int i = 0; i < 6; i++) {
            if (wheels[i] == null) {
                continue;
            }
            String[] values = new String[last[i] - first[i] + 1];
            for (int v = 0; v < values.length; v++) {
                int shown = first[i] + v + (i == 1 ? 1 : 0);
                values[v] = (i >= 3 && shown < 10 ? "0" + shown : String.valueOf(shown)) + label(i);
            }
            setWheelValues(wheels[i], values, selected.get(FIELDS[i]) - first[i]);
        }
    }

    private String label(int index) {
        String[] labels = mPickerOptions.labels;
        return labels != null && labels.length > index && labels[index] != null ? labels[index] : "";
    }

    @Override
    protected void onWheelChanged() {
        int startYear = mPickerOptions.startDate != null ? mPickerOptions.startDate.get(Calendar.YEAR) : 1900;
        int[] first = {startYear, 0, 1, 0, 0, 0};
        Calendar next = (Calendar) selected.clone();
        next.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < 6; i++) {
            if (wheels[i] != null && i != 2) {
                next.set(FIELDS[i], first[i] + wheels[i].getValue());
            }
        }
        int day = wheels[2] != null ? 1 + wheels[2].getValue() : selected.get(Calendar.DAY_OF_MONTH);
        next.set(Calendar.DAY_OF_MONTH, Math.min(day, next.getActualMaximum(Calendar.DAY_OF_MONTH)));
        selected.setTimeInMillis(next.getTimeInMillis());
        clampToRange();
        refreshWheels();
    }

    @Override
    public void returnData() {
        if (mPickerOptions.timeSelectListener != null) {
            mPickerOptions.timeSelectListener.onTimeSelect(selected.getTime(), getClickView());
        }
    }
}
