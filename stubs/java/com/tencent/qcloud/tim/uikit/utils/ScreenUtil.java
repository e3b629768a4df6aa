/*
 * Stand-in for TUIKit's ScreenUtil (TUIKit is a demo source module of Tencent IM, not published):
 * the screen width from the display metrics.
 */
package com.tencent.qcloud.tim.uikit.utils;

import android.content.Context;

public class ScreenUtil {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
