/*
 * Decoration that gives the item at position 0 a 10.0f top band in R.color.main_bg. Every later
 * item gets a thin 0.5f top line in R.color.line, inset by 14 at its start. All other sides are
 * zero-width, and the choice depends only on whether the position equals 0.
 */
package com.veldavio.zhenguose.div;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.veldavio.zhenguose.R;
import com.yanyusong.y_divideritemdecoration.Y_Divider;
import com.yanyusong.y_divideritemdecoration.Y_DividerBuilder;
import com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration;

public class DividerItemRecord extends Y_DividerItemDecoration {
        private Context context;
        private Y_Divider divider;
    public DividerItemRecord(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public Y_Divider getDivider(int itemPosition) {
        // Only the first item gets the thick band. Positions 1, 2 and onward all fall to the else
        // branch, so each later item is parted from the one above it by the thin line.
        if (itemPosition ==0){
            divider = new Y_DividerBuilder()
                    .setRightSideLine(true, ContextCompat.getColor(context,R.color.transparent), 0, 0, 0)
                    .setLeftSideLine(true, ContextCompat.getColor(context,R.color.transparent), 0, 0, 0)
                    .setBottomSideLine(true, ContextCompat.getColor(context,R.color.transparent), 0, 0, 0)
                    .setTopSideLine(true, ContextCompat.getColor(context, R.color.main_bg), 10.0f, 0, 0)
                    .create();
        }else {
            divider = new Y_DividerBuilder()
                    .setRightSideLine(true, ContextCompat.getColor(context,R.color.transparent), 0, 0, 0)
                    .setLeftSideLine(true, ContextCompat.getColor(context,R.color.transparent), 0, 0, 0)
                    .setBottomSideLine(true, ContextCompat.getColor(context,R.color.transparent), 0, 0, 0)
                    .setTopSideLine(true, ContextCompat.getColor(context, R.color.line),0.5f,14, 0)
                    .create();
        }

        return divider;
    }
}
