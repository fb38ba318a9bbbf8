package com.app.jagles.util;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Turns a daylight-saving rule (month 1-12, week of the month 1-4 or 5 for the last, weekday 0 =
 * Sunday, hour, minute) into the moment it applies in a given year (0 = the current year), in UTC.
 */
public class DaylightSavingTimeUtil {

    /** The moment in milliseconds. */
    public static long getTimeFromDaylight(int year, int month, int week, int weekday, int hour, int minute) {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        if (year <= 0) {
            year = calendar.get(Calendar.YEAR);
        }
        calendar.clear();
        calendar.set(year, month - 1, 1, hour, minute, 0);
        int firstWeekday = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        int day = 1 + (weekday - firstWeekday + 7) % 7 + (Math.max(week, 1) - 1) * 7;
        int lastDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        while (day > lastDay) {
            day -= 7;
        }
        calendar.set(Calendar.DAY_OF_MONTH, day);
        return calendar.getTimeInMillis();
    }

    /** The moment in seconds. */
    public static int getTimeFromDaylightByInteger(int year, int month, int week, int weekday, int hour, int minute) {
        return (int) (getTimeFromDaylight(year, month, week, weekday, hour, minute) / 1000L);
    }
}
