/*
 * Binds ThematicListFragment's recycler view and refresh layout by id and nulls them on unbind.
 * The target field doubles as a bound flag, so a second unbind throws IllegalStateException.
 */
package com.veldavio.zhenguose.module.mall.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.veldavio.zhenguose.R;

public class ThematicListFragment_ViewBinding implements Unbinder {
  private ThematicListFragment target;

  public ThematicListFragment_ViewBinding(ThematicListFragment target, View source) {
    this.target = target;

    // Both views must exist in the inflated layout with these types, or the lookup throws.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ThematicListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
