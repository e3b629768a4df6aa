// Stand-in for the Y_DividerItemDecoration library (com.yanyusong.y_divideritemdecoration), which is not
// served here. Written from the app's calls: a RecyclerView decoration that asks the subclass for each
// item's Y_Divider, leaves room around the item for the four side lines (item offsets) and paints them in
// that room. Top and bottom lines run across the item and the corners beside it, left and right lines
// along the item's height; each line leaves its start/end padding undrawn.
package com.yanyusong.y_divideritemdecoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class Y_DividerItemDecoration extends RecyclerView.ItemDecoration {
    private final float mDensity;
    private final Paint mPaint = new Paint();

    public Y_DividerItemDecoration(Context context) {
        mDensity = context.getResources().getDisplayMetrics().density;
        mPaint.setStyle(Paint.Style.FILL);
    }

    /** The divider around the item at this adapter position (null: nothing). */
    public abstract Y_Divider getDivider(int itemPosition);

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        Y_Divider divider = dividerFor(view, parent);
        if (divider == null) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        outRect.set(thickness(divider.left), thickness(divider.top), thickness(divider.right),
                thickness(divider.bottom));
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            Y_Divider divider = dividerFor(child, parent);
            if (divider == null) {
                continue;
            }
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int left = child.getLeft() - lp.leftMargin + Math.round(child.getTranslationX());
            int right = child.getRight() + lp.rightMargin + Math.round(child.getTranslationX());
            int top = child.getTop() - lp.topMargin + Math.round(child.getTranslationY());
            int bottom = child.getBottom() + lp.bottomMargin + Math.round(child.getTranslationY());
            int leftWidth = thickness(divider.left);
            int topWidth = thickness(divider.top);
            int rightWidth = thickness(divider.right);
            int bottomWidth = thickness(divider.bottom);

            if (leftWidth > 0) {
                drawLine(c, divider.left, left - leftWidth, top + px(divider.left.startPaddingDp),
                        left, bottom - px(divider.left.endPaddingDp));
            }
            if (rightWidth > 0) {
                drawLine(c, divider.right, right, top + px(divider.right.startPaddingDp),
                        right + rightWidth, bottom - px(divider.right.endPaddingDp));
            }
            if (topWidth > 0) {
                drawLine(c, divider.top, left - leftWidth + px(divider.top.startPaddingDp), top - topWidth,
                        right + rightWidth - px(divider.top.endPaddingDp), top);
            }
            if (bottomWidth > 0) {
                drawLine(c, divider.bottom, left - leftWidth + px(divider.bottom.startPaddingDp), bottom,
                        right + rightWidth - px(divider.bottom.endPaddingDp), bottom + bottomWidth);
            }
        }
    }

    private Y_Divider dividerFor(View view, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        }
        if (position == RecyclerView.NO_POSITION) {
            return null;
        }
        return getDivider(position);
    }

    private void drawLine(Canvas c, Y_Divider.SideLine line, int left, int top, int right, int bottom) {
        if ((line.color >>> 24) == 0 || right <= left || bottom <= top) {
            return;
        }
        mPaint.setColor(line.color);
        c.drawRect(left, top, right, bottom, mPaint);
    }

    private int thickness(Y_Divider.SideLine line) {
        if (line == null || !line.present || line.widthDp <= 0f) {
            return 0;
        }
        return Math.max(1, px(line.widthDp));
    }

    private int px(float dp) {
        return Math.round(dp * mDensity);
    }
}
