package com.app.jagles.sdk.dialog.date;

/** A day picked in the calendar: its midnight, in ms, in the calendar's GMT-based wall time. */
public class DateDayInfo {
    private final long time;

    public DateDayInfo(long time) {
        this.time = time;
    }

    public long getTime() {
        return time;
    }
}
