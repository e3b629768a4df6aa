/*
 * Connects PaymentMethodTip to its layout. It fills six view fields, and for the three clickable
 * ones it also attaches debouncing listeners that call onViewClicked. The clickable views are also
 * kept in this object so unbind can detach their listeners after clearing the target's fields. A
 * second unbind call fails.
 */
package com.veldavio.zhenguose.widget.tips;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veldavio.zhenguose.R;

public class PaymentMethodTip_ViewBinding implements Unbinder {
  private PaymentMethodTip target;

  /**
   * There is one field per clickable view; the three views that are only displayed need no field
   * here.
   */
  private View paymentWxView;
  private View paymentAliPayView;
  private View btnPayView;

  public PaymentMethodTip_ViewBinding(PaymentMethodTip target) {
    // The popup is its own root view, so every id below has to be in its layout.
    this(target, target);
  }

  public PaymentMethodTip_ViewBinding(final PaymentMethodTip target, View source) {
    this.target = target;

    View view;
    // These three views only get a field and no listener; clicking them does nothing.
    target.llServicePriceDes = Utils.findRequiredViewAsType(source, R.id.ll_service_price_des, "field 'llServicePriceDes'", LinearLayout.class);
    target.ivWXCheckbox = Utils.findRequiredViewAsType(source, R.id.iv_wx_checkbox, "field 'ivWXCheckbox'", ImageView.class);
    target.ivAliPayCheckbox = Utils.findRequiredViewAsType(source, R.id.iv_alipay_checkbox, "field 'ivAliPayCheckbox'", ImageView.class);
    // Each required lookup fails if the id is missing, and its description string names the field
    // and method for the error.
    view = Utils.findRequiredView(source, R.id.rl_payment_wx, "field 'rlPaymentWX' and method 'onViewClicked'");
    target.rlPaymentWX = Utils.castView(view, R.id.rl_payment_wx, "field 'rlPaymentWX'", RelativeLayout.class);
    paymentWxView = view;
    // Debouncing drops a tap that quickly follows another, so a fast double tap on the pay button
    // still gives one callback.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_payment_alipay, "field 'rlPaymentAliPay' and method 'onViewClicked'");
    target.rlPaymentAliPay = Utils.castView(view, R.id.rl_payment_alipay, "field 'rlPaymentAliPay'", RelativeLayout.class);
    paymentAliPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_become_merchant, "field 'btnPay' and method 'onViewClicked'");
    // The field is named btnPay but bound to the btn_become_merchant id, which is why
    // PaymentMethodTip switches on that id.
    target.btnPay = Utils.castView(view, R.id.btn_become_merchant, "field 'btnPay'", Button.class);
    btnPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PaymentMethodTip target = this.target;
    // Clearing target first makes any later unbind call fail here rather than work on fields that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llServicePriceDes = null;
    target.ivWXCheckbox = null;
    target.ivAliPayCheckbox = null;
    target.rlPaymentWX = null;
    target.rlPaymentAliPay = null;
    target.btnPay = null;

    // Detaching the listeners stops a later tap from reaching a popup whose fields are now null.
    paymentWxView.setOnClickListener(null);
    paymentWxView = null;
    paymentAliPayView.setOnClickListener(null);
    paymentAliPayView = null;
    btnPayView.setOnClickListener(null);
    btnPayView = null;
  }
}
