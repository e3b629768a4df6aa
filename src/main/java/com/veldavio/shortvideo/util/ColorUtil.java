/*
 * Blends two ARGB colors channel by channel: the single static method clamps the fraction to 0..1,
 * interpolates each channel linearly and rounds.
 */
package com.veldavio.shortvideo.util;

import android.graphics.Color;

public class ColorUtil {
    /**
     * @param start    开始颜色
     * @param end      结束颜色
     * @param fraction 百分比
     * @return 返回的中间色
     */
    public static int computeGradientColor(int start, int end, float fraction) {
        if (fraction < 0) {
            fraction = 0;
        }
        if (fraction > 1) {
            fraction = 1;
        }
        int startA = Color.alpha(start);
        int endA = Color.alpha(end);
        int startR = Color.red(start);
        int endR = Color.red(end);
        int startG = Color.green(start);
        int endG = Color.green(end);
        int startB = Color.blue(start);
        int endB = Color.blue(end);
        // Example: opaque black to opaque white at 0.5 gives red 0 + 0.5 × 255 = 127.5, rounded to
        // 128. Every color channel becomes 128 and alpha stays 255.
        int currentA = Math.round(startA + fraction * (endA - startA));
        int currentR = Math.round(startR + fraction * (endR - startR));
        int currentG = Math.round(startG + fraction * (endG - startG));
        int currentB = Math.round(startB + fraction * (endB - startB));
        return Color.argb(currentA, currentR, currentG, currentB);
    }
}
