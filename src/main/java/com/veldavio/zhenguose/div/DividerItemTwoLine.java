/*
 * Spacing decoration that gives every item a 12.0f top line and swaps the side widths by position
 * parity. The outer side gets 12.0f and the inner side 6.0f, all in R.color.transparent, and
 * nothing is reserved at the bottom.
 */
package com.veldavio.zhenguose.div;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.veldavio.zhenguose.R;
import com.yanyusong.y_divideritemdecoration.Y_Divider;
import com.yanyusong.y_divideritemdecoration.Y_DividerBuilder;
import com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration;

public class DividerItemTwoLine extends Y_DividerItemDecoration {
        private Context context;
        private Y_Divider divider;
public DividerItemTwoLine (Context context) {
        super(context);
        this.context = context;
        }

    @Override
    public Y_Divider getDivider(int itemPosition) {
        // Even positions get left 12.0f and right 6.0f, and odd ones get left 6.0f and right
        // 12.0f. When an even item sits beside the next odd one, their facing sides add to 6 + 6 =
        // 12, matching the outer edges and the top. A negative position such as -1 gives -1 % 2 ==
        // -1 and takes the odd branch.
        if (itemPosition%2==0) {
            divider = new Y_DividerBuilder()
                    .setRightSideLine(true, ContextCompat.getColor(context,R.color.transparent), 6.0f, 0, 0)
                    .setLeftSideLine(true, ContextCompat.getColor(context,R.color.transparent), 12.0f, 0, 0)
                    .setBottomSideLine(true, ContextCompat.getColor(context,R.color.transparent), 0, 0, 0)
                    .setTopSideLine(true, ContextCompat.getColor(context,R.color.transparent), 12.0f, 0, 0)
                    .create();
        }else{
            divider = new Y_DividerBuilder()
                    .setRightSideLine(true, ContextCompat.getColor(context,R.color.transparent), 12.0f, 0, 0)
                    .setLeftSideLine(true, ContextCompat.getColor(context,R.color.transparent), 6.0f, 0, 0)
                    .setBottomSideLine(true, ContextCompat.getColor(context,R.color.transparent), 0, 0, 0)
                    .setTopSideLine(true, ContextCompat.getColor(context,R.color.transparent), 12.0f, 0, 0)
                    .create();
        }

        return divider;
    }
}
