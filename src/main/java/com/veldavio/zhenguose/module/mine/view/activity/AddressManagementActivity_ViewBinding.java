/*
 * Binds the address list and the add-address button of the address screen and sends button clicks
 * to its no-argument onViewClicked; unbind() clears both fields and the listener, and throws if
 * called twice.
 */
package com.veldavio.zhenguose.module.mine.view.activity;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veldavio.zhenguose.R;

public class AddressManagementActivity_ViewBinding implements Unbinder {
    private AddressManagementActivity target;

    private View view2131230989;

    public AddressManagementActivity_ViewBinding(AddressManagementActivity target) {
        // Searches from the window's decor view, so the content view must be set first.
        this(target, target.getWindow().getDecorView());
    }

    public AddressManagementActivity_ViewBinding(final AddressManagementActivity target, View source) {
        this.target = target;

        View view;
        target.rvAddress = Utils.findRequiredViewAsType(source, R.id.rv_address, "field 'rvAddress'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_shipping_address, "field 'btnShippingAddress' and method 'onViewClicked'");
        target.btnShippingAddress = Utils.castView(view, R.id.btn_shipping_address, "field 'btnShippingAddress'", Button.class);
        view2131230989 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The tapped view is not passed on, matching the activity's no-argument handler.
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        AddressManagementActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rvAddress = null;
        target.btnShippingAddress = null;
        // The listener captures target, so it is removed to stop the button keeping the activity
        // reachable.
        view2131230989.setOnClickListener(null);
        view2131230989 = null;
    }
}
