/*
 * Gives a RecyclerView decoration its sides per item. Item 0 has only transparent zero-width
 * sides. Every later item has a line-colored top side of width 0.5 that starts 14 in from its
 * start edge, so separators sit between items and none sits above the list.
 */
package com.veldavio.zhenguose.div;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.veldavio.zhenguose.R;
import com.yanyusong.y_divideritemdecoration.Y_Divider;
import com.yanyusong.y_divideritemdecoration.Y_DividerBuilder;
import com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration;

public class DividerItemAfterGoods extends Y_DividerItemDecoration {
  private Y_Divider divider;
  private Context context;

  public DividerItemAfterGoods(Context context) {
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
        // Same shape as the other top-line dividers, with a start padding of 14. Changing that
        // number shifts where the separator begins without changing the item spacing, since the
        // width stays 0.5.
        divider = new Y_DividerBuilder()
                .setRightSideLine(true, ContextCompat.getColor(context, R.color.transparent), 0f, 0f, 0f)
                .setLeftSideLine(true, ContextCompat.getColor(context, R.color.transparent), 0f, 0f, 0f)
                .setBottomSideLine(true, ContextCompat.getColor(context, R.color.transparent), 0f, 0f, 0f)
                .setTopSideLine(true, ContextCompat.getColor(context, R.color.line), 0.5f, 14f, 0f)
                .create();
      }
      return divider;
  }
}
