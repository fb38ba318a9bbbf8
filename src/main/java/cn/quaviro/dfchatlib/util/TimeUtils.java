/*
 * Formats epoch-millisecond times as strings in the device's default locale and time zone, and
 * turns elapsed spans into readable text. Each method builds its own SimpleDateFormat, so no
 * formatter instance is shared between calls or threads. descriptiveData and secondToTime assemble
 * their pieces through StringUtils. getWaitedTime takes its unit words from the string resources
 * of the Context passed in.
 */
package cn.quaviro.dfchatlib.util;

import android.content.Context;

import cn.quaviro.dfchatlib.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class TimeUtils {
    /**
     * Formats the wall clock at the moment of the call, in the same pattern that utc2Local uses.
     */
    public static String getCurrentTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        long time = System.currentTimeMillis();
        Date date = new Date(time);
        return sdf.format(date);
    }

    /**
     * Reads the fields in the default time zone and returns epoch millis. m is zero-based as in
     * Calendar, the fifth argument fills the minute field, and seconds and milliseconds are zero.
     * The outer Calendar only reads the same instant back.
     */
    public static long local2UTC(int y,int m,int d,int h,int s) {
        Calendar cal = Calendar.getInstance();
        Date date = new GregorianCalendar(y,m,d,h,s).getTime();
        cal.setTime(date);
        return cal.getTimeInMillis();
    }


    public static String utc2Local(String utc) {
        // Long.parseLong throws NumberFormatException on a null or non-numeric string, so callers
        // must pass decimal milliseconds.
        long _utc = Long.parseLong(utc);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        return sdf.format(new Date(_utc));
    }

    public static String utc2Local(long utc) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        return sdf.format(new Date(utc));
    }

    /**
     * Gives the same instant as utc2Local, with slashes instead of dashes in the date part.
     */
    public static String utc2LocalFormat2(long utc) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault());
        return sdf.format(new Date(utc));
    }

    public static String utc2LocalFormat2(String utc) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault());
        return sdf.format(new Date(Long.parseLong(utc)));
    }


    /**
     * Relative day words are chosen only within the current year. For example, an input from
     * yesterday with isNeedHour false gives the yesterday word joined to "HH:mm". An input three
     * days ago gives "yyyy/MM/dd".
     */
    public static String descriptiveData(long time, boolean isNeedHour) {
        Calendar nowTime = Calendar.getInstance();
        Calendar inputTime = Calendar.getInstance();
        inputTime.setTimeInMillis(time);

        String dayWord=null;
        String dateTime = "HH:mm";
        if((nowTime.get(Calendar.YEAR)) == (inputTime.get(Calendar.YEAR))) {
            // Only the day-of-year numbers are compared. An input from the last day of the
            // previous year, seen the next day, takes the else branch and gets a full timestamp,
            // not the yesterday word.
            int days = (nowTime.get(Calendar.DAY_OF_YEAR)) - (inputTime.get(Calendar.DAY_OF_YEAR));
            switch (days){
                case -1:
                    dayWord = "明天";
                    break;
                case 0:
                    dayWord = "";
                    break;
                case 1:
                    dayWord = "昨天";
                    break;
                // Any gap of two or more days, in the past or the future, leaves dayWord null, so
                // the date pattern itself must carry the day.
                default:
                    dayWord = null;
                    if(isNeedHour) {
                        dateTime = "yyyy年MM月dd日 HH:mm";
                    }else{
                        dateTime = "yyyy/MM/dd";
                    }
            }
        }else{
            dateTime = "yyyy-MM-dd HH:mm:ss";
        }

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dateTime, Locale.getDefault());
        String timeStr = simpleDateFormat.format(inputTime.getTime());
        // Today's empty dayWord still goes through the join, which leaves plain "HH:mm".
        if(dayWord!=null){
            timeStr = StringUtils.getJoinString(dayWord,timeStr);
        }
        return timeStr;
    }
    /**
     * Splits the elapsed time into whole days, then the leftover hours, then the leftover minutes,
     * and drops seconds. For example, 90,061,000 ms gives day 1, hour 25-24=1, and min
     * 1501-1440-60=1. Zero units are skipped, so a wait under one minute, or a future msTime,
     * yields only the waited prefix.
     */
    public static String getWaitedTime(Context mContext,long msTime){
        StringBuilder timeStr = new StringBuilder();
        long wMillis = System.currentTimeMillis() - msTime;
        long day = wMillis / (24 * 60 * 60 * 1000);
        long hour = (wMillis / (60 * 60 * 1000) - day * 24);
        long min = ((wMillis / (60 * 1000)) - day * 24 * 60 - hour * 60);

        timeStr.append(mContext.getString(R.string.waited));
        if(day>0){
            timeStr.append(day);
            timeStr.append(mContext.getString(R.string.day));
        }
        if(hour>0){
            timeStr.append(hour);
            timeStr.append(mContext.getString(R.string.hour));
        }
        if(min>0){
            timeStr.append(min);
            timeStr.append(mContext.getString(R.string.minute));
        }
        return timeStr.toString();
    }

    /**
     * The output holds only digits and underscores, with no spaces or colons.
     */
    public static String ossUploadFormat() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy_MMdd_HHmmss", Locale.getDefault());
        long time = System.currentTimeMillis();
        Date date = new Date(time);
        return sdf.format(date);
    }

    /**
     * Breaks the count down with successive remainders. For example, 90061 s gives 1 day, 1 hour,
     * 1 minute and 1 second, which becomes days, a space, then hours:minutes:seconds, each piece
     * through StringUtils.dataLong.
     */
    public static String secondToTime(long second) {
        long days = second / 86400;            //转换天数
        second = second % 86400;            //剩余秒数
        long hours = second / 3600;            //转换小时数
        second = second % 3600;                //剩余秒数
        long minutes = second / 60;            //转换分钟
        second = second % 60;                //剩余秒数

        if(0 < days){
            // When there are days but zero hours, the hours field is left out: 86461 s joins only
            // days, minutes and seconds.
            if(hours>0){
                return StringUtils.getJoinString(StringUtils.dataLong(days)," ",StringUtils.dataLong(hours),":",StringUtils.dataLong(minutes),":",StringUtils.dataLong(second));
            }else {
                return StringUtils.getJoinString(StringUtils.dataLong(days)," ",StringUtils.dataLong(minutes),":",StringUtils.dataLong(second));
            }
        } else if (hours > 0) {
            return StringUtils.getJoinString(StringUtils.dataLong(hours),":",StringUtils.dataLong(minutes),":",StringUtils.dataLong(second));
        } else {
            return StringUtils.getJoinString(StringUtils.dataLong(minutes),":",StringUtils.dataLong(second));
        }
    }
}
