/*
 * Spaces RecyclerView items horizontally so the outer edges get a full space and each gap between
 * neighbours is made of two halves. The constructor converts dp to px once, and getItemOffsets
 * picks the split from the item's adapter position and the adapter's count.
 */
package com.veldavio.zhenguose.module.videobroswer.adapter.itemdecoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class HorizontalItemDecoration extends RecyclerView.ItemDecoration {

    //间隔
    private int space = 0;

    /**
     * @param dpi     间隔大小(dp)，最终换算成px
     * @param context
     */
    public HorizontalItemDecoration(int dpi, Context context) {
        // Converted once, so a later density change is not reflected.
        this.space = dip2px(dpi, context);
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter().getItemCount();
        // With space 10: first item gets left 10, right 5; middle items 5 and 5; last item 5 and
        // 10, so every inner gap is 10. A lone item takes this branch and gets right 5 only. Odd
        // spaces lose a pixel: 11 gives halves of 5.
        if (position == 0) {
            //第一个位置
            outRect.left = space;
            outRect.right = space /2;
        } else if (position == count - 1) {
            //最后一个位置
            outRect.left = space /2;
            outRect.right = space;
        } else {
            outRect.left = space /2;
            outRect.right = space /2;
        }

    }


    //dp转px
    public int dip2px(float dp, Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds to nearest: 3dp at density 1.5 gives 4.5 + 0.5 =
        // 5px.
        return (int) (dp * density + 0.5f);
    }


}
