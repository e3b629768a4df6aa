// Stand-in for com.warkiz.tickseekbar.TickSeekBar (not served): a horizontal seek bar drawn and dragged here,
// whole-number progress from min to max (XML tsb_min / tsb_max, default 0..100), reported while dragging.
package com.warkiz.tickseekbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.veldavio.zhenguose.R;

public class TickSeekBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float min;
    private final float max;
    private float progress;
    private OnSeekChangeListener listener;

    /**
     * Only tsb_min and tsb_max are read here; every other tsb attribute the library honours, such
     * as tick count, colours and sizes, is ignored.
     */
    public TickSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TickSeekBar);
        min = a.getFloat(R.styleable.TickSeekBar_tsb_min, 0);
        max = a.getFloat(R.styleable.TickSeekBar_tsb_max, 100);
        a.recycle();
        progress = min;
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        this.listener = listener;
    }

    public int getProgress() {
        return Math.round(progress);
    }

    public synchronized void setProgress(float progress) {
        this.progress = Math.max(min, Math.min(max, progress));
        report();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (24 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    /**
     * Unlike the library's bar, this draws no ticks, tick texts or indicator, and the track and
     * thumb colours are fixed rather than taken from attributes.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft() + getHeight() / 2f;
        float right = getWidth() - getPaddingRight() - getHeight() / 2f;
        float y = getHeight() / 2f;
        float x = left + (right - left) * (progress - min) / (max - min);
        paint.setStrokeWidth(getHeight() / 8f);
        paint.setColor(Color.parseColor("#66FFFFFF"));
        canvas.drawLine(left, y, right, y, paint);
        paint.setColor(Color.parseColor("#FF4A4A"));
        canvas.drawLine(left, y, x, y, paint);
        canvas.drawCircle(x, y, getHeight() / 3f, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) listener.onStartTrackingTouch(this);
                seekTo(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                seekTo(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                seekTo(event.getX());
                if (listener != null) listener.onStopTrackingTouch(this);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void seekTo(float touchX) {
        float left = getPaddingLeft() + getHeight() / 2f;
        float right = getWidth() - getPaddingRight() - getHeight() / 2f;
        float fraction = right > left ? (touchX - left) / (right - left) : 0;
        float seeked = Math.round(min + (max - min) * Math.max(0, Math.min(1, fraction)));
        if (seeked != progress) {
            progress = seeked;
            report();
            invalidate();
        }
    }

    private void report() {
        if (listener != null) {
            SeekParams params = new SeekParams();
            params.progress = getProgress();
            listener.onSeeking(params);
        }
    }
}
