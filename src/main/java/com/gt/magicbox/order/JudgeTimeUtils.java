package com.gt.magicbox.order;

import java.util.Calendar;

/**
 * Day comparisons on millisecond timestamps, in the device's time zone.
 */
public class JudgeTimeUtils {

    /** Whether both timestamps fall on the same calendar day. */
    public static boolean isSameDate(long time1, long time2) {
        Calendar c1 = Calendar.getInstance();
        c1.setTimeInMillis(time1);
        Calendar c2 = Calendar.getInstance();
        c2.setTimeInMillis(time2);
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * The start (00:00) of the day limitDay days before currentTime's day: 0 gives the start of
     * today, 6 the start of the day six days back (the last seven days).
     */
    public static long getTimeFromCurrentToLimit(long currentTime, int limitDay) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(currentTime);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.DAY_OF_MONTH, -limitDay);
        return c.getTimeInMillis();
    }
}
