/*
 * Gives every item the same transparent spacing regardless of position: 5 on the right, 12 on the
 * top and bottom, and 0 on the left. Only gaps are added.
 */
package com.veldavio.zhenguose.div;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.veldavio.zhenguose.R;
import com.yanyusong.y_divideritemdecoration.Y_Divider;
import com.yanyusong.y_divideritemdecoration.Y_DividerBuilder;
import com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration;

public class DividerItemOrderImage extends Y_DividerItemDecoration {
  private Y_Divider divider;
  private Context context;

  public DividerItemOrderImage(Context context) {
    super(context);
    this.context=context;
  }


  @Override
  public Y_Divider getDivider(int itemPosition) {

    // Items stacked one above the other end up 12 + 12 = 24 apart. Items side by side are 5 apart,
    // from the right side alone.
    divider = new Y_DividerBuilder()
            .setRightSideLine(true, ContextCompat.getColor(context, R.color.transparent), 5f, 0f, 0f)
            .setLeftSideLine(true, ContextCompat.getColor(context, R.color.transparent), 0f, 0f, 0f)
            .setBottomSideLine(true, ContextCompat.getColor(context, R.color.transparent), 12f, 0f, 0f)
            .setTopSideLine(true, ContextCompat.getColor(context, R.color.transparent), 12f, 0f, 0f)
            .create();

    return divider;
  }
}
