/*
 * Item 0 gets only zero-width transparent sides. Every later item gets two things: a line-colored
 * top side of width 0.5 inset 140 at its start, and a transparent left side of 6 that adds
 * spacing.
 */
package com.veldavio.zhenguose.div;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.veldavio.zhenguose.R;
import com.yanyusong.y_divideritemdecoration.Y_Divider;
import com.yanyusong.y_divideritemdecoration.Y_DividerBuilder;
import com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration;

public class DividerItemFootPrint extends Y_DividerItemDecoration {
  private Y_Divider divider;
  private Context context;

  public DividerItemFootPrint(Context context) {
    super(context);
    this.context=context;
  }


  @Override
  public Y_Divider getDivider(int itemPosition) {  //分割线
      // The first item skips both the separator and the left spacing, so it sits 6 further toward
      // the start than the items after it.
      if (itemPosition == 0) {
        divider = new Y_DividerBuilder()
                .setRightSideLine(true, ContextCompat.getColor(context, R.color.transparent), 0f, 0f, 0f)
                .setLeftSideLine(true, ContextCompat.getColor(context, R.color.transparent), 0f, 0f, 0f)
                .setBottomSideLine(true, ContextCompat.getColor(context, R.color.transparent), 0f, 0f, 0f)
                .setTopSideLine(true, ContextCompat.getColor(context, R.color.transparent), 0f, 0f, 0f)
                .create();
      } else {
        // Start padding 140 means each separator begins 140 in from the item's start edge, leaving
        // that leading stretch without a line.
        divider = new Y_DividerBuilder()
                .setRightSideLine(true, ContextCompat.getColor(context, R.color.transparent), 0f, 0f, 0f)
                .setLeftSideLine(true, ContextCompat.getColor(context, R.color.transparent), 6f, 0f, 0f)
                .setBottomSideLine(true, ContextCompat.getColor(context, R.color.transparent), 0f, 0f, 0f)
                .setTopSideLine(true, ContextCompat.getColor(context, R.color.line), 0.5f, 140f, 0f)
                .create();
      }
      return divider;
  }
}
