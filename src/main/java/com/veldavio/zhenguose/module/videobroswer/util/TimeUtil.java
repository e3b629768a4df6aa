/*
 * Turns a comment timestamp in epoch seconds into a short label in the device's default time zone.
 * formatCommentTime compares it with the current time using two Calendar instances. It picks a
 * bare year-month-day, a minute or hour count, "yesterday" with a clock time, a day count, or a
 * padded date. The two SimpleDateFormat fields are statics shared by every call.
 */
package com.veldavio.zhenguose.module.videobroswer.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * <p>时间转换工具类
 */
public class TimeUtil {
    private static final SimpleDateFormat HOUR_MINUTE_FORMAT = new SimpleDateFormat("HH:mm");
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * <p>格式化评论时间
     *
     * <p>若不是同一年，或评论月份晚于当前月份，则显示“yyyy-M-d”的形式
     * <p>否则：
     *   若是同一天，则显示“刚刚”、“x分钟前”、“x小时前”（时间晚于当前则显示“yyyy-M-d”）
     *   若相差1天，则显示“昨天 HH:mm”
     *   若相差不超过3天，则显示“x天前”
     *   其余显示“yyyy-MM-dd”
     * @param second 注意，该参数单位为秒
     * @return 相应的时间字符串
     */
    public static String formatCommentTime(long second){
        Calendar calendarNow = Calendar.getInstance();
        Calendar calendarAt = Calendar.getInstance();
        calendarAt.setTimeInMillis(second * 1000);
        int yearAt = calendarAt.get(Calendar.YEAR);
        int monthAt = calendarAt.get(Calendar.MONTH) + 1;//0-11
        int dayAt = calendarAt.get(Calendar.DAY_OF_MONTH);
        int yearNow = calendarNow.get(Calendar.YEAR);
        int monthNow = calendarNow.get(Calendar.MONTH) + 1;
        if(yearAt != yearNow){
            // 若不是同一年，则显示“yyyy-M-d”的形式
            return yearAt + "-" + monthAt + "-" + dayAt;
        } else if(monthNow < monthAt) {
            // 若评论月份晚于当前月份，则显示“yyyy-M-d”的形式
            return yearAt + "-" + monthAt + "-" + dayAt;
        } else {
            // 同一年
            int dayOfYearAt = calendarAt.get(Calendar.DAY_OF_YEAR);
            // This branch is reached when the year matches and the comment's month is not later
            // than the current month.
            int dayOfYearNow = calendarNow.get(Calendar.DAY_OF_YEAR);
            if(dayOfYearAt == dayOfYearNow) {
                // 同一天：
                // 则显示“刚刚”、“x分钟前”、“x小时前”
                int hourAt = calendarAt.get(Calendar.HOUR_OF_DAY);//0-23
                int hourNow = calendarNow.get(Calendar.HOUR_OF_DAY);
                // Within the same day, a later hour or minute means the time is ahead of now, and
                // the plain date is shown instead.
                if(hourNow < hourAt){
                    return yearAt + "-" + monthAt + "-" + dayAt;
                } else if(hourNow == hourAt){
                    int minuteAt = calendarAt.get(Calendar.MINUTE);
                    int minuteNow = calendarNow.get(Calendar.MINUTE);
                    if(minuteAt > minuteNow){
                        return yearAt + "-" + monthAt + "-" + dayAt;
                    } else if(minuteAt == minuteNow){
                        return "刚刚";
                    } else {
                        int minutesBetween = minuteNow - minuteAt;
                        return minutesBetween + "分钟前";
                    }
                } else {
                    // Only clock hours are compared, so 10:59 seen at 11:01 gives 11 - 10 = 1 and
                    // shows 1 hour ago rather than 2 minutes.
                    int hoursBetween = hourNow - hourAt;
                    return hoursBetween + "小时前";
                }
            } else {
                // 同一年，天不同：
                // 显示“昨天 HH:mm”、“x天前”、“yyyy-MM-dd”
                int gapDay = dayOfYearNow - dayOfYearAt;
                // The gap is measured in calendar days within the year. For example, day 100 now
                // against day 98 gives 2 and the label "2天前". Gaps above 3 fall through to the
                // yyyy-MM-dd format.
                if(gapDay == 1){
                    return "昨天 " + HOUR_MINUTE_FORMAT.format(calendarAt.getTime());
                } if(gapDay <= 3){
                    return gapDay + "天前";
                } else {
                    return DATE_FORMAT.format(calendarAt.getTime());
                }
            }
        }
    }
}
