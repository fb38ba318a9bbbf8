package com.app.jagles.sdk.dialog.date;

/** A day of a month page was picked. */
public interface OnMonthClickListener {
    void onMonthClick(DateDayInfo dateDayInfo);
}
