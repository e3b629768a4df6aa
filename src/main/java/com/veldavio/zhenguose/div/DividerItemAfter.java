/*
 * Supplies per-item sides to a RecyclerView divider decoration. The first item gets four
 * transparent zero-width sides. Every later item gets a line-colored top side of width 0.5, inset
 * 19 at its start, so a line appears only between items and never above the first.
 */
package com.veldavio.zhenguose.div;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.veldavio.zhenguose.R;
import com.yanyusong.y_divideritemdecoration.Y_Divider;
import com.yanyusong.y_divideritemdecoration.Y_DividerBuilder;
import com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration;

public class DividerItemAfter extends Y_DividerItemDecoration {
  private Y_Divider divider;
  private Context context;

  public DividerItemAfter(Context context) {
    super(context);
    this.context=context;
  }


  @Override
  public Y_Divider getDivider(int itemPosition) {  //首项无线，其余顶部分割线
      if (itemPosition == 0) {
        divider = new Y_DividerBuilder()
                .setRightSideLine(true, ContextCompat.getColor(context, R.color.transparent), 0f, 0f, 0f)
                .setLeftSideLine(true, ContextCompat.getColor(context, R.color.transparent), 0f, 0f, 0f)
                .setBottomSideLine(true, ContextCompat.getColor(context, R.color.transparent), 0f, 0f, 0f)
                .setTopSideLine(true, ContextCompat.getColor(context, R.color.transparent), 0f, 0f, 0f)
                .create();
      } else {
        // The numbers after the color are width, start padding and end padding. Width 0.5 with
        // start padding 19 leaves the first 19 of each separator blank, while the transparent
        // zero-width sides add no space.
        divider = new Y_DividerBuilder()
                .setRightSideLine(true, ContextCompat.getColor(context, R.color.transparent), 0f, 0f, 0f)
                .setLeftSideLine(true, ContextCompat.getColor(context, R.color.transparent), 0f, 0f, 0f)
                .setBottomSideLine(true, ContextCompat.getColor(context, R.color.transparent), 0f, 0f, 0f)
                .setTopSideLine(true, ContextCompat.getColor(context, R.color.line), 0.5f, 19f, 0f)
                .create();
      }
      return divider;
  }
}
