/*
 * Connects BringGoodsOrderActivity's annotated fields to the views in its layout and sends clicks
 * on the select-all row and the OK text to onViewClicked. Each lookup fails, using the given
 * description, if the id is missing or the view has the wrong type. unbind clears the fields and
 * listeners, and it may run only once.
 */
package com.veldavio.zhenguose.module.mine.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veldavio.zhenguose.R;

public class BringGoodsOrderActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to reject a second call.
   */
  private BringGoodsOrderActivity target;

  /**
   * Kept only so unbind can detach the click listeners of the two clickable views.
   */
  private View view7f090457;

  private View view7f090867;

  public BringGoodsOrderActivity_ViewBinding(BringGoodsOrderActivity target) {
    // Searches from the window's decor view, so the layout must already be set as the content
    // view.
    this(target, target.getWindow().getDecorView());
  }

  public BringGoodsOrderActivity_ViewBinding(BringGoodsOrderActivity target, View source) {
    this.target = target;

    View view;
    target.rvBringGoodsOrder = Utils.findRequiredViewAsType(source, R.id.rv_bring_goods_order, "field 'rvBringGoodsOrder'", RecyclerView.class);
    target.ivSelectedAll = Utils.findRequiredViewAsType(source, R.id.iv_selected_all, "field 'ivSelectedAll'", ImageView.class);
    target.tvSelectedAll = Utils.findRequiredViewAsType(source, R.id.tv_selected_all, "field 'tvSelectedAll'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_select_all, "field 'llSelectAll' and method 'onViewClicked'");
    target.llSelectAll = Utils.castView(view, R.id.ll_select_all, "field 'llSelectAll'", LinearLayout.class);
    view7f090457 = view;
    // Debounced, so a repeat tap arriving before the previous click's reset has been posted is
    // dropped rather than toggling the selection twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_ok, "field 'tvBtnOk' and method 'onViewClicked'");
    target.tvBtnOk = Utils.castView(view, R.id.tv_btn_ok, "field 'tvBtnOk'", TextView.class);
    view7f090867 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BringGoodsOrderActivity target = this.target;
    // A second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvBringGoodsOrder = null;
    target.ivSelectedAll = null;
    target.tvSelectedAll = null;
    target.llSelectAll = null;
    target.tvBtnOk = null;

    // Detaching the listeners removes the last references that the anonymous listeners hold to
    // target.
    view7f090457.setOnClickListener(null);
    view7f090457 = null;
    view7f090867.setOnClickListener(null);
    view7f090867 = null;
  }
}
