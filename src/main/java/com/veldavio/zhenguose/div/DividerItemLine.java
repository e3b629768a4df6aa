/*
 * Draws a full-width separator above every item after the first: a line-colored top side of width
 * 0.5 with no start or end padding. Item 0 gets only transparent zero-width sides, so no line
 * appears above the list.
 */
package com.veldavio.zhenguose.div;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.veldavio.zhenguose.R;
import com.yanyusong.y_divideritemdecoration.Y_Divider;
import com.yanyusong.y_divideritemdecoration.Y_DividerBuilder;
import com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration;

public class DividerItemLine extends Y_DividerItemDecoration {
  private Y_Divider divider;
  private Context context;

  public DividerItemLine(Context context) {
    super(context);
    this.context=context;
  }


  @Override
  public Y_Divider getDivider(int itemPosition) { //分割线
      // Only position 0 is exempt, so each boundary between two items gets exactly one line, taken
      // from the lower item's top side.
      if (itemPosition == 0) {
        divider = new Y_DividerBuilder()
                .setRightSideLine(true, ContextCompat.getColor(context, R.color.transparent), 0f, 0f, 0f)
                .setLeftSideLine(true, ContextCompat.getColor(context, R.color.transparent), 0f, 0f, 0f)
                .setBottomSideLine(true, ContextCompat.getColor(context, R.color.transparent), 0f, 0f, 0f)
                .setTopSideLine(true, ContextCompat.getColor(context, R.color.transparent), 0f, 0f, 0f)
                .create();
      } else {
        // Padding 0 at both ends makes the line span the item's full width, unlike the inset
        // variants that use 19, 32 or 140.
        divider = new Y_DividerBuilder()
                .setRightSideLine(true, ContextCompat.getColor(context, R.color.transparent), 0f, 0f, 0f)
                .setLeftSideLine(true, ContextCompat.getColor(context, R.color.transparent), 0f, 0f, 0f)
                .setBottomSideLine(true, ContextCompat.getColor(context, R.color.transparent), 0f, 0f, 0f)
                .setTopSideLine(true, ContextCompat.getColor(context, R.color.line), 0.5f, 0f, 0f)
                .create();
      }
      return divider;
  }
}
