/*
 * Spaces items in a three-column grid. It keeps outer margins on the grid edges and itemSpace
 * between neighbours. Every column is given the same total horizontal offset, so the cells stay
 * equal in width. Outer margins default to 12 dp. The setters take raw pixel values and apply from
 * the next offset pass.
 */
package com.veldavio.shortvideo.module.record.adapter;

import android.graphics.Rect;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int itemSpace;
    private int topMargin;
    private int bottomMargin;
    private int leftMargin;
    private int rightMargin;

    /**
     * space is used as given, with no dp conversion, unlike the 12 dp default margins.
     */
    public SpaceItemDecoration(int space) {
        itemSpace=space;
        int margin = ConvertUtils.dp2px(12);
        topMargin = margin;
        bottomMargin = margin;
        leftMargin = margin;
        rightMargin = margin;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        Log.e("layoutManager","layoutManager count:"+parent.getLayoutManager());

        int column = parent.getChildLayoutPosition(view) % 3; // 计算这个child 处于第几列（固定三列）

        // 对第一列和最后列做特殊处理
        int perColumn = (leftMargin + rightMargin + 2 * itemSpace) / 3;
        // Example with 36 px margins and itemSpace 30: perColumn = (36 + 36 + 60) / 3 = 44. The
        // column offsets are 36/8, 22/22 and 8/36, so each column totals 44 and each gap is 8 + 22
        // = 30. When the sum is not divisible by 3, the last column absorbs the remainder.
        if (column == 0) {
            outRect.left = leftMargin;
            outRect.right = perColumn - leftMargin;
        } else if (column == 1) {
            outRect.left = itemSpace + leftMargin - perColumn;
            outRect.right = 2 * perColumn - itemSpace - leftMargin;
        } else {
            // Each column takes the same total offset, so item widths stay equal and the gaps
            // between neighbouring items are itemSpace.
            outRect.left = 2 * itemSpace + leftMargin - 2 * perColumn;
            outRect.right = rightMargin;
        }

        // 对第一行和最后一行做特殊处理
        if (parent.getChildAdapterPosition(view) < 3) {
            outRect.top = topMargin;
        }else {
            outRect.top = itemSpace;
        }
        Log.e("Adapter","position:"+parent.getChildAdapterPosition(view)+", item:"+parent.getAdapter().getItemCount());
        // The last three adapter positions get the bottom margin. With 7 items, positions 4, 5 and
        // 6 do. Every other item adds nothing below, because the next row's top offset already
        // gives the gap.
        if ( parent.getChildAdapterPosition(view) >= parent.getAdapter().getItemCount()- 3){
            outRect.bottom = bottomMargin;
        }else {
            outRect.bottom = 0;
        }
    }

    public int getTopMargin() {
        return topMargin;
    }

    public void setTopMargin(int topMargin) {
        this.topMargin = topMargin;
    }

    public int getBottomMargin() {
        return bottomMargin;
    }

    public void setBottomMargin(int bottomMargin) {
        this.bottomMargin = bottomMargin;
    }

    public int getLeftMargin() {
        return leftMargin;
    }

    public void setLeftMargin(int leftMargin) {
        this.leftMargin = leftMargin;
    }

    public int getRightMargin() {
        return rightMargin;
    }

    public void setRightMargin(int rightMargin) {
        this.rightMargin = rightMargin;
    }

    public void setItemSpace(int itemSpace) {
        this.itemSpace = itemSpace;
    }
}
