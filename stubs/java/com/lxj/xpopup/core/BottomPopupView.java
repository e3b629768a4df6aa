// Stand-in for the XPopup library (com.lxj.xpopup), which is not served here.
// Written from the app's calls: subclasses pass a Context and override getImplLayoutId, onCreate,
// initPopupContent, getMaxHeight, doAfterShow, beforeDismiss, onDismiss, show and dismiss.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * A popup whose content sits at the bottom of the screen and slides up. With enableDrag it can be
 * dragged down; let go past a third of its height and it is dismissed.
 */
public class BottomPopupView extends BasePopupView {
    private final int touchSlop;
    private float downX, downY;
    private boolean dragging;

    public BottomPopupView(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    int contentGravity() {
        return Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    }

    @Override
    void applyShowProgress(View content, float fraction) {
        float height = content.getHeight() > 0 ? content.getHeight() : getResources().getDisplayMetrics().heightPixels;
        content.setTranslationY((1f - fraction) * height);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!info().enableDrag || popupContent() == null) return super.onInterceptTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - downY;
                // Only a downward pull, and only where nothing under the finger can scroll up itself.
                if (dy > touchSlop && dy > Math.abs(event.getX() - downX)
                        && !canScrollUp(popupContent(), downX, downY)) {
                    dragging = true;
                    downY = event.getY();
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!dragging) return super.onTouchEvent(event);
        View content = popupContent();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                content.setTranslationY(Math.max(0f, event.getY() - downY));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (content.getTranslationY() > content.getHeight() / 3f) {
                    post(this::dismiss);
                } else {
                    content.animate().translationY(0f).setDuration(200).start();
                }
                break;
        }
        return true;
    }

    /** Whether a view under (x, y), given in the coordinates of view's parent, can scroll up. */
    private static boolean canScrollUp(View view, float x, float y) {
        if (view.getVisibility() != VISIBLE
                || x < view.getLeft() || x >= view.getRight() || y < view.getTop() || y >= view.getBottom()) {
            return false;
        }
        if (view.canScrollVertically(-1)) return true;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            float childX = x - view.getLeft() + view.getScrollX();
            float childY = y - view.getTop() + view.getScrollY();
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                if (canScrollUp(group.getChildAt(i), childX, childY)) return true;
            }
        }
        return false;
    }
}
