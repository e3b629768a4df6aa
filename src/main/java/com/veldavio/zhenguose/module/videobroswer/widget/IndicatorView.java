/*
 * Draws a centered row of dots, one per page, with the current dot orange and the others
 * translucent gray. Each setter calls invalidate so the next draw uses the new value.
 */
package com.veldavio.zhenguose.module.videobroswer.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 翻页指示点：一页一个点，当前页高亮
 */
public class IndicatorView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 3dp converted to pixels, e.g. 9px at density 3.
     */
    private final float radius = 3 * getResources().getDisplayMetrics().density;
    private int indicatorCount;
    private int currentIndicator;

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIndicatorCount(int count) {
        indicatorCount = count;
        invalidate();
    }

    public void setCurrentIndicator(int index) {
        currentIndicator = index;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float gap = radius * 4;
        // Dot centers are gap apart, so the row spans gap*(count-1); with width 300, radius 9 and
        // 3 dots, gap is 36 and startX is (300-72)/2 = 114.
        float startX = (getWidth() - gap * (indicatorCount - 1)) / 2f;
        for (int i = 0; i < indicatorCount; i++) {
            paint.setColor(i == currentIndicator ? Color.parseColor("#FF8E0E") : Color.parseColor("#66999999"));
            canvas.drawCircle(startX + gap * i, getHeight() / 2f, radius, paint);
        }
    }
}
