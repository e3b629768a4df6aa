/*
 * Binds the eight views of the payment screen onto PayMoneyActivity's fields, and sends taps on
 * the two payment rows and the pay button to onViewClicked. The constructor resolves each id in
 * the source tree and throws if a view is absent or has the wrong type. It keeps the three
 * clickable views so unbind can detach their listeners. unbind nulls every field and may be called
 * only once.
 */
package com.veldavio.zhenguose.module.mine.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veldavio.zhenguose.R;

public class PayMoneyActivity_ViewBinding implements Unbinder {
    private PayMoneyActivity target;

    /**
     * These separate references are needed because unbind clears the activity's fields before it
     * removes the listeners from these views.
     */
    private View rlPaymentWxView;
    private View rlPaymentAlipayView;
    private View btnBecomeMerchantView;

    /**
     * Lookup is rooted at the decor view, so setContentView must already have run.
     */
    public PayMoneyActivity_ViewBinding(PayMoneyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PayMoneyActivity_ViewBinding(final PayMoneyActivity target, View source) {
        this.target = target;

        target.llServicePriceDes = Utils.findRequiredViewAsType(source, R.id.ll_service_price_des, "field 'llServicePriceDes'", LinearLayout.class);
        View view;
        // findRequiredView followed by castView lets a single lookup both fill the typed field and
        // register the listener. The description text is used only in the exception message if the
        // id is missing.
        view = Utils.findRequiredView(source, R.id.rl_payment_wx, "field 'rlPaymentWx' and method 'onViewClicked'");
        target.rlPaymentWx = Utils.castView(view, R.id.rl_payment_wx, "field 'rlPaymentWx'", RelativeLayout.class);
        rlPaymentWxView = view;
        // Each listener captures the final target, so the activity stays reachable from the view
        // until unbind removes the listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_payment_alipay, "field 'rlPaymentAlipay' and method 'onViewClicked'");
        target.rlPaymentAlipay = Utils.castView(view, R.id.rl_payment_alipay, "field 'rlPaymentAlipay'", RelativeLayout.class);
        rlPaymentAlipayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_become_merchant, "field 'btnBecomeMerchant' and method 'onViewClicked'");
        target.btnBecomeMerchant = Utils.castView(view, R.id.btn_become_merchant, "field 'btnBecomeMerchant'", Button.class);
        btnBecomeMerchantView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The plain fields need no listener and are cast in the same call. Any missing id aborts
        // construction with an exception.
        target.tvMoneyDes = Utils.findRequiredViewAsType(source, R.id.tv_money_des, "field 'tvMoneyDes'", TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.ivWxCheckbox = Utils.findRequiredViewAsType(source, R.id.iv_wx_checkbox, "field 'ivWxCheckbox'", ImageView.class);
        target.ivAlipayCheckbox = Utils.findRequiredViewAsType(source, R.id.iv_alipay_checkbox, "field 'ivAlipayCheckbox'", ImageView.class);

    }

    @Override
    public void unbind() {
        PayMoneyActivity target = this.target;
        // After the first call target is null, so a repeated unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llServicePriceDes = null;
        target.rlPaymentWx = null;
        target.rlPaymentAlipay = null;
        target.btnBecomeMerchant = null;
        target.tvMoneyDes = null;
        target.tvMoney = null;
        target.ivWxCheckbox = null;
        target.ivAlipayCheckbox = null;

        // Removing the listeners drops the views' references to the activity held through the
        // anonymous listeners.
        rlPaymentWxView.setOnClickListener(null);
        rlPaymentWxView = null;
        rlPaymentAlipayView.setOnClickListener(null);
        rlPaymentAlipayView = null;
        btnBecomeMerchantView.setOnClickListener(null);
        btnBecomeMerchantView = null;

    }

}
