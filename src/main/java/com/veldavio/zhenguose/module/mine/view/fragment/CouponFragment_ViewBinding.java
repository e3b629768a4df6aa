/*
 * Assigns CouponFragment's list, refresh layout and expired-coupon label from views found by id,
 * and routes clicks on the label to target.onViewClicked. The label is also kept in
 * tvCouponExpiredView so that unbind can detach its listener. unbind then nulls every bound field
 * and may run only once.
 */
package com.veldavio.zhenguose.module.mine.view.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.veldavio.zhenguose.R;

public class CouponFragment_ViewBinding implements Unbinder {
  private CouponFragment target;

  private View tvCouponExpiredView;

  public CouponFragment_ViewBinding(final CouponFragment target, View source) {
    this.target = target;

    View view;
    target.rvCoupon = Utils.findRequiredViewAsType(source, R.id.rv_coupon, "field 'rvCoupon'", RecyclerView.class);
    target.smRefreshLayout = Utils.findRequiredViewAsType(source, R.id.sm_refresh_layout, "field 'smRefreshLayout'", SmartRefreshLayout.class);
    // Looks the label up once and uses the result for both the field and the click listener; the
    // description string names both members in any error message.
    view = Utils.findRequiredView(source, R.id.tv_coupon_expired, "field 'tvCouponExpired' and method 'onViewClicked'");
    target.tvCouponExpired = Utils.castView(view, R.id.tv_coupon_expired, "field 'tvCouponExpired'", TextView.class);
    tvCouponExpiredView = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before it calls the fragment's
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CouponFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCoupon = null;
    target.smRefreshLayout = null;
    target.tvCouponExpired = null;

    // Removing the listener drops the anonymous class's reference to the fragment it captured as
    // target.
    tvCouponExpiredView.setOnClickListener(null);
    tvCouponExpiredView = null;
  }
}
