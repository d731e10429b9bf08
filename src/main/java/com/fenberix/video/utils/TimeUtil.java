/*
 * Formats epoch-millisecond times and counts of seconds into display strings: fixed date patterns,
 * ages relative to the current clock, and durations. The four formatters are static fields shared
 * by every call.
 */
package com.fenberix.video.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/***
 * 系统时间工具类
 */
public class TimeUtil {
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private static SimpleDateFormat df = new SimpleDateFormat("MM-dd HH:mm");
    private static SimpleDateFormat hsdf = new SimpleDateFormat("HH:mm");

    /**
     * 获取日期的字符串表示
     */
    public static String getDateStr(long time) {
        return dateFormat.format(new Date(time));
    }
    
    /**
     * 日期字符串表示
     */
    public static String getDateTimeStr(long time){
    	return sdf.format(new Date(time));
    }

    /**
     * 刚刚、X分钟前、X小时前、X天前、日期
     */
    public static String getTimeStr(long time) {
        // Elapsed milliseconds; a future time gives a negative value, which falls into the first
        // branch ("刚刚").
        long current = System.currentTimeMillis() - time;
        if (current < 60000) {
            return "刚刚";
        } else if (current < 3600000) {
            return current / 60000 + "分钟前";
        } else if (current < 3600000 * 24) {
            // Division truncates, so 5,400,000 ms (90 minutes) shows 1小时前.
            return current / 3600000 + "小时前";
        } else if (current < 3600000 * 24 * 7) {
            return current / (3600000 * 24) + "天前";
        }
        // Anything seven days old or older is shown as a yyyy-MM-dd date.
        return dateFormat.format(new Date(time));
    }

    /**
     * 消息显示时间 24小时内只显示时分，否则显示月日时分
     */
    public static String getMsgTimeStr(long time) {
        // Anything under 24 hours old, including future times, shows only HH:mm.
        if (System.currentTimeMillis() - time < 24 * 3600 * 1000) {
            return hsdf.format(new Date(time));
        }
        return df.format(new Date(time));
    }

    /**
     * @return 获取时间格式
     */
    public static String getTimeValueStr(int value) {
        // Input is in seconds, e.g. 3725 gives second 5, min 62, hour 1 and day 0, so the hour
        // branch returns "1:02:05".
        int second = value % 60;
        int min = value / 60;
        int hour = value / (3600);
        int day = value / (3600 * 24);

        String sStr = second < 10 ? "0" + second : second + "";
        if (day > 0) {
            // Larger totals are reduced modulo so that each field shows only its remainder, e.g.
            // 90061 gives "1天 1:01:01"; hours are not zero-padded.
            int tHour = hour % 24;
            int tMin = min % 60;
            String stMine = tMin < 10 ? "0" + tMin : tMin + "";
            return day + "天 " + tHour + ":" + stMine + ":" + sStr;
        } else if (hour > 0) {
            int tMin = min % 60;
            String stMine = tMin < 10 ? "0" + tMin : tMin + "";
            return hour + ":" + stMine + ":" + sStr;
        } else {
            // Below an hour min is under 60, so 125 gives "02:05".
            String sMin = min < 10 ? "0" + min : min + "";
            return sMin + ":" + sStr;
        }
    }

    /**
     * 获取当前时间
     */
    public static String getUpdateTime() {
        long timeMillis = System.currentTimeMillis();
        // Formats the current time as MM-dd HH:mm, without a year.
        return df.format(new Date(timeMillis));
    }

    /**
     * 获取时长字符串
     */
    public static String getViceDurationString(int duration) {
        String viceDuration = "";
        // Over a minute the result is minutes and seconds, e.g. 75 gives 1'15".
        if (duration > 60) {
            int min = (duration / 60) % 60;
            int sec = duration % 60;
            viceDuration = min + "'" + sec + "\"";
        } else if (duration == 60) {
            viceDuration = "60\"";
        } else if (0 == duration / 3600) {
            if (0 == (duration / 60) % 60) {
                int sec = duration % 60;
                viceDuration = sec + "\"";
            }
        }
        return viceDuration;
    }
}
