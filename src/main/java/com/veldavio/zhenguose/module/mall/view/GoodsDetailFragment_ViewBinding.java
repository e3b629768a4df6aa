/*
 * Wires GoodsDetailFragment's layout into its fields and routes clicks from six views to its
 * single click(View) method. The constructor finds each required view in source and assigns the
 * typed ones to the fragment. Each clickable view is also kept in a private field so that unbind
 * can detach its listener. unbind clears the fragment fields and the listeners, and it can succeed
 * only once.
 */
package com.veldavio.zhenguose.module.mall.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.veldavio.zhenguose.R;

/**
 * Binds GoodsDetailFragment's views and its click handler; the fields are cleared in unbind.
 */
public class GoodsDetailFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null; a second unbind then finds null and throws.
   */
  private GoodsDetailFragment target;

  /**
   * These fields hold clickable views here, not on the fragment, so that unbind can remove their
   * listeners.
   */
  private View view_de_service;

  private View view_de_shop;

  private View view_de_cart;

  private View view_m_back;

  private View view_add_cart;

  private View view_to_buy;

  public GoodsDetailFragment_ViewBinding(final GoodsDetailFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is not found in source or the view has the wrong
    // type. The quoted text names the field in that error.
    target.rightImg = Utils.findRequiredViewAsType(source, R.id.m_right_img1, "field 'rightImg'", ImageView.class);
    target.scrollerLayout = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollerLayout'", ConsecutiveScrollerLayout.class);
    // add_cart is both a fragment field and a click source. It is looked up once as a View, cast
    // for the field, and kept for unbinding.
    view = Utils.findRequiredView(source, R.id.add_cart, "field 'add_cart' and method 'click'");
    target.add_cart = Utils.castView(view, R.id.add_cart, "field 'add_cart'", TextView.class);
    view_add_cart = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks. Each view passes itself to click,
    // so the fragment can tell the buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_buy, "field 'to_buy' and method 'click'");
    target.to_buy = Utils.castView(view, R.id.to_buy, "field 'to_buy'", TextView.class);
    view_to_buy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.m_title, "field 'mTitleTv'", TextView.class);
    target.cartNum = Utils.findRequiredViewAsType(source, R.id.cart_num, "field 'cartNum'", TextView.class);
    // The de_service, de_shop, de_cart and m_back views only trigger click, so no fragment field
    // is assigned for them.
    view = Utils.findRequiredView(source, R.id.de_service, "method 'click'");
    view_de_service = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.de_shop, "method 'click'");
    view_de_shop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.de_cart, "method 'click'");
    view_de_cart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_back, "method 'click'");
    view_m_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GoodsDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before any other work, so a repeated call fails at the check above.
    this.target = null;

    // The fragment's view fields are nulled so it no longer holds views once unbound.
    target.rightImg = null;
    target.scrollerLayout = null;
    target.add_cart = null;
    target.to_buy = null;
    target.mTitleTv = null;
    target.cartNum = null;

    // Each listener is removed before its reference is dropped, so the view no longer holds an
    // anonymous listener that refers to the fragment.
    view_de_service.setOnClickListener(null);
    view_de_service = null;
    view_de_shop.setOnClickListener(null);
    view_de_shop = null;
    view_de_cart.setOnClickListener(null);
    view_de_cart = null;
    view_m_back.setOnClickListener(null);
    view_m_back = null;
    view_add_cart.setOnClickListener(null);
    view_add_cart = null;
    view_to_buy.setOnClickListener(null);
    view_to_buy = null;
  }
}
