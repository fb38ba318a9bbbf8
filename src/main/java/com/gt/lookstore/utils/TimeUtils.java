package com.gt.lookstore.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {

    public static Date getNowDate() {
        return new Date();
    }

    public static String date2String(Date date, SimpleDateFormat format) {
        return format.format(date);
    }
}
