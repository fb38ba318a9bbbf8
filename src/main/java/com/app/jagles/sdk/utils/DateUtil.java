package com.app.jagles.sdk.utils;

/** Splits a duration in seconds into hours, minutes and seconds. */
public class DateUtil {

    public static int parseHour(int seconds) {
        return seconds / 3600;
    }

    public static int parseMinute(int seconds) {
        return seconds % 3600 / 60;
    }

    public static int parseSecond(int seconds) {
        return seconds % 60;
    }
}
