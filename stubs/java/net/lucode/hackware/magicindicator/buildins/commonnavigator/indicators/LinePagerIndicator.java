// Stand-in for the MagicIndicator library (net.lucode.hackware.magicindicator), which is not served here.
// Written from the app's calls: a (rounded) line drawn at the bottom of the tab strip under the selected
// title, sliding between titles as the pager scrolls. MODE_WRAP_CONTENT makes it as wide as the title's
// text, MODE_EXACTLY as wide as setLineWidth, centred under the title. Sizes are in pixels.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a filled, rounded bar at the bottom of the view whose edges and colour move from title
 * mPosition toward the next one by the clamped scroll offset. onPositionDataProvide must supply
 * the title positions first, since onDraw draws nothing while that list is empty. For example, at
 * offset 0.25, moving from content spanning 100–200 to content spanning 200–260 gives a bar from
 * 125 to 215.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_WRAP_CONTENT = 1;
    public static final int MODE_EXACTLY = 2;

    private int mMode = MODE_WRAP_CONTENT;
    private float mLineHeight;
    private float mLineWidth;
    private float mYOffset;
    private float mRoundRadius;
    private int[] mColors = {0xFF000000};

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mLineRect = new RectF();
    private final List<PositionData> mPositions = new ArrayList<>();
    private int mPosition;
    private float mPositionOffset;

    public LinePagerIndicator(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        mLineHeight = 3 * density;
        mLineWidth = 10 * density;
        mPaint.setStyle(Paint.Style.FILL);
    }

    public void setMode(int mode) {
        // The library also accepts MODE_MATCH_EDGE (0), which makes the line span the whole title;
        // this stub lacks that mode and throws on 0.
        if (mode != MODE_WRAP_CONTENT && mode != MODE_EXACTLY) {
            throw new IllegalArgumentException("mode " + mode + " not supported");
        }
        mMode = mode;
        invalidate();
    }

    public void setLineHeight(float lineHeight) {
        mLineHeight = lineHeight;
        invalidate();
    }

    public void setLineWidth(float lineWidth) {
        mLineWidth = lineWidth;
        invalidate();
    }

    public void setYOffset(float yOffset) {
        mYOffset = yOffset;
        invalidate();
    }

    public void setRoundRadius(float roundRadius) {
        mRoundRadius = roundRadius;
        invalidate();
    }

    /** One colour, or one per title in turn (the line blends between them as it moves). */
    public void setColors(int... colors) {
        if (colors != null && colors.length > 0) {
            mColors = colors.clone();
            invalidate();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mPosition = position;
        mPositionOffset = positionOffset < 0f ? 0f : (positionOffset > 1f ? 1f : positionOffset);
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        mPositions.clear();
        if (dataList != null) {
            mPositions.addAll(dataList);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = mPositions.size();
        if (count == 0) {
            return;
        }
        int current = Math.max(0, Math.min(mPosition, count - 1));
        int next = Math.max(0, Math.min(mPosition + 1, count - 1));
        PositionData from = mPositions.get(current);
        PositionData to = mPositions.get(next);
        float f = mPositionOffset;
        float left = lerp(lineLeft(from), lineLeft(to), f);
        float right = lerp(lineRight(from), lineRight(to), f);
        float bottom = getHeight() - mYOffset;
        mLineRect.set(left, bottom - mLineHeight, right, bottom);
        int fromColor = mColors[Math.abs(current) % mColors.length];
        int toColor = mColors[Math.abs(next) % mColors.length];
        mPaint.setColor(blend(fromColor, toColor, f));
        canvas.drawRoundRect(mLineRect, mRoundRadius, mRoundRadius, mPaint);
    }

    private float lineLeft(PositionData p) {
        return mMode == MODE_EXACTLY ? p.centerX() - mLineWidth / 2f : p.contentLeft;
    }

    private float lineRight(PositionData p) {
        return mMode == MODE_EXACTLY ? p.centerX() + mLineWidth / 2f : p.contentRight;
    }

    private static float lerp(float a, float b, float f) {
        return a + (b - a) * f;
    }

    private static int blend(int from, int to, float f) {
        if (from == to) {
            return from;
        }
        int a = Math.round((from >>> 24) + ((to >>> 24) - (from >>> 24)) * f);
        int r = Math.round(((from >> 16) & 0xFF) + (((to >> 16) & 0xFF) - ((from >> 16) & 0xFF)) * f);
        int g = Math.round(((from >> 8) & 0xFF) + (((to >> 8) & 0xFF) - ((from >> 8) & 0xFF)) * f);
        int b = Math.round((from & 0xFF) + ((to & 0xFF) - (from & 0xFF)) * f);
        return (a << 24) | (r << 16) | (g << 8) | b;
    }
}
