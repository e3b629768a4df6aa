/*
 * Spacing decoration that alternates by position parity. Even positions reserve a 6.0f right line
 * and odd positions a 6.0f left line, and every item gets an 11.0f bottom line, all in
 * R.color.transparent. Each call builds a new Y_Divider from the position alone.
 */
package com.veldavio.zhenguose.div;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.veldavio.zhenguose.R;
import com.yanyusong.y_divideritemdecoration.Y_Divider;
import com.yanyusong.y_divideritemdecoration.Y_DividerBuilder;
import com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration;

public class DividerItemRecharge extends Y_DividerItemDecoration {
        private Context context;
        /**
         * Overwritten on every getDivider call and read only by the return, so it carries nothing
         * from one item to the next.
         */
        private Y_Divider divider;
public DividerItemRecharge (Context context) {
        super(context);
        this.context = context;
        }

    @Override
    public Y_Divider getDivider(int itemPosition) {
        // Position 4 gives 4 % 2 == 0 and takes this branch, while position 3 takes the other. A
        // negative position such as -1 gives -1 % 2 == -1, so it also lands in the odd branch.
        if (itemPosition%2==0) {
            divider = new Y_DividerBuilder()
                    .setRightSideLine(true, ContextCompat.getColor(context,R.color.transparent), 6.0f, 0, 0)
                    .setLeftSideLine(true, ContextCompat.getColor(context,R.color.transparent), 0, 0, 0)
                    .setBottomSideLine(true, ContextCompat.getColor(context,R.color.transparent), 11.0f, 0, 0)
                    .setTopSideLine(true, ContextCompat.getColor(context,R.color.transparent), 0, 0, 0)
                    .create();
        }else{
            divider = new Y_DividerBuilder()
                    .setRightSideLine(true, ContextCompat.getColor(context,R.color.transparent), 0, 0, 0)
                    .setLeftSideLine(true, ContextCompat.getColor(context,R.color.transparent), 6.0f, 0, 0)
                    .setBottomSideLine(true, ContextCompat.getColor(context,R.color.transparent), 11.0f, 0, 0)
                    .setTopSideLine(true, ContextCompat.getColor(context,R.color.transparent), 0, 0, 0)
                    .create();
        }

        return divider;
    }
}
