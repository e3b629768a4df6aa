// Stand-in for the Android-PickerView WheelView library (com.contrarywind), which is not served here. Written
// from the app's calls: a vertical picker that draws its adapter's items in rows, the selected one centred
// between two lines in a dark colour and its neighbours above and below in a fading grey. Dragging moves the
// rows, a fling keeps them going, and the wheel always comes to rest with a row centred; that row becomes the
// selection and the OnItemSelectedListener is told its index. A tap on a neighbour brings it to the centre.
// setCyclic makes the list wrap round, setItemsVisibleCount sets how many rows show, and
// setLineSpacingMultiplier sets a row's height as a multiple of the text's height.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

public class WheelView extends View {
    private static final int CENTER_TEXT_COLOR = 0xFF2A2A2A;
    private static final int OUTER_TEXT_COLOR = 0xFFA8A8A8;
    private static final int DIVIDER_COLOR = 0xFFD5D5D5;
    private static final int SETTLE_MAX_MILLIS = 300;

    private final TextPaint centerPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint outerPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Scroller scroller;
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;

    private WheelAdapter<?> adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private boolean cyclic = true;
    private int itemsVisibleCount = 5;
    private float lineSpacingMultiplier = 1.6f;

    /** The row at rest in the centre. */
    private int selectedIndex;
    /** How far the wheel has turned, in pixels: row i is centred when offset == i * rowHeight(). */
    private float offset;
    /** True while a fling or a settle runs on the scroller and should end in a selection. */
    private boolean moving;

    private VelocityTracker velocityTracker;
    private float downY;
    private float lastY;
    private boolean dragging;

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            if (!moving) {
                return;
            }
            if (scroller.computeScrollOffset()) {
                offset = scroller.getCurrY();
                clampOffset();
                invalidate();
            }
            if (scroller.isFinished()) {
                moving = false;
                onCameToRest();
            } else {
                postOnAnimation(this);
            }
        }
    };

    /**
     * This stub reads no layout attributes, so text size and colours are fixed, unlike the
     * library, which takes them from its styleable attributes.
     */
    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 17,
                getResources().getDisplayMetrics());
        centerPaint.setTextSize(textSize);
        centerPaint.setColor(CENTER_TEXT_COLOR);
        centerPaint.setTextAlign(Paint.Align.CENTER);
        outerPaint.setTextSize(textSize);
        outerPaint.setColor(OUTER_TEXT_COLOR);
        outerPaint.setTextAlign(Paint.Align.CENTER);
        dividerPaint.setColor(DIVIDER_COLOR);
        dividerPaint.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density));
        scroller = new Scroller(context, new DecelerateInterpolator());
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        setClickable(true);
    }

    // ------------------------------------------------------------------ calls made by the app

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        stopMoving();
        snapToSelection();
    }

    public void setItemsVisibleCount(int visibleCount) {
        this.itemsVisibleCount = Math.max(1, visibleCount);
        requestLayout();
        invalidate();
    }

    public void setLineSpacingMultiplier(float lineSpacingMultiplier) {
        this.lineSpacingMultiplier = Math.max(1f, lineSpacingMultiplier);
        stopMoving();
        snapToSelection();
        requestLayout();
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        stopMoving();
        snapToSelection();
        requestLayout();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    // ------------------------------------------------------------------ geometry

    private int itemCount() {
        return adapter == null ? 0 : Math.max(0, adapter.getItemsCount());
    }

    private String itemText(int index) {
        Object item = adapter.getItem(index);
        return item == null ? "" : item.toString();
    }

    /** Rows shown: the visible count made odd, so one row sits in the middle. */
    private int visibleRows() {
        return itemsVisibleCount % 2 == 0 ? itemsVisibleCount + 1 : itemsVisibleCount;
    }

    private int rowHeight() {
        Paint.FontMetrics fm = centerPaint.getFontMetrics();
        float textHeight = Math.max(fm.descent - fm.ascent, centerPaint.getTextSize());
        return Math.max(1, (int) Math.ceil(textHeight * lineSpacingMultiplier));
    }

    private int maxOffset() {
        return Math.max(0, itemCount() - 1) * rowHeight();
    }

    private void clampOffset() {
        if (!cyclic) {
            offset = Math.max(0, Math.min(offset, maxOffset()));
        }
    }

    /** The index whose row is nearest the centre at the current offset, wrapped or clamped into range. */
    private int indexAtCentre() {
        int count = itemCount();
        if (count == 0) {
            return 0;
        }
        int row = Math.round(offset / rowHeight());
        return cyclic ? Math.floorMod(row, count) : Math.max(0, Math.min(row, count - 1));
    }

    private void snapToSelection() {
        int count = itemCount();
        selectedIndex = count == 0 ? 0 : Math.max(0, Math.min(selectedIndex, count - 1));
        offset = selectedIndex * rowHeight();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = itemCount();
        float widest = 0;
        for (int i = 0; i < Math.min(count, 500); i++) {
            widest = Math.max(widest, centerPaint.measureText(itemText(i)));
        }
        int rowHeight = rowHeight();
        int wantedWidth = (int) Math.ceil(widest) + rowHeight + getPaddingLeft() + getPaddingRight();
        int wantedHeight = rowHeight * visibleRows() + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(
                resolveSize(Math.max(wantedWidth, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(wantedHeight, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    private float centreY() {
        return getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
    }

    // ------------------------------------------------------------------ drawing

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        int top = getPaddingTop();
        int bottom = getHeight() - getPaddingBottom();
        if (right <= left || bottom <= top) {
            return;
        }
        int rowHeight = rowHeight();
        float centreY = centreY();
        float bandTop = centreY - rowHeight / 2f;
        float bandBottom = centreY + rowHeight / 2f;
        canvas.drawLine(left, bandTop, right, bandTop, dividerPaint);
        canvas.drawLine(left, bandBottom, right, bandBottom, dividerPaint);

        int count = itemCount();
        if (count == 0) {
            return;
        }
        float textX = left + (right - left) / 2f;
        float textWidth = Math.max(0, right - left - rowHeight / 2f);
        Paint.FontMetrics fm = centerPaint.getFontMetrics();
        float baselineShift = -(fm.ascent + fm.descent) / 2f;
        int firstRow = (int) Math.floor(offset / rowHeight);
        float fraction = offset - firstRow * (float) rowHeight;
        int reach = visibleRows() / 2 + 1;
        float fadeDistance = (visibleRows() / 2f + 0.5f) * rowHeight;

        canvas.save();
        canvas.clipRect(left, top, right, bottom);
        for (int k = -reach; k <= reach + 1; k++) {
            int row = firstRow + k;
            int index;
            if (cyclic) {
                index = Math.floorMod(row, count);
            } else if (row < 0 || row >= count) {
                continue;
            } else {
                index = row;
            }
            float rowCentre = centreY + k * rowHeight - fraction;
            if (rowCentre + rowHeight / 2f < top || rowCentre - rowHeight / 2f > bottom) {
                continue;
            }
            String text = TextUtils.ellipsize(itemText(index), centerPaint, textWidth,
                    TextUtils.TruncateAt.END).toString();
            float baseline = rowCentre + baselineShift;

            // Neighbours in grey, fainter the further they are from the centre; the part of a row inside the
            // centre band is drawn again in the dark colour, so a row turns dark as it crosses the lines.
            float distance = Math.abs(rowCentre - centreY);
            int alpha = (int) (255 * Math.max(0.15f, 1f - distance / fadeDistance));
            outerPaint.setAlpha(alpha);
            canvas.save();
            canvas.clipRect(left, top, right, bandTop);
            canvas.drawText(text, textX, baseline, outerPaint);
            canvas.restore();
            canvas.save();
            canvas.clipRect(left, bandBottom, right, bottom);
            canvas.drawText(text, textX, baseline, outerPaint);
            canvas.restore();
            canvas.save();
            canvas.clipRect(left, bandTop, right, bandBottom);
            canvas.drawText(text, textX, baseline, centerPaint);
            canvas.restore();
        }
        canvas.restore();
    }

    // ------------------------------------------------------------------ touch and motion

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || itemCount() == 0) {
            return super.onTouchEvent(event);
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stopMoving();
                downY = y;
                lastY = y;
                dragging = false;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(y - downY) > touchSlop) {
                    dragging = true;
                    lastY = y;
                }
                if (dragging) {
                    offset -= y - lastY;
                    clampOffset();
                    lastY = y;
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    float velocityY = velocityTracker.getYVelocity();
                    if (Math.abs(velocityY) > minFlingVelocity) {
                        fling(-velocityY);
                    } else {
                        settleTo(Math.round(offset / rowHeight()));
                    }
                } else {
                    // A tap: the tapped row comes to the centre (a tap on the centre row just settles it).
                    int steps = Math.round((y - centreY()) / rowHeight());
                    settleTo(Math.round(offset / rowHeight()) + steps);
                    performClick();
                }
                endTouch();
                return true;
            case MotionEvent.ACTION_CANCEL:
                settleTo(Math.round(offset / rowHeight()));
                endTouch();
                return true;
            default:
                return true;
        }
    }

    private void endTouch() {
        dragging = false;
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(false);
        }
    }

    private void fling(float velocity) {
        int rowHeight = rowHeight();
        int start = Math.round(offset);
        int min = cyclic ? Integer.MIN_VALUE / 2 : 0;
        int max = cyclic ? Integer.MAX_VALUE / 2 : maxOffset();
        scroller.fling(0, start, 0, Math.round(velocity), 0, 0, min, max);
        // Land the fling on a row, so it ends with a row centred.
        int landing = Math.round(scroller.getFinalY() / (float) rowHeight) * rowHeight;
        if (!cyclic) {
            landing = Math.max(0, Math.min(landing, maxOffset()));
        }
        scroller.setFinalY(landing);
        startMoving();
    }

    /** Turns the wheel smoothly until {@code row} (not yet wrapped or clamped) is centred. */
    private void settleTo(int row) {
        if (!cyclic) {
            row = Math.max(0, Math.min(row, itemCount() - 1));
        }
        int target = row * rowHeight();
        int start = Math.round(offset);
        int distance = target - start;
        int duration = Math.min(SETTLE_MAX_MILLIS, 100 + Math.abs(distance) * 200 / rowHeight());
        scroller.startScroll(0, start, 0, distance, duration);
        startMoving();
    }

    private void startMoving() {
        moving = true;
        removeCallbacks(frame);
        postOnAnimation(frame);
    }

    private void stopMoving() {
        moving = false;
        removeCallbacks(frame);
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
        }
    }

    /** The wheel has stopped with a row centred: that row is the selection, and the listener hears of it. */
    private void onCameToRest() {
        int count = itemCount();
        if (count == 0) {
            return;
        }
        selectedIndex = indexAtCentre();
        offset = selectedIndex * rowHeight();
        invalidate();
        final int index = selectedIndex;
        final OnItemSelectedListener listener = onItemSelectedListener;
        if (listener != null) {
            post(() -> listener.onItemSelected(index));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (moving) {
            // Finish the motion at once so the selection still matches what was last shown.
            stopMoving();
            selectedIndex = indexAtCentre();
            offset = selectedIndex * rowHeight();
        }
        super.onDetachedFromWindow();
    }
}
