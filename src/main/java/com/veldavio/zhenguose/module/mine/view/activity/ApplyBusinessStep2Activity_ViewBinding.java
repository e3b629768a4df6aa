/*
 * Binds an ApplyBusinessStep2Activity to its layout: the constructor looks up the step indicator,
 * the amount labels, both payment rows with their checkbox images and the merchant button by id,
 * writing each into the activity's field. The two payment rows and the button also get debouncing
 * click listeners that call the activity's onViewClicked. Those three views are kept here so
 * unbind can detach the listeners after nulling every activity field.
 */
package com.veldavio.zhenguose.module.mine.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veldavio.zhenguose.R;

public class ApplyBusinessStep2Activity_ViewBinding implements Unbinder {
  private ApplyBusinessStep2Activity target;

  /**
   * Retained only so unbind can clear the listener; the activity's own field is nulled first.
   */
  private View rlPaymentWxView;

  private View rlPaymentAlipayView;

  private View btnBecomeMerchantView;

  @UiThread
  public ApplyBusinessStep2Activity_ViewBinding(ApplyBusinessStep2Activity target) {
    // Searches the window's decor view, so it must run after the content view is set, or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyBusinessStep2Activity_ViewBinding(ApplyBusinessStep2Activity target, View source) {
    this.target = target;

    View view;
    target.llServicePriceDes = Utils.findRequiredViewAsType(source, R.id.ll_service_price_des, "field 'llServicePriceDes'", LinearLayout.class);
    target.ivFirst = Utils.findRequiredViewAsType(source, R.id.iv_first, "field 'ivFirst'", ImageView.class);
    target.ivSecond = Utils.findRequiredViewAsType(source, R.id.iv_second, "field 'ivSecond'", ImageView.class);
    // ivThree must be a TextView in the layout, matching the activity's field type.
    target.ivThree = Utils.findRequiredViewAsType(source, R.id.iv_three, "field 'ivThree'", TextView.class);
    target.tvFirstDes = Utils.findRequiredViewAsType(source, R.id.tv_first_des, "field 'tvFirstDes'", TextView.class);
    target.tvSecondDes = Utils.findRequiredViewAsType(source, R.id.tv_second_des, "field 'tvSecondDes'", TextView.class);
    target.tvThreeDes = Utils.findRequiredViewAsType(source, R.id.tv_three_des, "field 'tvThreeDes'", TextView.class);
    target.tvMoneyDes = Utils.findRequiredViewAsType(source, R.id.tv_money_des, "field 'tvMoneyDes'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.ivWxCheckbox = Utils.findRequiredViewAsType(source, R.id.iv_wx_checkbox, "field 'ivWxCheckbox'", ImageView.class);
    // Found as a plain View, then cast, so the listener and the rlPaymentWx field share one
    // instance; a missing id or a different class throws with the quoted description.
    view = Utils.findRequiredView(source, R.id.rl_payment_wx, "field 'rlPaymentWx' and method 'onViewClicked'");
    target.rlPaymentWx = Utils.castView(view, R.id.rl_payment_wx, "field 'rlPaymentWx'", RelativeLayout.class);
    rlPaymentWxView = view;
    // Repeated taps in quick succession are debounced; the first one reaches onViewClicked, which
    // selects WeChat by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivAlipayCheckbox = Utils.findRequiredViewAsType(source, R.id.iv_alipay_checkbox, "field 'ivAlipayCheckbox'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_payment_alipay, "field 'rlPaymentAlipay' and method 'onViewClicked'");
    target.rlPaymentAlipay = Utils.castView(view, R.id.rl_payment_alipay, "field 'rlPaymentAlipay'", RelativeLayout.class);
    rlPaymentAlipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The merchant button is wired the same way; its click asks the presenter to pay with the
    // currently chosen method.
    view = Utils.findRequiredView(source, R.id.btn_become_merchant, "field 'btnBecomeMerchant' and method 'onViewClicked'");
    target.btnBecomeMerchant = Utils.castView(view, R.id.btn_become_merchant, "field 'btnBecomeMerchant'", Button.class);
    btnBecomeMerchantView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyBusinessStep2Activity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llServicePriceDes = null;
    target.ivFirst = null;
    target.ivSecond = null;
    target.ivThree = null;
    target.tvFirstDes = null;
    target.tvSecondDes = null;
    target.tvThreeDes = null;
    target.tvMoneyDes = null;
    target.tvMoney = null;
    target.ivWxCheckbox = null;
    target.rlPaymentWx = null;
    target.ivAlipayCheckbox = null;
    target.rlPaymentAlipay = null;
    target.btnBecomeMerchant = null;

    // Removing the listeners drops the views' references to the anonymous handlers, and through
    // them to the activity.
    rlPaymentWxView.setOnClickListener(null);
    rlPaymentWxView = null;
    rlPaymentAlipayView.setOnClickListener(null);
    rlPaymentAlipayView = null;
    btnBecomeMerchantView.setOnClickListener(null);
    btnBecomeMerchantView = null;
  }
}
