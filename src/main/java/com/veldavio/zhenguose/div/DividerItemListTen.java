/*
 * Adds 10 of transparent top spacing above every item, including the first, and nothing on the
 * other sides. No visible line is drawn, and the position is ignored.
 */
package com.veldavio.zhenguose.div;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.veldavio.zhenguose.R;
import com.yanyusong.y_divideritemdecoration.Y_Divider;
import com.yanyusong.y_divideritemdecoration.Y_DividerBuilder;
import com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration;

public class DividerItemListTen extends Y_DividerItemDecoration {
  private Y_Divider divider;
  private Context context;

  public DividerItemListTen(Context context) {
    super(context);
    this.context=context;
  }


  @Override
  public Y_Divider getDivider(int itemPosition) { //分割线

      // Because item 0 also gets the top 10, the list content starts 10 below its top edge, and
      // each later item sits 10 below the one before it.
      divider = new Y_DividerBuilder()
              .setRightSideLine(true, ContextCompat.getColor(context, R.color.transparent), 0f, 0f, 0f)
              .setLeftSideLine(true, ContextCompat.getColor(context, R.color.transparent), 0f, 0f, 0f)
              .setBottomSideLine(true, ContextCompat.getColor(context, R.color.transparent), 0f, 0f, 0f)
              .setTopSideLine(true, ContextCompat.getColor(context, R.color.transparent), 10f, 0f, 0f)
              .create();

      return divider;
  }
}
