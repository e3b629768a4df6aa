/*
 * Spaces out the items of a horizontal RecyclerView row. The dp gap is converted to pixels once in
 * the constructor. Each item then gets the full gap on its outer edge and half the gap toward each
 * neighbour.
 */
package com.veldavio.shortvideo.module.record.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class HorizontalItemDecoration extends RecyclerView.ItemDecoration {

    private int space;

    public HorizontalItemDecoration(int space, Context context) {
        this.space = dip2px(space, context);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int pos = parent.getChildAdapterPosition(view);
        int allCount = parent.getAdapter().getItemCount();
        // A lone item also lands here, so it gets the full space on its left and space/2 on its
        // right. Two neighbours meet at space/2 + space/2, e.g. 15 + 15 = 30 px.
        if (pos == 0) {
            outRect.left = space;
            outRect.right = space / 2;
        } else if (pos == allCount - 1) {
            outRect.left = space / 2;
            outRect.right = space;
        } else {
            outRect.left = space / 2;
            outRect.right = space / 2;
        }
    }

    /**
     * Rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5 = 28.0, which truncates
     * to 28.
     */
    public int dip2px(float dpValue, Context context) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
