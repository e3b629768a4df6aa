/*
 * Stand-in for UGCKit's ScreenUtils (UGCKit is a demo source module of Tencent's SDK, not
 * published): the screen width from the display metrics.
 */
package com.tencent.qcloud.ugckit.utils;

import android.content.Context;

public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
