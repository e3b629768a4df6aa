// Stand-in for UGCKit's DateTimeUtil (Tencent UGC short-video kit, not served): the time formatting the app calls.
package com.tencent.qcloud.ugckit.utils;

import java.util.Locale;

public class DateTimeUtil {

    /** seconds as "mm:ss" */
    public static String formattedTime(long seconds) {
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
