/*
 * Binds the order-editing fragment's views: the list, the price texts, the two payment options, a
 * switch button and the coupon row. Clicks on the coupon row go to onViewClicked through a
 * debouncing listener. Only the coupon row gets a listener, so it is the only view also kept in a
 * field of its own. unbind nulls every fragment field and then detaches that listener.
 */
package com.veldavio.zhenguose.module.mall.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.widget.SwitchButton;

public class EditOrderFragment_ViewBinding implements Unbinder {
    private EditOrderFragment target;

    private View rlCouponView;

    @UiThread
    public EditOrderFragment_ViewBinding(final EditOrderFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
        target.aliPay = Utils.findRequiredViewAsType(source, R.id.ali_pay, "field 'aliPay'", TextView.class);
        target.wxPay = Utils.findRequiredViewAsType(source, R.id.wx_pay, "field 'wxPay'", TextView.class);
        // The string and field name must match the fragment's switch_btn field as declared, so
        // renaming it there needs the same change here.
        target.switch_btn = Utils.findRequiredViewAsType(source, R.id.switch_btn, "field 'switch_btn'", SwitchButton.class);
        View view;
        // The message names both the field and the method, and it appears in the exception if
        // rl_coupon is missing from the layout.
        view = Utils.findRequiredView(source, R.id.rl_coupon, "field 'rlCoupon' and method 'onViewClicked'");
        target.rlCoupon = Utils.castView(view, R.id.rl_coupon, "field 'rlCoupon'", RelativeLayout.class);
        rlCouponView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // onViewClicked takes no argument, so the clicked view p0 is not passed on.
                target.onViewClicked();
            }
        });
        // Each lookup is independent, so binding these price fields after the coupon row has no
        // effect on the result.
        target.totalPrice = Utils.findRequiredViewAsType(source, R.id.total_price, "field 'totalPrice'", TextView.class);
        target.tvRealPay = Utils.findRequiredViewAsType(source, R.id.tvRealPay, "field 'tvRealPay'", TextView.class);
        target.tvCouponPrice = Utils.findRequiredViewAsType(source, R.id.tv_coupon_price, "field 'tvCouponPrice'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EditOrderFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.priceTv = null;
        target.aliPay = null;
        target.wxPay = null;
        target.switch_btn = null;
        target.rlCoupon = null;
        target.totalPrice = null;
        target.tvRealPay = null;
        target.tvCouponPrice = null;

        // rlCouponView is used here instead of target.rlCoupon, because the fragment field was
        // nulled just above.
        rlCouponView.setOnClickListener(null);
        rlCouponView = null;
    }
}
