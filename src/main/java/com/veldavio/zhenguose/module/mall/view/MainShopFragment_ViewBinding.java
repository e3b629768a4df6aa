/*
 * Looks up the fragment's bound views by id in the supplied root view, assigns them to its fields
 * and routes clicks on search_bg and all_category to click. unbind reverses all of this and may
 * run only once.
 */
package com.veldavio.zhenguose.module.mall.view;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.veldavio.zhenguose.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MainShopFragment_ViewBinding implements Unbinder {
  private MainShopFragment target;

  /**
   * Holds the clickable views so unbind can detach their listeners after the fragment's fields are
   * cleared.
   */
  private View view2131296389;

  private View view2131297922;

  public MainShopFragment_ViewBinding(final MainShopFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing or the view has another type, and the quoted
    // text names the field in the error.
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.indicator_home, "field 'magicIndicator'", MagicIndicator.class);
    target.inLinView = Utils.findRequiredView(source, R.id.in_lin, "field 'inLinView'");
    target.searchSticky = Utils.findRequiredViewAsType(source, R.id.search_sticky, "field 'searchSticky'", RelativeLayout.class);
    target.scrollerLayout = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollerLayout'", ConsecutiveScrollerLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.search_bg, "field 'search_bg' and method 'click'");
    target.search_bg = view;
    view2131297922 = view;
    // The debouncing listener drops a click that arrives while a previous one is still being
    // dispatched, so a double tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.fragment_layout = Utils.findRequiredView(source, R.id.fragment_layout, "field 'fragment_layout'");
    view = Utils.findRequiredView(source, R.id.all_category, "method 'click'");
    view2131296389 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainShopFragment target = this.target;
    // A second call fails instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.inLinView = null;
    target.searchSticky = null;
    target.scrollerLayout = null;
    target.refreshLayout = null;
    target.search_bg = null;
    target.fragment_layout = null;

    // Clearing the listeners stops the views from keeping a reference to the fragment through
    // these anonymous classes.
    view2131297922.setOnClickListener(null);
    view2131297922 = null;
    view2131296389.setOnClickListener(null);
    view2131296389 = null;
  }
}
