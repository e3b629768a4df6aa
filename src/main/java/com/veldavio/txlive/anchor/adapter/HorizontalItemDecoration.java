/*
 * Adds horizontal spacing around RecyclerView items, converting the dp value to pixels once at
 * construction.
 */
package com.veldavio.txlive.anchor.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 横向间距：首尾外侧为完整间距，相邻项之间各占一半
 */
public class HorizontalItemDecoration extends RecyclerView.ItemDecoration {
    private int space;

    public HorizontalItemDecoration(int dp, Context context) {
        space = dip2px(dp, context);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Example: 10dp at density 3 gives space 30. The first item gets 30 left and 15 right,
        // middle items 15 and 15, and the last 15 left and 30 right, so each gap totals 30. A lone
        // item takes the first branch.
        int position = parent.getChildAdapterPosition(view);
        int lastPosition = parent.getAdapter().getItemCount() - 1;
        if (position == 0) {
            outRect.left = space;
            outRect.right = space / 2;
        } else if (position == lastPosition) {
            outRect.left = space / 2;
            outRect.right = space;
        } else {
            outRect.left = space / 2;
            outRect.right = space / 2;
        }
    }

    public int dip2px(float dpValue, Context context) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel: 7dp at density 1.5 gives 10.5 + 0.5, which
        // truncates to 11.
        return (int) (dpValue * scale + 0.5f);
    }
}
