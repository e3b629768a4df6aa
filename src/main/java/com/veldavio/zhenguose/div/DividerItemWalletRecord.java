/*
 * Decoration that leaves the item at position 0 with no lines at all. Every later item gets a 0.5f
 * top line in R.color.line, inset by 15 at its start. All other sides are zero-width in both
 * branches.
 */
package com.veldavio.zhenguose.div;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.veldavio.zhenguose.R;
import com.yanyusong.y_divideritemdecoration.Y_Divider;
import com.yanyusong.y_divideritemdecoration.Y_DividerBuilder;
import com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration;

public class DividerItemWalletRecord extends Y_DividerItemDecoration {
        private Context context;
        private Y_Divider divider;
    public DividerItemWalletRecord (Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public Y_Divider getDivider(int itemPosition) {
        // Because position 0 gets no top line, the thin separator appears only between items. Item
        // 1 gets one above it, drawn between item 0 and item 1, and the same holds for each item
        // after that.
        if (itemPosition ==0){
            divider = new Y_DividerBuilder()
                    .setRightSideLine(true, ContextCompat.getColor(context,R.color.transparent), 0, 0, 0)
                    .setLeftSideLine(true, ContextCompat.getColor(context,R.color.transparent), 0, 0, 0)
                    .setBottomSideLine(true, ContextCompat.getColor(context,R.color.transparent), 0, 0, 0)
                    .setTopSideLine(true, ContextCompat.getColor(context, R.color.transparent),0,0, 0)
                    .create();
        }else {
            divider = new Y_DividerBuilder()
                    .setRightSideLine(true, ContextCompat.getColor(context,R.color.transparent), 0, 0, 0)
                    .setLeftSideLine(true, ContextCompat.getColor(context,R.color.transparent), 0, 0, 0)
                    .setBottomSideLine(true, ContextCompat.getColor(context,R.color.transparent), 0, 0, 0)
                    .setTopSideLine(true, ContextCompat.getColor(context, R.color.line),0.5f,15, 0)
                    .create();
        }

        return divider;
    }
}
