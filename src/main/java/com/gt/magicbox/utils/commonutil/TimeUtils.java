package com.gt.magicbox.utils.commonutil;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time conversions. Without a format, times are written and read as "yyyy-MM-dd HH:mm:ss".
 */
public final class TimeUtils {
    private static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private TimeUtils() {
    }

    private static DateFormat defaultFormat() {
        return new SimpleDateFormat(DEFAULT_PATTERN, Locale.getDefault());
    }

    public static String millis2String(long millis) {
        return millis2String(millis, defaultFormat());
    }

    public static String millis2String(long millis, DateFormat format) {
        return format.format(new Date(millis));
    }

    /** -1 when the text does not match the format. */
    public static long string2Millis(String time, DateFormat format) {
        try {
            return format.parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /** Reads "yyyy-MM-dd HH:mm:ss", or "yyyy-MM-dd HH:mm" as the pickers write it; null when neither fits. */
    public static Date string2Date(String time) {
        try {
            return defaultFormat().parse(time);
        } catch (ParseException e) {
            try {
                return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).parse(time);
            } catch (ParseException e1) {
                e1.printStackTrace();
            }
        }
        return null;
    }

    public static String date2String(Date date, DateFormat format) {
        return format.format(date);
    }

    public static String getNowString() {
        return millis2String(System.currentTimeMillis());
    }

    /** "2019年01月02日" becomes "2019-01-02". */
    public static String chinese2dash(String time) {
        return time.replace("年", "-").replace("月", "-").replace("日", "");
    }

    /** "2019-01-02" becomes "2019年01月02日". */
    public static String dash2Chinese(String time) {
        String[] parts = time.split("-");
        if (parts.length != 3) {
            return time;
        }
        return parts[0] + "年" + parts[1] + "月" + parts[2] + "日";
    }

    /** Start of the day daysAgo days before today, "yyyy-MM-dd 00:00:00". */
    private static String dayStart(int daysAgo) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -daysAgo);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(calendar.getTime()) + " 00:00:00";
    }

    private static String dayEnd(int daysAgo) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -daysAgo);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(calendar.getTime()) + " 23:59:59";
    }

    public static String getDayStartTime() {
        return dayStart(0);
    }

    public static String getDayEndTime() {
        return dayEnd(0);
    }

    public static String getYesterdayStartTime() {
        return dayStart(1);
    }

    public static String getYesterdayEndTime() {
        return dayEnd(1);
    }

    /** Start of the last seven days, today included. */
    public static String getWeekFromStartTime() {
        return dayStart(6);
    }

    /** Start of the last thirty days, today included. */
    public static String get30FromStartTime() {
        return dayStart(29);
    }
}
