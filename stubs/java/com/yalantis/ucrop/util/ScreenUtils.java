/*
 * Stand-in for uCrop's ScreenUtils (PictureSelector bundles uCrop without it; not served alone
 * here): screen size and dp conversion from the display metrics.
 */
package com.yalantis.ucrop.util;

import android.content.Context;

public class ScreenUtils {

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
