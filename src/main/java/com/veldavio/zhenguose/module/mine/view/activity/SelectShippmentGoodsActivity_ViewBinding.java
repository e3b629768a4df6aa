/*
 * Finds SelectShippmentGoodsActivity's toolbar, goods list and refresh layout by id and assigns
 * them to its fields. The message names the field when a view is missing or of another type.
 * unbind sets the fields back to null and cannot run twice.
 */
package com.veldavio.zhenguose.module.mine.view.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.widget.TitleToolBar;

public class SelectShippmentGoodsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind clears it.
   */
  private SelectShippmentGoodsActivity target;

  public SelectShippmentGoodsActivity_ViewBinding(SelectShippmentGoodsActivity target) {
    // With no root view given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public SelectShippmentGoodsActivity_ViewBinding(SelectShippmentGoodsActivity target, View source) {
    this.target = target;

    target.selectShippmentGoodsToolbar = Utils.findRequiredViewAsType(source, R.id.select_shippment_goods_toolbar, "field 'selectShippmentGoodsToolbar'", TitleToolBar.class);
    target.rvShippmentGoods = Utils.findRequiredViewAsType(source, R.id.rv_shippment_goods, "field 'rvShippmentGoods'", RecyclerView.class);
    target.smRefreshLayout = Utils.findRequiredViewAsType(source, R.id.sm_refresh_layout, "field 'smRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SelectShippmentGoodsActivity target = this.target;
    // A second unbind throws instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectShippmentGoodsToolbar = null;
    target.rvShippmentGoods = null;
    target.smRefreshLayout = null;
  }
}
