// Stand-in for the ConsecutiveScroller library (com.donkingliang.consecutivescroller), which is not served
// here. Written from the app's calls: a vertical layout that stacks its children and scrolls them as one
// continuous list. Children that scroll themselves (a RecyclerView, a ScrollView or NestedScrollView, a
// WebView, a nested ConsecutiveScrollerLayout, or an IConsecutiveScroller child) are kept at most one
// screen tall; when such a child reaches the top edge it scrolls its own content before the layout moves
// on, and on the way back it scrolls back first. Other children take their full height. Drags and flings
// on any child are taken over by the layout once they are vertical. getOwnScrollY/scrollTo work on the
// whole offset: the layout's own scroll plus what its scrolling children have scrolled.
package com.donkingliang.consecutivescroller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;
import android.widget.OverScroller;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.core.view.ScrollingView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class ConsecutiveScrollerLayout extends ViewGroup {
    private static final int INVALID_POINTER = -1;

    private boolean mReady;
    private OverScroller mScroller;
    private VelocityTracker mVelocityTracker;
    private int mTouchSlop;
    private int mMinimumVelocity;
    private int mMaximumVelocity;
    private boolean mDragging;
    private int mActivePointerId = INVALID_POINTER;
    private float mDownX;
    private float mDownY;
    private float mLastY;
    private int mLastFlingY;

    /** Bottom of the laid-out content, bottom padding included. */
    private int mContentBottom;
    private boolean mHasPendingScroll;
    private int mPendingScrollY;
    private View mPendingChild;

    private int mRecyclerConsumed;
    private final RecyclerView.OnScrollListener mRecyclerCounter = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            mRecyclerConsumed += dy;
        }
    };

    /** The layouts inflate it (the app never constructs it in code). */
    public ConsecutiveScrollerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mMinimumVelocity = configuration.getScaledMinimumFlingVelocity();
        mMaximumVelocity = configuration.getScaledMaximumFlingVelocity();
        setVerticalScrollBarEnabled(false);
        mReady = true;
    }

    // ------------------------------------------------------------------ public calls

    /** The whole scrolled offset: the layout's own scroll plus its scrolling children's. */
    public int getOwnScrollY() {
        int offset = getScrollY();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (child instanceof IConsecutiveScroller) {
                List<View> views = ((IConsecutiveScroller) child).getScrolledViews();
                if (views != null) {
                    for (View v : views) {
                        if (v != null && v != this) {
                            offset += offsetOf(v);
                        }
                    }
                }
            } else if (isScrollingType(child)) {
                offset += offsetOf(child);
            }
        }
        return offset;
    }

    /** Brings the child to the top edge; scrolling children from it on start again at their top. */
    public void scrollToChild(View child) {
        if (child == null || child.getParent() != this) {
            return;
        }
        stopFling();
        if (!isLaidOut() || isLayoutRequested()) {
            mPendingChild = child;
            mHasPendingScroll = false;
            return;
        }
        applyScrollToChild(child);
    }

    /** Scrolls so the whole offset (see getOwnScrollY) is y; x is ignored. */
    @Override
    public void scrollTo(int x, int y) {
        if (!mReady) {
            super.scrollTo(x, y);
            return;
        }
        stopFling();
        if (!isLaidOut() || isLayoutRequested()) {
            mPendingScrollY = y;
            mHasPendingScroll = true;
            mPendingChild = null;
            return;
        }
        scrollContentBy(y - getOwnScrollY());
    }

    /** Scrolls the whole content by y; x is ignored. */
    @Override
    public void scrollBy(int x, int y) {
        if (!mReady) {
            super.scrollBy(x, y);
            return;
        }
        scrollContentBy(y);
    }

    @Override
    public boolean canScrollVertically(int direction) {
        int scrollY = getScrollY();
        if (direction > 0 ? scrollY < maxOwnScroll() : scrollY > 0) {
            return true;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            View scroller = scrollerOf(child);
            if (scroller == null) {
                continue;
            }
            int align = alignY(child);
            boolean reachable = direction > 0 ? align >= scrollY : align <= scrollY;
            if (reachable && scroller.canScrollVertically(direction)) {
                return true;
            }
        }
        return false;
    }

    // ------------------------------------------------------------------ measure and layout

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        boolean unbounded = heightMode == MeasureSpec.UNSPECIFIED;
        int horizontalPadding = getPaddingLeft() + getPaddingRight();
        int viewport = Math.max(0, heightSize - getPaddingTop() - getPaddingBottom());

        int contentHeight = 0;
        int maxWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int childWidthSpec = getChildMeasureSpec(widthMeasureSpec,
                    horizontalPadding + lp.leftMargin + lp.rightMargin, lp.width);
            int childHeightSpec;
            if (lp.height >= 0) {
                childHeightSpec = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
            } else if (!unbounded && isScrollingType(child)) {
                // A scrolling child is at most one screen tall and scrolls the rest itself.
                int available = Math.max(0, viewport - lp.topMargin - lp.bottomMargin);
                childHeightSpec = MeasureSpec.makeMeasureSpec(available,
                        lp.height == LayoutParams.MATCH_PARENT ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
            } else {
                // Anything else shows all of itself; the layout scrolls over it.
                childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            }
            child.measure(childWidthSpec, childHeightSpec);
            contentHeight += child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            maxWidth = Math.max(maxWidth, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
        }
        int width = resolveSize(Math.max(maxWidth + horizontalPadding, getSuggestedMinimumWidth()), widthMeasureSpec);
        int wanted = Math.max(contentHeight + getPaddingTop() + getPaddingBottom(), getSuggestedMinimumHeight());
        int height = unbounded ? wanted : resolveSize(wanted, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Children are stacked in order and always scroll away with the content; the library can
        // pin a child marked sticky to the top edge, which this stub never does.
        int y = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            y += lp.topMargin;
            int left = getPaddingLeft() + lp.leftMargin;
            child.layout(left, y, left + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            y += child.getMeasuredHeight() + lp.bottomMargin;
        }
        mContentBottom = y + getPaddingBottom();

        int clamped = Math.max(0, Math.min(getScrollY(), maxOwnScroll()));
        if (clamped != getScrollY()) {
            super.scrollTo(0, clamped);
        }
        if (mPendingChild != null) {
            View child = mPendingChild;
            mPendingChild = null;
            if (child.getParent() == this) {
                applyScrollToChild(child);
            }
        } else if (mHasPendingScroll) {
            mHasPendingScroll = false;
            scrollContentBy(mPendingScrollY - getOwnScrollY());
        }
    }

    private int maxOwnScroll() {
        return Math.max(0, mContentBottom - getHeight());
    }

    /** The layout's own scroll at which the child (with its top margin) stands at the top edge. */
    private int alignY(View child) {
        LayoutParams lp = (LayoutParams) child.getLayoutParams();
        return child.getTop() - lp.topMargin - getPaddingTop();
    }

    private void applyScrollToChild(View child) {
        int index = indexOfChild(child);
        for (int i = index; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (c.getVisibility() == GONE) {
                continue;
            }
            if (c instanceof IConsecutiveScroller) {
                List<View> views = ((IConsecutiveScroller) c).getScrolledViews();
                if (views != null) {
                    for (View v : views) {
                        if (v != null && v != this) {
                            scrollToTop(v);
                        }
                    }
                }
            } else if (isScrollingType(c)) {
                scrollToTop(c);
            }
        }
        int target = Math.max(0, Math.min(alignY(child), maxOwnScroll()));
        super.scrollTo(0, target);
    }

    // ------------------------------------------------------------------ scrolling

    private static boolean isScrollingType(View child) {
        return child instanceof IConsecutiveScroller
                || child instanceof ScrollingView
                || child instanceof ScrollView
                || child instanceof WebView
                || child instanceof ConsecutiveScrollerLayout;
    }

    /** The view that scrolls for this child, or null when the child does not scroll itself. */
    private View scrollerOf(View child) {
        if (child.getVisibility() == GONE || !isScrollingType(child)) {
            return null;
        }
        if (child instanceof IConsecutiveScroller) {
            View v = ((IConsecutiveScroller) child).getCurrentScrollerView();
            return v == null || v == this ? child : v;
        }
        return child;
    }

    private static int offsetOf(View v) {
        if (v instanceof ConsecutiveScrollerLayout) {
            return ((ConsecutiveScrollerLayout) v).getOwnScrollY();
        }
        if (v instanceof ScrollingView) {
            return ((ScrollingView) v).computeVerticalScrollOffset();
        }
        return v.getScrollY();
    }

    private static void scrollToTop(View v) {
        if (v instanceof RecyclerView) {
            RecyclerView rv = (RecyclerView) v;
            rv.stopScroll();
            rv.scrollToPosition(0);
        } else {
            v.scrollTo(0, 0);
        }
    }

    /** Scrolls a scrolling child's own content; returns how far it went. */
    private int scrollChildBy(View v, int dy) {
        if (v instanceof ConsecutiveScrollerLayout) {
            return ((ConsecutiveScrollerLayout) v).scrollContentBy(dy);
        }
        if (v instanceof RecyclerView) {
            RecyclerView rv = (RecyclerView) v;
            mRecyclerConsumed = 0;
            rv.addOnScrollListener(mRecyclerCounter);
            try {
                rv.scrollBy(0, dy);
            } finally {
                rv.removeOnScrollListener(mRecyclerCounter);
            }
            return mRecyclerConsumed;
        }
        int before = offsetOf(v);
        v.scrollBy(0, dy);
        return offsetOf(v) - before;
    }

    /**
     * Scrolls the content by dy (down > 0): a scrolling child that stands at the top edge scrolls itself
     * while it can, otherwise the layout moves, stopping where the next such child reaches the top edge.
     * Returns the distance actually scrolled.
     */
    private int scrollContentBy(int dy) {
        int remaining = dy;
        int rounds = 0;
        while (remaining != 0 && rounds++ < 4 * getChildCount() + 8) {
            int direction = remaining > 0 ? 1 : -1;
            int scrollY = getScrollY();

            View aligned = null;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                View scroller = scrollerOf(child);
                if (scroller != null && alignY(child) == scrollY && scroller.canScrollVertically(direction)) {
                    aligned = scroller;
                    break;
                }
            }
            if (aligned != null) {
                int consumed = scrollChildBy(aligned, remaining);
                if (consumed != 0 && Integer.signum(consumed) == direction) {
                    remaining -= Math.abs(consumed) > Math.abs(remaining) ? remaining : consumed;
                    continue;
                }
            }

            int limit;
            if (direction > 0) {
                limit = maxOwnScroll();
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    View scroller = scrollerOf(child);
                    int align = alignY(child);
                    if (scroller != null && align > scrollY && align < limit && scroller.canScrollVertically(1)) {
                        limit = align;
                    }
                }
                int step = Math.min(remaining, limit - scrollY);
                if (step <= 0) {
                    break;
                }
                super.scrollTo(0, scrollY + step);
                remaining -= step;
            } else {
                limit = 0;
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    View scroller = scrollerOf(child);
                    int align = alignY(child);
                    if (scroller != null && align < scrollY && align > limit && scroller.canScrollVertically(-1)) {
                        limit = align;
                    }
                }
                int step = Math.max(remaining, limit - scrollY);
                if (step >= 0) {
                    break;
                }
                super.scrollTo(0, scrollY + step);
                remaining -= step;
            }
        }
        return dy - remaining;
    }

    private void stopFling() {
        if (mScroller != null && !mScroller.isFinished()) {
            mScroller.abortAnimation();
        }
        removeCallbacks(mFlingStep);
    }

    /** Runs a fling frame by frame (on the animation clock, not tied to drawing). */
    private final Runnable mFlingStep = new Runnable() {
        @Override
        public void run() {
            if (!mScroller.computeScrollOffset()) {
                return;
            }
            int y = mScroller.getCurrY();
            int delta = y - mLastFlingY;
            mLastFlingY = y;
            if (delta != 0 && scrollContentBy(delta) != delta) {
                // Reached an end.
                mScroller.abortAnimation();
                return;
            }
            if (!mScroller.isFinished()) {
                postOnAnimation(this);
            }
        }
    };

    private void fling(int velocityY) {
        removeCallbacks(mFlingStep);
        mLastFlingY = 0;
        mScroller.fling(0, 0, 0, velocityY, 0, 0, Integer.MIN_VALUE / 2, Integer.MAX_VALUE / 2);
        postOnAnimation(mFlingStep);
    }

    // ------------------------------------------------------------------ touch

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stopFling();
                mActivePointerId = ev.getPointerId(0);
                mDownX = ev.getX();
                mDownY = mLastY = ev.getY();
                mDragging = false;
                resetVelocity();
                mVelocityTracker.addMovement(ev);
                break;
            case MotionEvent.ACTION_MOVE: {
                int index = ev.findPointerIndex(mActivePointerId);
                if (index < 0) {
                    break;
                }
                float x = ev.getX(index);
                float y = ev.getY(index);
                if (mVelocityTracker != null) {
                    mVelocityTracker.addMovement(ev);
                }
                if (!mDragging) {
                    float dy = y - mDownY;
                    if (Math.abs(dy) > mTouchSlop && Math.abs(dy) > Math.abs(x - mDownX)
                            && canScrollVertically(dy < 0 ? 1 : -1)) {
                        startDrag(y);
                    }
                }
                break;
            }
            case MotionEvent.ACTION_POINTER_UP:
                onSecondaryPointerUp(ev);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                endDrag();
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stopFling();
                mActivePointerId = ev.getPointerId(0);
                mDownX = ev.getX();
                mDownY = mLastY = ev.getY();
                mDragging = false;
                return true;
            case MotionEvent.ACTION_POINTER_DOWN: {
                int index = ev.getActionIndex();
                mActivePointerId = ev.getPointerId(index);
                mLastY = ev.getY(index);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                int index = ev.findPointerIndex(mActivePointerId);
                if (index < 0) {
                    break;
                }
                float y = ev.getY(index);
                if (!mDragging && Math.abs(y - mDownY) > mTouchSlop) {
                    startDrag(y);
                }
                if (mDragging) {
                    int delta = (int) (mLastY - y);
                    if (delta != 0) {
                        scrollContentBy(delta);
                        mLastY -= delta;
                    }
                }
                break;
            }
            case MotionEvent.ACTION_POINTER_UP:
                onSecondaryPointerUp(ev);
                break;
            case MotionEvent.ACTION_UP:
                if (mDragging) {
                    mVelocityTracker.computeCurrentVelocity(1000, mMaximumVelocity);
                    int velocity = (int) mVelocityTracker.getYVelocity(mActivePointerId);
                    if (Math.abs(velocity) > mMinimumVelocity) {
                        fling(-velocity);
                    }
                }
                endDrag();
                break;
            case MotionEvent.ACTION_CANCEL:
                endDrag();
                break;
            default:
                break;
        }
        return true;
    }

    private void startDrag(float y) {
        mDragging = true;
        // The drag counts from where it passed the touch slop, so the content does not jump.
        mLastY = mDownY + (y > mDownY ? mTouchSlop : -mTouchSlop);
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
    }

    private void endDrag() {
        mDragging = false;
        mActivePointerId = INVALID_POINTER;
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    private void resetVelocity() {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        } else {
            mVelocityTracker.clear();
        }
    }

    private void onSecondaryPointerUp(MotionEvent ev) {
        int index = ev.getActionIndex();
        if (ev.getPointerId(index) == mActivePointerId) {
            int newIndex = index == 0 ? 1 : 0;
            mActivePointerId = ev.getPointerId(newIndex);
            mLastY = ev.getY(newIndex);
            if (mVelocityTracker != null) {
                mVelocityTracker.clear();
            }
        }
    }

    // ------------------------------------------------------------------ layout params

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        if (p instanceof MarginLayoutParams) {
            return new LayoutParams((MarginLayoutParams) p);
        }
        return new LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    /** A child's size and margins in the layout. */
    public static class LayoutParams extends MarginLayoutParams {
        public LayoutParams(int width, int height) {
            super(width, height);
        }

        /**
         * Only the standard width, height and margin attributes are read here; the library's
         * LayoutParams also reads its own child attributes, such as layout_isConsecutive and
         * layout_isSticky, which this stub ignores.
         */
        LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }
}
