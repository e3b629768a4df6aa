/*
 * Draws a separator above every item after the first: a line-colored top side of width 1 that
 * starts 40 in from the item's start, with transparent zero-width sides elsewhere.
 */
package com.veldavio.zhenguose.div;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.veldavio.zhenguose.R;
import com.yanyusong.y_divideritemdecoration.Y_Divider;
import com.yanyusong.y_divideritemdecoration.Y_DividerBuilder;
import com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration;

public class DividerItemEditOrderLine extends Y_DividerItemDecoration {
  private Y_Divider divider;
  private Context context;

  public DividerItemEditOrderLine(Context context) {
    super(context);
    this.context=context;
  }


  @Override
  public Y_Divider getDivider(int itemPosition) { //分割线
      // Item 0 gets a builder with no side set, so no separator is placed above the first item.
      if (itemPosition == 0) {
        divider = new Y_DividerBuilder()
                .create();
      } else {
        // Width 1 is thicker than the 0.5 used by the other line dividers. The start padding of 40
        // keeps the leading 40 of each row without a line.
        divider = new Y_DividerBuilder()
                .setRightSideLine(true, ContextCompat.getColor(context, R.color.transparent), 0f, 0f, 0f)
                .setLeftSideLine(true, ContextCompat.getColor(context, R.color.transparent), 0f, 0f, 0f)
                .setTopSideLine(true, ContextCompat.getColor(context, R.color.line), 1f, 40f, 0f)
                .setBottomSideLine(true,ContextCompat.getColor(context, R.color.transparent) , 0f, 0f, 0f)
                .create();
      }
      return divider;
  }
}
