/*
 * Finds SelectShipmentObjectActivity's toolbar, list and refresh layout by id and assigns them to
 * its fields. The message names the field when a view is missing or of another type. unbind sets
 * the fields back to null and cannot run twice.
 */
package com.veldavio.zhenguose.module.mine.view.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.widget.TitleToolBar;

public class SelectShipmentObjectActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind clears it.
   */
  private SelectShipmentObjectActivity target;

  public SelectShipmentObjectActivity_ViewBinding(SelectShipmentObjectActivity target) {
    // With no root view given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public SelectShipmentObjectActivity_ViewBinding(SelectShipmentObjectActivity target, View source) {
    this.target = target;

    target.selectShipmentObjectToolbar = Utils.findRequiredViewAsType(source, R.id.select_shipment_object_toolbar, "field 'selectShipmentObjectToolbar'", TitleToolBar.class);
    target.rvShipmentObject = Utils.findRequiredViewAsType(source, R.id.rv_shipment_object, "field 'rvShipmentObject'", RecyclerView.class);
    target.smRefreshLayout = Utils.findRequiredViewAsType(source, R.id.sm_refresh_layout, "field 'smRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SelectShipmentObjectActivity target = this.target;
    // A second unbind throws instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectShipmentObjectToolbar = null;
    target.rvShipmentObject = null;
    target.smRefreshLayout = null;
  }
}
