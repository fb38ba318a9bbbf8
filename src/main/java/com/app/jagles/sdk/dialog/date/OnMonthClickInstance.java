package com.app.jagles.sdk.dialog.date;

/** Carries day picks from the month pages to the dialog that shows them. */
public class OnMonthClickInstance {
    private static final OnMonthClickInstance INSTANCE = new OnMonthClickInstance();
    private OnMonthClickListener mListener;

    public static OnMonthClickInstance getInstance() {
        return INSTANCE;
    }

    public void setOnMonthClickListener(OnMonthClickListener listener) {
        mListener = listener;
    }

    void onMonthClick(DateDayInfo dateDayInfo) {
        if (mListener != null) {
            mListener.onMonthClick(dateDayInfo);
        }
    }
}
