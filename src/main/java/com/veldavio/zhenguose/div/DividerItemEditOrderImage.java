/*
 * Gives every item the same transparent spacing, whatever its position: 10 on the right, top and
 * bottom and 0 on the left. Nothing visible is drawn; only gaps are added.
 */
package com.veldavio.zhenguose.div;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.veldavio.zhenguose.R;
import com.yanyusong.y_divideritemdecoration.Y_Divider;
import com.yanyusong.y_divideritemdecoration.Y_DividerBuilder;
import com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration;

public class DividerItemEditOrderImage extends Y_DividerItemDecoration {
  private Y_Divider divider;
  private Context context;

  public DividerItemEditOrderImage(Context context) {
    super(context);
    this.context=context;
  }


  @Override
  public Y_Divider getDivider(int itemPosition) {
      // Two items stacked one above the other add 10 below plus 10 above, so they end up 20 apart.
      // Items side by side are only 10 apart, from the right side alone.
      divider = new Y_DividerBuilder()
              .setRightSideLine(true, ContextCompat.getColor(context, R.color.transparent), 10f, 0f, 0f)
              .setLeftSideLine(true, ContextCompat.getColor(context, R.color.transparent), 0f, 0f, 0f)
              .setBottomSideLine(true, ContextCompat.getColor(context, R.color.transparent), 10f, 0f, 0f)
              .setTopSideLine(true, ContextCompat.getColor(context, R.color.transparent), 10f, 0f, 0f)
              .create();
      return divider;
  }
}
