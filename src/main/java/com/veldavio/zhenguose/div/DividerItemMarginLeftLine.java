/*
 * Draws a separator above every item after the first: a line-colored top side of width 0.5 whose
 * start is inset by 32. Item 0 gets only transparent zero-width sides, so nothing is drawn above
 * it.
 */
package com.veldavio.zhenguose.div;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.veldavio.zhenguose.R;
import com.yanyusong.y_divideritemdecoration.Y_Divider;
import com.yanyusong.y_divideritemdecoration.Y_DividerBuilder;
import com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration;

public class DividerItemMarginLeftLine extends Y_DividerItemDecoration {
  private Y_Divider divider;
  private Context context;

  public DividerItemMarginLeftLine(Context context) {
    super(context);
    this.context=context;
  }


  @Override
  public Y_Divider getDivider(int itemPosition) { //分割线
      // Only position 0 is exempt, so for a list of n items, n - 1 separators are drawn.
      if (itemPosition == 0) {
        divider = new Y_DividerBuilder()
                .setRightSideLine(true, ContextCompat.getColor(context, R.color.transparent), 0f, 0f, 0f)
                .setLeftSideLine(true, ContextCompat.getColor(context, R.color.transparent), 0f, 0f, 0f)
                .setBottomSideLine(true, ContextCompat.getColor(context, R.color.transparent), 0f, 0f, 0f)
                .setTopSideLine(true, ContextCompat.getColor(context, R.color.transparent), 0f, 0f, 0f)
                .create();
      } else {
        // The start padding of 32 leaves the leading 32 of each boundary blank. The line then runs
        // to the end edge, since the end padding is 0.
        divider = new Y_DividerBuilder()
                .setRightSideLine(true, ContextCompat.getColor(context, R.color.transparent), 0f, 0f, 0f)
                .setLeftSideLine(true, ContextCompat.getColor(context, R.color.transparent), 0f, 0f, 0f)
                .setBottomSideLine(true, ContextCompat.getColor(context, R.color.transparent), 0f, 0f, 0f)
                .setTopSideLine(true, ContextCompat.getColor(context, R.color.line), 0.5f, 32f, 0f)
                .create();
      }
      return divider;
  }
}
