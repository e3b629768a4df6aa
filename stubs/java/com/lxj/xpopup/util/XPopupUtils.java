// Stand-in for the XPopup library (com.lxj.xpopup), which is not served here.
// Written from the app's calls: getWindowHeight / getWindowWidth, used to size popups.
package com.lxj.xpopup.util;

import android.content.Context;

public class XPopupUtils {

    private XPopupUtils() {
    }

    /** Screen height in pixels, from the DisplayMetrics. */
    public static int getWindowHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** Screen width in pixels, from the DisplayMetrics. */
    public static int getWindowWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
