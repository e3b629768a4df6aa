/*
 * Connects SHHSelectFragment's scrollerLayout field to the scroll_view view in its inflated layout
 * and later clears it. unbind nulls both the field and the target reference, so calling unbind a
 * second time throws IllegalStateException.
 */
package com.veldavio.zhenguose.module.mall.view;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.veldavio.zhenguose.R;

public class SHHSelectFragment_ViewBinding implements Unbinder {
  private SHHSelectFragment target;

  @UiThread
  public SHHSelectFragment_ViewBinding(SHHSelectFragment target, View source) {
    this.target = target;

    target.scrollerLayout = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollerLayout'", ConsecutiveScrollerLayout.class);
  }

  @Override
  public void unbind() {
    SHHSelectFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollerLayout = null;
  }
}
