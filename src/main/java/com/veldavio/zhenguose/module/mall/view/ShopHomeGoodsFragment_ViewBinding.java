/*
 * Binds ShopHomeGoodsFragment's scroll layout and search box by id and sends back-button taps to
 * its click method through a debouncing listener. unbind clears both fields and the listener, and
 * it throws if called twice.
 */
package com.veldavio.zhenguose.module.mall.view;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.widget.ui.CustomSearchView;

public class ShopHomeGoodsFragment_ViewBinding implements Unbinder {
  private ShopHomeGoodsFragment target;

  /**
   * The back button has no field in the fragment, so this is the only reference unbind has for
   * removing its listener.
   */
  private View mBackClickView;

  @UiThread
  public ShopHomeGoodsFragment_ViewBinding(final ShopHomeGoodsFragment target, View source) {
    this.target = target;

    View view;
    // Either lookup throws if the fragment's layout lacks the id.
    target.scrollerLayout = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollerLayout'", ConsecutiveScrollerLayout.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", CustomSearchView.class);
    view = Utils.findRequiredView(source, R.id.m_back, "method 'click'");
    mBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * target is nulled before the fields are cleared, so a repeat call hits the
   * IllegalStateException.
   */
  @Override
  public void unbind() {
    ShopHomeGoodsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollerLayout = null;
    target.searchView = null;

    mBackClickView.setOnClickListener(null);
    mBackClickView = null;
  }
}
