// Stand-in for the MagicIndicator library (net.lucode.hackware.magicindicator), which is not served here.
// Written from the app's calls: a centred row of dots, one per page, with a filled dot that slides along
// as the pager scrolls; tapping a dot reports its index. The app's widget.MyCircleNavigator subclasses it
// to give the current dot its own colour: drawCircle/drawIndicator are the hooks for that (a subclass
// sets the paint as it likes there and calls invalidate() when its colours change).
package net.lucode.hackware.magicindicator.buildins.circlenavigator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;

public class CircleNavigator extends View implements IPagerNavigator {
    private int mRadius;
    private int mStrokeWidth;
    private int mCircleSpacing;
    private int mCircleColor = 0xFF999999;
    private int mCircleCount;
    private OnCircleClickListener mCircleClickListener;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mPosition;
    private float mPositionOffset;
    private int mScrollState = ViewPager.SCROLL_STATE_IDLE;

    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;

    public CircleNavigator(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        mRadius = Math.round(3 * density);
        mStrokeWidth = Math.max(1, Math.round(density));
        mCircleSpacing = Math.round(8 * density);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setCircleColor(int circleColor) {
        mCircleColor = circleColor;
        invalidate();
    }

    /**
     * The library only stores the count until notifyDataSetChanged; this stub lays the dots out
     * again at once.
     */
    public void setCircleCount(int count) {
        mCircleCount = Math.max(0, count);
        if (mPosition >= mCircleCount) {
            mPosition = Math.max(0, mCircleCount - 1);
            mPositionOffset = 0f;
        }
        requestLayout();
        invalidate();
    }

    /** Space between two dots' edges, in pixels. */
    public void setCircleSpacing(int circleSpacing) {
        mCircleSpacing = circleSpacing;
        requestLayout();
        invalidate();
    }

    public void setCircleClickListener(OnCircleClickListener circleClickListener) {
        mCircleClickListener = circleClickListener;
    }

    /**
     * Draws the dot of a page that is not the current one. By default an outline in the circle colour.
     */
    protected void drawCircle(Canvas canvas, Paint paint, int index, float centerX, float centerY, float radius) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(mStrokeWidth);
        paint.setColor(mCircleColor);
        canvas.drawCircle(centerX, centerY, radius, paint);
    }

    /**
     * Draws the current page's dot, which moves between two dots while the pager scrolls. By default a
     * filled dot in the circle colour.
     */
    protected void drawIndicator(Canvas canvas, Paint paint, float centerX, float centerY, float radius) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(mCircleColor);
        canvas.drawCircle(centerX, centerY, radius, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int rowWidth = mCircleCount == 0 ? 0
                : mCircleCount * 2 * mRadius + (mCircleCount - 1) * mCircleSpacing + 2 * mStrokeWidth;
        int width = rowWidth + getPaddingLeft() + getPaddingRight();
        int height = 2 * mRadius + 2 * mStrokeWidth + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    private float circleCenterX(int index) {
        float rowWidth = mCircleCount * 2f * mRadius + (mCircleCount - 1) * (float) mCircleSpacing;
        int innerLeft = getPaddingLeft();
        int innerWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float start = innerLeft + (innerWidth - rowWidth) / 2f;
        return start + mRadius + index * (2f * mRadius + mCircleSpacing);
    }

    private float centerY() {
        return getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mCircleCount == 0) {
            return;
        }
        float cy = centerY();
        for (int i = 0; i < mCircleCount; i++) {
            drawCircle(canvas, mPaint, i, circleCenterX(i), cy, mRadius);
        }
        int current = Math.max(0, Math.min(mPosition, mCircleCount - 1));
        int next = Math.max(0, Math.min(mPosition + 1, mCircleCount - 1));
        float from = circleCenterX(current);
        float to = circleCenterX(next);
        drawIndicator(canvas, mPaint, from + (to - from) * mPositionOffset, cy, mRadius);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mCircleClickListener == null || mCircleCount == 0) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (Math.abs(event.getX() - mDownX) <= mTouchSlop && Math.abs(event.getY() - mDownY) <= mTouchSlop) {
                    int nearest = 0;
                    float best = Float.MAX_VALUE;
                    for (int i = 0; i < mCircleCount; i++) {
                        float d = Math.abs(circleCenterX(i) - event.getX());
                        if (d < best) {
                            best = d;
                            nearest = i;
                        }
                    }
                    mCircleClickListener.onClick(nearest);
                }
                return true;
            default:
                return true;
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
        if (mScrollState == ViewPager.SCROLL_STATE_IDLE) {
            // No scroll is under way that would carry the dot there.
            mPosition = position;
            mPositionOffset = 0f;
            invalidate();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        mScrollState = state;
    }

    @Override
    public void onAttachToMagicIndicator() {
        requestLayout();
        invalidate();
    }

    @Override
    public void onDetachFromMagicIndicator() {
    }

    public interface OnCircleClickListener {
        void onClick(int index);
    }
}
