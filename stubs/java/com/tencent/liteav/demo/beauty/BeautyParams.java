/*
 * Stand-in for the LiteAV beauty panel module's BeautyParams (not published): the beauty and filter
 * values last chosen on the panel.
 */
package com.tencent.liteav.demo.beauty;

import android.graphics.Bitmap;

public class BeautyParams {
    public int mBeautyStyle;
    public int mBeautyLevel;
    public int mWhiteLevel;
    public Bitmap mFilterBmp;
    public int mFilterIndex;
    public float mFilterMixLevel;
}
