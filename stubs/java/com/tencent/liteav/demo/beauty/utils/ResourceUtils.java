/*
 * Stand-in for the LiteAV beauty panel module's ResourceUtils (not published): the application's
 * resources.
 */
package com.tencent.liteav.demo.beauty.utils;

import android.content.res.Resources;

import com.blankj.utilcode.util.Utils;

public class ResourceUtils {

    public static Resources getResources() {
        return Utils.getApp().getResources();
    }
}
