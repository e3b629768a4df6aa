/*
 * CircleNavigator subclass that changes only how the indicator dot is drawn: drawIndicator fills a
 * circle with circleIndicatorColor.
 */
package com.veldavio.zhenguose.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import net.lucode.hackware.magicindicator.buildins.circlenavigator.CircleNavigator;

/**
 * 圆点指示器：未选中为空心圆点，选中的圆点为实心并可单独设色
 */
public class MyCircleNavigator extends CircleNavigator {

    /**
     * Stays 0, which is fully transparent, until setCircleIndicatorColor is called.
     */
    private int circleIndicatorColor;

    public MyCircleNavigator(Context context) {
        super(context);
    }

    public void setCircleIndicatorColor(int circleIndicatorColor) {
        this.circleIndicatorColor = circleIndicatorColor;
        // invalidate so the new color shows without waiting for another redraw.
        invalidate();
    }

    @Override
    protected void drawIndicator(Canvas canvas, Paint paint, float centerX, float centerY, float radius) {
        // The Paint comes from the caller, so its style and color are set on every call.
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(circleIndicatorColor);
        canvas.drawCircle(centerX, centerY, radius, paint);
    }
}
