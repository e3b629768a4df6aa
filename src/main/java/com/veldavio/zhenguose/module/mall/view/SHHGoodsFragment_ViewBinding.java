/*
 * Connects SHHGoodsFragment's two @BindView fields to views in its inflated layout and later
 * clears them. The constructor looks up the scroll_view and refresh_layout ids in source and casts
 * them to their field types. unbind nulls both fields and the target reference, so calling unbind
 * a second time throws IllegalStateException.
 */
package com.veldavio.zhenguose.module.mall.view;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.veldavio.zhenguose.R;

public class SHHGoodsFragment_ViewBinding implements Unbinder {
  private SHHGoodsFragment target;

  @UiThread
  public SHHGoodsFragment_ViewBinding(SHHGoodsFragment target, View source) {
    this.target = target;

    target.scrollerLayout = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollerLayout'", ConsecutiveScrollerLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SHHGoodsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollerLayout = null;
    target.refreshLayout = null;
  }
}
