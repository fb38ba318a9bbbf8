package com.gt.magicbox.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the screens show them, and the service plan's expiry test.
 */
public class DateTimeUtils {
    private static final String DAY = "yyyy-MM-dd";

    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /** "yyyy-MM-dd HH:mm:ss". */
    public static String dataToSimple(Date date) {
        return format("yyyy-MM-dd HH:mm:ss", date);
    }

    /** "yyyy-MM-dd". */
    public static String dataToSimple1(Date date) {
        return format(DAY, date);
    }

    /** "yyyy.MM.dd". */
    public static String longToSimple1(long millis) {
        return format("yyyy.MM.dd", new Date(millis));
    }

    /** "yyyy-MM-dd HH:mm". */
    public static String longToSimple2(long millis) {
        return format("yyyy-MM-dd HH:mm", new Date(millis));
    }

    /** "yyyy-MM-dd". */
    public static String longToSimple3(long millis) {
        return format(DAY, new Date(millis));
    }

    /**
     * True while the day ("yyyy-MM-dd") is more than a month after today; false when it is within a
     * month, past, or unreadable (the plan then counts as about to expire).
     */
    public static boolean isDateMoreMonthBigger(String day) {
        try {
            Date end = new SimpleDateFormat(DAY, Locale.getDefault()).parse(day);
            Calendar monthLater = Calendar.getInstance();
            monthLater.add(Calendar.MONTH, 1);
            return end.after(monthLater.getTime());
        } catch (ParseException e) {
            return false;
        }
    }
}
