/*
 * Connects the RecyclerView and refresh layout fields of LikedFragment to views in its inflated
 * layout, and sets them back to null on unbind.
 */
package com.veldavio.zhenguose.module.mine.view.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.veldavio.zhenguose.R;

public class LikedFragment_ViewBinding implements Unbinder {
  private LikedFragment target;

  public LikedFragment_ViewBinding(LikedFragment target, View source) {
    this.target = target;

    // Throws if either id is absent from the layout or belongs to a view of another type.
    target.rvCommodity = Utils.findRequiredViewAsType(source, R.id.rv_commodity, "field 'rvCommodity'", RecyclerView.class);
    target.smRefreshLayout = Utils.findRequiredViewAsType(source, R.id.sm_refresh_layout, "field 'smRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    LikedFragment target = this.target;
    // unbind may run only once; the second call throws here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCommodity = null;
    target.smRefreshLayout = null;
  }
}
