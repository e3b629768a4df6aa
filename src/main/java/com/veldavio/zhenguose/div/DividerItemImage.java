/*
 * Assigns transparent spacing by position to the first three items only. Each gets a top gap of
 * 12. The horizontal gaps are split so that neighbours add up evenly: item 0 has 4 on the right,
 * item 1 has 2 on each side, and item 2 has 4 on the left.
 */
package com.veldavio.zhenguose.div;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.veldavio.zhenguose.R;
import com.yanyusong.y_divideritemdecoration.Y_Divider;
import com.yanyusong.y_divideritemdecoration.Y_DividerBuilder;
import com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration;

public class DividerItemImage extends Y_DividerItemDecoration {
  private Y_Divider divider;
  private Context context;

  public DividerItemImage(Context context) {
    super(context);
    this.context=context;
  }


  @Override
  public Y_Divider getDivider(int itemPosition) {
    // Worked out: item 0's right side (4) plus item 1's left side (2) gives 6, and item 1's right
    // side (2) plus item 2's left side (4) also gives 6.
    switch (itemPosition) {
      case 0:
        divider = new Y_DividerBuilder()
                .setRightSideLine(true, ContextCompat.getColor(context, R.color.transparent), 4f, 0f, 0f)
                .setLeftSideLine(true, ContextCompat.getColor(context, R.color.transparent), 0f, 0f, 0f)
                .setBottomSideLine(true, ContextCompat.getColor(context, R.color.transparent), 0f, 0f, 0f)
                .setTopSideLine(true, ContextCompat.getColor(context, R.color.transparent), 12f, 0f, 0f)
                .create();
        break;
      case 1:
        divider = new Y_DividerBuilder()
                .setRightSideLine(true, ContextCompat.getColor(context, R.color.transparent), 2f, 0f, 0f)
                .setLeftSideLine(true, ContextCompat.getColor(context, R.color.transparent), 2f, 0f, 0f)
                .setBottomSideLine(true, ContextCompat.getColor(context, R.color.transparent), 0f, 0f, 0f)
                .setTopSideLine(true, ContextCompat.getColor(context, R.color.transparent), 12f, 0f, 0f)
                .create();
        break;
      case 2:
        divider = new Y_DividerBuilder()
                .setRightSideLine(true, ContextCompat.getColor(context, R.color.transparent), 0f, 0f, 0f)
                .setLeftSideLine(true, ContextCompat.getColor(context, R.color.transparent), 4f, 0f, 0f)
                .setBottomSideLine(true, ContextCompat.getColor(context, R.color.transparent), 0f, 0f, 0f)
                .setTopSideLine(true, ContextCompat.getColor(context, R.color.transparent), 12f, 0f, 0f)
                .create();
        break;
    }
    // Positions other than 0, 1 and 2 match no case. They return whatever divider the field holds
    // from the previous call, or null if no earlier call has set it.
    return divider;
  }
}
