/*
 * Fills TobePurchasedActivity's toolbar, list and refresh-layout fields by id from a view tree, by
 * default the activity's decor view. findRequiredViewAsType fails if an id is missing or a view
 * has the wrong type. unbind nulls those three fields and its stored target.
 */
package com.veldavio.zhenguose.module.mine.view.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.widget.TitleToolBar;

public class TobePurchasedActivity_ViewBinding implements Unbinder {
  private TobePurchasedActivity target;

  public TobePurchasedActivity_ViewBinding(TobePurchasedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TobePurchasedActivity_ViewBinding(TobePurchasedActivity target, View source) {
    this.target = target;

    target.tobePurchasedToolbar = Utils.findRequiredViewAsType(source, R.id.tobe_purchased_toolbar, "field 'tobePurchasedToolbar'", TitleToolBar.class);
    target.rvTobePurchased = Utils.findRequiredViewAsType(source, R.id.rv_tobe_purchased, "field 'rvTobePurchased'", RecyclerView.class);
    target.smRefreshLayout = Utils.findRequiredViewAsType(source, R.id.sm_refresh_layout, "field 'smRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    TobePurchasedActivity target = this.target;
    // The target is nulled before the fields, so calling unbind twice throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tobePurchasedToolbar = null;
    target.rvTobePurchased = null;
    target.smRefreshLayout = null;
  }
}
