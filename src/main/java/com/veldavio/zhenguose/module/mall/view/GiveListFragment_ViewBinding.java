/*
 * Connects GiveListFragment's recycler and refresh-layout fields to the views with those ids in
 * the source view. unbind sets them back to null and detaches the target.
 */
package com.veldavio.zhenguose.module.mall.view;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.veldavio.zhenguose.R;

public class GiveListFragment_ViewBinding implements Unbinder {
  private GiveListFragment target;

  @UiThread
  public GiveListFragment_ViewBinding(GiveListFragment target, View source) {
    this.target = target;

    // Fails if the id is missing or has another view type; the quoted text names the field in that
    // error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    GiveListFragment target = this.target;
    // Unbinding twice throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
