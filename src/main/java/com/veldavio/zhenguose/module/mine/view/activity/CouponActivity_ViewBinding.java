/*
 * Connects the four view fields of CouponActivity to the views with matching ids, and clears those
 * fields again on unbind.
 */
package com.veldavio.zhenguose.module.mine.view.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.widget.TitleToolBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CouponActivity_ViewBinding implements Unbinder {
  private CouponActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set.
   */
  public CouponActivity_ViewBinding(CouponActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CouponActivity_ViewBinding(CouponActivity target, View source) {
    this.target = target;

    // A missing id throws an exception that names the field, so the field is never left null by
    // this lookup.
    target.ttbCouponTitle = Utils.findRequiredViewAsType(source, R.id.ttb_coupon_title, "field 'ttbCouponTitle'", TitleToolBar.class);
    target.vCouponLine = Utils.findRequiredView(source, R.id.v_coupon_line, "field 'vCouponLine'");
    target.couponIndicator = Utils.findRequiredViewAsType(source, R.id.coupon_indicator, "field 'couponIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    CouponActivity target = this.target;
    // The target reference is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ttbCouponTitle = null;
    target.vCouponLine = null;
    target.couponIndicator = null;
    target.viewPager = null;
  }
}
