/*
 * Looks up the title bar, list and refresh layout of the expired-coupon screen by id and stores
 * them in the activity's fields; unbind sets them back to null. No click listeners are attached,
 * so unbind only has fields to clear, and a second unbind throws.
 */
package com.veldavio.zhenguose.module.mine.view.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.widget.TitleToolBar;

public class ExpiredCouponActivity_ViewBinding implements Unbinder {
  private ExpiredCouponActivity target;

  public ExpiredCouponActivity_ViewBinding(ExpiredCouponActivity target) {
    // Searches the window's whole decor view for the ids.
    this(target, target.getWindow().getDecorView());
  }

  public ExpiredCouponActivity_ViewBinding(ExpiredCouponActivity target, View source) {
    this.target = target;

    target.ttbCouponTitle = Utils.findRequiredViewAsType(source, R.id.ttb_coupon_title, "field 'ttbCouponTitle'", TitleToolBar.class);
    target.rvExpiredCoupon = Utils.findRequiredViewAsType(source, R.id.rv_expired_coupon, "field 'rvExpiredCoupon'", RecyclerView.class);
    target.smRefreshLayout = Utils.findRequiredViewAsType(source, R.id.sm_refresh_layout, "field 'smRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ExpiredCouponActivity target = this.target;
    // target is nulled before the fields are, so any repeat call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ttbCouponTitle = null;
    target.rvExpiredCoupon = null;
    target.smRefreshLayout = null;
  }
}
