/*
 * Connects ShopHomeActivity's annotated fields and its click handler to views in the activity's
 * layout. The constructor looks up each required view by id and casts it to the field's type; for
 * clickable views it also installs a debouncing listener that forwards to target.click. unbind
 * later nulls every field and removes those listeners. The binding must be created after the
 * content view is set, and unbind may be called only once.
 */
package com.veldavio.zhenguose.module.mall.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.widget.ui.CustomSearchView;

public class ShopHomeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; the check there relies on this to reject a second call.
   */
  private ShopHomeActivity target;

  /**
   * Each clickable view is kept so unbind can remove its listener.
   */
  private View shopHomeClickView;

  private View shopGoodsClickView;

  private View shopSeriesClickView;

  private View shopContactClickView;

  private View mBackClickView;

  /**
   * share has no field on the activity, so this reference is the only way to reach that view on
   * unbind.
   */
  private View shareClickView;

  @UiThread
  public ShopHomeActivity_ViewBinding(ShopHomeActivity target) {
    // With no root given, lookups search the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopHomeActivity_ViewBinding(final ShopHomeActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing from the layout and names the field in the
    // message, so a layout edit that drops one of these ids fails at bind time.
    target.fragmentLayout = Utils.findRequiredViewAsType(source, R.id.fragment_layout, "field 'fragmentLayout'", FrameLayout.class);
    // This view is both a field and a click source, so one lookup serves both, followed by a cast
    // to the field's type.
    view = Utils.findRequiredView(source, R.id.shop_home, "field 'shopHome' and method 'click'");
    target.shopHome = Utils.castView(view, R.id.shop_home, "field 'shopHome'", TextView.class);
    shopHomeClickView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a quick double tap cannot switch tabs or open chat twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_goods, "field 'shopGoods' and method 'click'");
    target.shopGoods = Utils.castView(view, R.id.shop_goods, "field 'shopGoods'", TextView.class);
    shopGoodsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_series, "field 'shopSeries' and method 'click'");
    target.shopSeries = Utils.castView(view, R.id.shop_series, "field 'shopSeries'", TextView.class);
    shopSeriesClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_contact, "field 'shopContact' and method 'click'");
    target.shopContact = Utils.castView(view, R.id.shop_contact, "field 'shopContact'", TextView.class);
    shopContactClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.iconHome = Utils.findRequiredViewAsType(source, R.id.icon_home, "field 'iconHome'", ImageView.class);
    target.iconGoods = Utils.findRequiredViewAsType(source, R.id.icon_goods, "field 'iconGoods'", ImageView.class);
    target.iconSeries = Utils.findRequiredViewAsType(source, R.id.icon_series, "field 'iconSeries'", ImageView.class);
    target.iconContact = Utils.findRequiredViewAsType(source, R.id.icon_contact, "field 'iconContact'", ImageView.class);
    // Bound as a plain View, since SwitchTo only changes its visibility.
    target.searchHead = Utils.findRequiredView(source, R.id.search_head, "field 'searchHead'");
    view = Utils.findRequiredView(source, R.id.m_back, "field 'mBack' and method 'click'");
    target.mBack = Utils.castView(view, R.id.m_back, "field 'mBack'", ImageView.class);
    mBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", CustomSearchView.class);
    // This view is bound only for the click method, not for a field.
    view = Utils.findRequiredView(source, R.id.share, "method 'click'");
    shareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Clears the activity's view fields so they stop holding views after destruction, then detaches
   * each click listener; a second call throws.
   */
  @Override
  public void unbind() {
    ShopHomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentLayout = null;
    target.shopHome = null;
    target.shopGoods = null;
    target.shopSeries = null;
    target.shopContact = null;
    target.iconHome = null;
    target.iconGoods = null;
    target.iconSeries = null;
    target.iconContact = null;
    target.searchHead = null;
    target.mBack = null;
    target.searchView = null;

    shopHomeClickView.setOnClickListener(null);
    shopHomeClickView = null;
    shopGoodsClickView.setOnClickListener(null);
    shopGoodsClickView = null;
    shopSeriesClickView.setOnClickListener(null);
    shopSeriesClickView = null;
    shopContactClickView.setOnClickListener(null);
    shopContactClickView = null;
    mBackClickView.setOnClickListener(null);
    mBackClickView = null;
    shareClickView.setOnClickListener(null);
    shareClickView = null;
  }
}
