/*
 * Decoration that adds a 12.0f top line in R.color.transparent above every item except the one at
 * position 0, which gets zero on all four sides. Left, right and bottom are zero in both branches,
 * so items differ only in their top gap.
 */
package com.veldavio.zhenguose.div;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.veldavio.zhenguose.R;
import com.yanyusong.y_divideritemdecoration.Y_Divider;
import com.yanyusong.y_divideritemdecoration.Y_DividerBuilder;
import com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration;

public class DividerItemTwelve extends Y_DividerItemDecoration {
        private Context context;
        /**
         * Rebuilt on each call, so it holds no state between positions.
         */
        private Y_Divider divider;
public DividerItemTwelve (Context context) {
        super(context);
        this.context = context;
        }

    @Override
    public Y_Divider getDivider(int itemPosition) {
        // Keeping position 0 at zero lets the list start flush while each later item gets its own
        // gap. For example, item 1 sits 12.0f below item 0, and item 2 sits 12.0f below item 1.
        if (itemPosition ==0){
            divider = new Y_DividerBuilder()
                    .setRightSideLine(true, ContextCompat.getColor(context,R.color.transparent), 0, 0, 0)
                    .setLeftSideLine(true, ContextCompat.getColor(context,R.color.transparent), 0.0f, 0, 0)
                    .setBottomSideLine(true, ContextCompat.getColor(context,R.color.transparent), 0.0f, 0, 0)
                    .setTopSideLine(true, ContextCompat.getColor(context,R.color.transparent), 0, 0, 0)
                    .create();
        }else {
            divider = new Y_DividerBuilder()
                    .setRightSideLine(true, ContextCompat.getColor(context,R.color.transparent), 0, 0, 0)
                    .setLeftSideLine(true, ContextCompat.getColor(context,R.color.transparent), 0.0f, 0, 0)
                    .setBottomSideLine(true, ContextCompat.getColor(context,R.color.transparent), 0.0f, 0, 0)
                    .setTopSideLine(true, ContextCompat.getColor(context,R.color.transparent), 12.0f, 0, 0)
                    .create();
        }

        return divider;
    }
}
