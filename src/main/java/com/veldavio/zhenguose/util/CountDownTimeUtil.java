/*
 * Countdown helpers: one gives the milliseconds from now until a formatted end time, the other
 * formats such a span as hours, minutes and seconds.
 */
package com.veldavio.zhenguose.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 倒计时工具
 */
public class CountDownTimeUtil {

    /**
     * 距结束时间(yyyy-MM-dd HH:mm:ss)的毫秒数，已过期时不大于0；时间格式不对时为0
     */
    public static long getTimeSpan(String endTime) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(endTime).getTime() - System.currentTimeMillis();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    /**
     * 毫秒数转为"HH:mm:ss"，小时可超过24
     */
    public static String getCountTimeByLong(long millis) {
        long seconds = Math.max(0, millis / 1000);
        // For example, 3,725,000 ms is 3725 s and gives "01:02:05"; negative spans clamp to
        // "00:00:00".
        return String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
