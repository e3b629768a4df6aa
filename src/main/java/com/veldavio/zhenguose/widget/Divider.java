/*
 * RecyclerView decoration that spaces items in rows. getItemOffsets splits the horizontal gap
 * across the columns of a row and adds a vertical gap below every row except the last, and onDraw
 * paints those same offset areas with the configured color. spanCount decides what counts as a row
 * from the layout manager, and instances come only from the Builder.
 */
package com.veldavio.zhenguose.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * 列表间距：width为同一行相邻项的横向间距，height为相邻行的纵向间距，color为间距的颜色(默认透明)
 */
public class Divider extends RecyclerView.ItemDecoration {

    private final int width;
    private final int height;
    private final Paint paint = new Paint();

    private Divider(Builder builder) {
        width = builder.width;
        height = builder.height;
        paint.setColor(builder.color);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * 每行的项数：网格为列数，横向列表为全部项，纵向列表为1
     */
    private static int spanCount(RecyclerView parent, int itemCount) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        if (lm instanceof GridLayoutManager) {
            return ((GridLayoutManager) lm).getSpanCount();
        }
        if (lm instanceof StaggeredGridLayoutManager) {
            return ((StaggeredGridLayoutManager) lm).getSpanCount();
        }
        if (lm instanceof LinearLayoutManager && ((LinearLayoutManager) lm).getOrientation() == RecyclerView.HORIZONTAL) {
            // A horizontal list is one row of itemCount columns, so every item gets a bottom of 0.
            // max(1, …) keeps the modulo and division in getItemOffsets from dividing by zero when
            // the list is empty.
            return Math.max(1, itemCount);
        }
        return 1;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        // Views without an adapter position, such as ones being removed, return with outRect left
        // as passed.
        if (position < 0) {
            return;
        }
        int span = spanCount(parent, count);
        // With width 30 and 3 columns, column 0 gets left 0 and right 20, column 1 gets 10 and 10,
        // and column 2 gets 20 and 0. Every item gives up 20 px and each adjacent pair ends up 30
        // apart.
        int column = position % span;
        // 每列分得相同的横向间距，首列左侧与末列右侧不留空
        outRect.left = column * width / span;
        outRect.right = width - (column + 1) * width / span;
        // Rows are compared by index: with 7 items and 3 columns the last row is 6/3 = 2, so
        // position 6 gets bottom 0 while positions 0-5 get height.
        boolean lastRow = position / span == (count - 1) / span;
        outRect.bottom = lastRow ? 0 : height;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Nothing is drawn for the default transparent color; the offsets still apply.
        if (paint.getColor() == Color.TRANSPARENT) {
            return;
        }
        Rect offsets = new Rect();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Reuses getItemOffsets so the painted strips match the space reserved for each child.
            getItemOffsets(offsets, child, parent, state);
            if (offsets.bottom > 0) {
                // The bottom strip spans the child plus its left and right offsets, so it also
                // covers the space under the horizontal gaps.
                c.drawRect(child.getLeft() - offsets.left, child.getBottom(), child.getRight() + offsets.right, child.getBottom() + offsets.bottom, paint);
            }
            if (offsets.right > 0) {
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + offsets.right, child.getBottom(), paint);
            }
        }
    }

    public static class Builder {
        private int width;
        private int height;
        private int color = Color.TRANSPARENT;

        public Builder width(int width) {
            this.width = width;
            return this;
        }

        public Builder height(int height) {
            this.height = height;
            return this;
        }

        public Builder color(int color) {
            this.color = color;
            return this;
        }

        public Divider build() {
            return new Divider(this);
        }
    }
}
