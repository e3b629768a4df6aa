/*
 * Draws a thin filled rectangle after each visible child of a RecyclerView and reserves matching
 * space through item offsets. One ShapeDrawable is reused throughout: its intrinsic height is the
 * strip thickness in px for both orientations, and the draw loops move its bounds to each child
 * just before drawing it. Both constructors route through setOrientation, so onDraw and
 * getItemOffsets only ever branch on a checked value. setDividerColor and setDividerHeight depend
 * on the Context kept by the constructor.
 */
package com.veldavio.zhenguose.module.videobroswer.adapter.itemdecoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veldavio.zhenguose.util.DisplayUtil;

/**
 * 分隔线
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Equal to the LinearLayoutManager constants, so the orientation given to the layout manager
     * can be passed here unchanged.
     */
    public static final int HORIZONTAL_LIST = LinearLayoutManager.HORIZONTAL;

    public static final int VERTICAL_LIST = LinearLayoutManager.VERTICAL;

    private Context context;

    /**
     * Shared by every child in every pass; setBounds overwrites the previous position, so each
     * draw must directly follow its own setBounds.
     */
    private  ShapeDrawable mDivider = new ShapeDrawable();
    private int mOrientation;

    public DividerItemDecoration(Context context, int orientation) {
        mDivider.setIntrinsicHeight(DisplayUtil.dip2px(context,1));
        mDivider.setShape(new RectShape());
        mDivider.getPaint().setColor(Color.parseColor("#F7F8F9"));
        // An invalid orientation throws here, before the context is stored, so no half-built
        // instance escapes.
        setOrientation(orientation);
        this.context = context;
    }

    /**
     * dividerColor is a resolved ARGB color int handed straight to the Paint, unlike
     * setDividerColor, which takes a resource id.
     */
    public DividerItemDecoration(Context context,int orientation,int dividerColor,int dividerHeightDp) {
        mDivider.setIntrinsicHeight(DisplayUtil.dip2px(context,dividerHeightDp));
        mDivider.setShape(new RectShape());
        mDivider.getPaint().setColor(dividerColor);
        setOrientation(orientation);
        this.context = context;
    }

    /**
     * Resolves a color resource id through the stored context, so passing a raw color int here
     * instead of an id would fail the lookup.
     */
    public void setDividerColor(int dividerColorRes){
        mDivider.getPaint().setColor(context.getResources().getColor(dividerColorRes));
    }

    /**
     * Height is in dp and converted to px; nothing is invalidated here, so the new thickness
     * appears on the next layout and draw.
     */
    public void setDividerHeight(float height){
        int dp = DisplayUtil.dip2px(context, height);
        mDivider.setIntrinsicHeight(dp);
    }

    public void setOrientation(int orientation) {
        if (orientation != HORIZONTAL_LIST && orientation != VERTICAL_LIST) {
            throw new IllegalArgumentException("invalid orientation");
        }
        mOrientation = orientation;
    }


    /**
     * Two-argument overload, which RecyclerView's three-argument onDraw forwards to; it paints
     * beneath the item views.
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent) {
        // Any value other than VERTICAL_LIST is treated as horizontal, which holds because
        // setOrientation admits only the two constants.
        if (mOrientation == VERTICAL_LIST) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    /**
     * Strip spans the list width inside its horizontal padding and begins just past the child's
     * bottom margin. Example: child bottom 200, bottomMargin 8, thickness 3 gives a strip from 208
     * to 211.
     */
    public void drawVertical(Canvas c, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)
                    child.getLayoutParams();
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + mDivider.getIntrinsicHeight();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }

    public void drawHorizontal(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)
                    child.getLayoutParams();
            final int left = child.getRight() + params.rightMargin;
            // The intrinsic height serves as the strip width, so one thickness setting covers both
            // orientations.
            final int right = left + mDivider.getIntrinsicHeight();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }

    /**
     * Vertical lists reserve the divider height below every item except the last, so no gap trails
     * the final row (it reserves the intrinsic width, never set here). Horizontal lists reserve
     * the divider height to the right of each item, matching the drawn strip.
     */
    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        if (mOrientation == VERTICAL_LIST) {
            // Requires an attached adapter, since its item count is read on every offset query.
            if (!isLastRaw(itemPosition,parent.getAdapter().getItemCount())) {
                outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
            } else {
                outRect.set(0, 0, mDivider.getIntrinsicWidth(), 0);
            }
        } else {
            outRect.set(0, 0, mDivider.getIntrinsicHeight(), 0);
        }
    }

    /**
     * True for the last index or anything beyond it. With 5 items only position 4 (or higher)
     * counts; with 0 items the bound is -1, so every position counts as last.
     */
    private boolean isLastRaw(int itemPosition,int rawCount){
        return (itemPosition >=  (rawCount - 1));
    }
}
