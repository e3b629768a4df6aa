/*
 * Parses formatted time strings into millisecond timestamps and formats second counts as digit
 * strings without separators.
 */
package com.veldavio.zhenguose.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 时间工具
 */
public class DateUtil {

    /**
     * 按pattern解析为毫秒时间戳；解析失败为0
     */
    public static long formatTime(String date, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(date).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    /**
     * 秒数转为"HHmmss"(不足补0，小时可超过两位)
     */
    public static String formatTime(int seconds) {
        seconds = Math.max(0, seconds);
        // For example, 3725 s gives "010205", and 360000 s gives "1000000" because the hour field
        // grows past two digits.
        return String.format(Locale.CHINA, "%02d%02d%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    /**
     * 距time的剩余时间：不足一小时为"mmss"，否则为"HHmmss"
     */
    public static String getCountTime(String time, String pattern) {
        // An unparseable time makes formatTime return 0, so the difference is negative and clamps
        // to 0, giving "0000"; 125 s left gives "0205".
        int seconds = (int) Math.max(0, (formatTime(time, pattern) - System.currentTimeMillis()) / 1000);
        if (seconds < 3600) {
            return String.format(Locale.CHINA, "%02d%02d", seconds / 60, seconds % 60);
        }
        return formatTime(seconds);
    }
}
