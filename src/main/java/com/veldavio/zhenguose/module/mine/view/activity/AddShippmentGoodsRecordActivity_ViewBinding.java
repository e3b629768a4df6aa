/*
 * Binds the shipment-record activity's fields to views found by id under a given root view, and
 * routes clicks on eight of those views to the activity's onViewClicked(View). The constructor
 * must run after the activity's layout is set, because every lookup is required and fails when its
 * id is absent or the view has another type. Each clickable view is also kept in its own field, so
 * unbind() can null the activity's fields, detach every listener and reject a second call.
 */
package com.veldavio.zhenguose.module.mine.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.widget.TitleToolBar;

public class AddShippmentGoodsRecordActivity_ViewBinding implements Unbinder {
    /**
     * Bound activity, set in the constructor and cleared by unbind(), whose null check relies on
     * it to detect a repeated unbind.
     */
    private AddShippmentGoodsRecordActivity target;

    /**
     * Each of these fields holds one clickable view after binding, so unbind() can later remove
     * that view's listener.
     */
    private View view2131231514;
    private View view2131231483;
    private View view2131231478;
    private View view2131231487;
    private View view2131231565;
    private View view2131230989;
    private View view2131231511;
    private View view2131231512;

    /**
     * Uses the window's decor view as the search root, so any view in the activity's content can
     * be found; the content view must already be set when this runs.
     */
    public AddShippmentGoodsRecordActivity_ViewBinding(AddShippmentGoodsRecordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final because each anonymous click listener below captures it.
     */
    public AddShippmentGoodsRecordActivity_ViewBinding(final AddShippmentGoodsRecordActivity target, View source) {
        this.target = target;

        View view;
        // The quoted text only labels the failure message; a missing id or a view of another class
        // stops binding with an exception instead of leaving the field null.
        target.addShippmentRecordToolbar = Utils.findRequiredViewAsType(source, R.id.add_shippment_record_toolbar, "field 'addShippmentRecordToolbar'", TitleToolBar.class);
        // Clickable views are fetched untyped first because the same View is stored in a field,
        // cast for the activity and given a listener.
        view = Utils.findRequiredView(source, R.id.tv_select_shipment_type, "field 'tvSelectShipmentType' and method 'onViewClicked'");
        target.tvSelectShipmentType = Utils.castView(view, R.id.tv_select_shipment_type, "field 'tvSelectShipmentType'", TextView.class);
        view2131231514 = view;
        // DebouncingOnClickListener forwards a click to doClick but drops further clicks until its
        // re-enable step runs on the main thread, so a quick double tap triggers one action, not
        // two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All eight clickable views call the same activity method with the tapped view, so
                // onViewClicked must tell them apart by that view.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_platform_merchant, "field 'llPlatformMerchant' and method 'onViewClicked'");
        target.llPlatformMerchant = Utils.castView(view, R.id.ll_platform_merchant, "field 'llPlatformMerchant'", LinearLayout.class);
        view2131231483 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_cooperation_outlets, "field 'llCooperationOutlets' and method 'onViewClicked'");
        target.llCooperationOutlets = Utils.castView(view, R.id.ll_cooperation_outlets, "field 'llCooperationOutlets'", LinearLayout.class);
        view2131231478 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivOnlineUser = Utils.findRequiredViewAsType(source, R.id.iv_online_user, "field 'ivOnlineUser'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_online_user, "field 'llOnlineUser' and method 'onViewClicked'");
        target.llOnlineUser = Utils.castView(view, R.id.ll_online_user, "field 'llOnlineUser'", LinearLayout.class);
        view2131231487 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlSelect = Utils.findRequiredViewAsType(source, R.id.rl_select, "field 'rlSelect'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_select_platform_merchant, "field 'tvSelectPlatformMerchant' and method 'onViewClicked'");
        target.tvSelectPlatformMerchant = Utils.castView(view, R.id.tv_select_platform_merchant, "field 'tvSelectPlatformMerchant'", TextView.class);
        view2131231565 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etSelectPlatformMerchant = Utils.findRequiredViewAsType(source, R.id.et_select_platform_merchant, "field 'etSelectPlatformMerchant'", EditText.class);
        target.rvGoodsShippedContent = Utils.findRequiredViewAsType(source, R.id.rv_goods_shipped_content, "field 'rvGoodsShippedContent'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        view2131230989 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // These image and container views are only handed to the activity; none of them gets a
        // click listener here.
        target.ivPlatformMerchant = Utils.findRequiredViewAsType(source, R.id.iv_platform_merchant, "field 'ivPlatformMerchant'", ImageView.class);
        target.ivCooperationOutlets = Utils.findRequiredViewAsType(source, R.id.iv_cooperation_outlets, "field 'ivCooperationOutlets'", ImageView.class);

        target.rlAgentShipmentObject = Utils.findRequiredViewAsType(source, R.id.rl_agent_shipment_object, "field 'rlAgentShipmentObject'", RelativeLayout.class);
        target.tvShopShipmentTo = Utils.findRequiredViewAsType(source, R.id.tv_shop_shipment_to, "field 'tvShopShipmentTo'", TextView.class);
        target.ivShopOfflineUsers = Utils.findRequiredViewAsType(source, R.id.iv_shop_offline_users, "field 'ivShopOfflineUsers'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_shop_offline_users, "field 'llShopOfflineUsers' and method 'onViewClicked'");
        target.llShopOfflineUsers = Utils.castView(view, R.id.ll_shop_offline_users, "field 'llShopOfflineUsers'", LinearLayout.class);
        view2131231511 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivShopOnlinePurchaseUsers = Utils.findRequiredViewAsType(source, R.id.iv_shop_online_purchase_users, "field 'ivShopOnlinePurchaseUsers'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_shop_online_purchase_users, "field 'llShopOnlinePurchaseUsers' and method 'onViewClicked'");
        target.llShopOnlinePurchaseUsers = Utils.castView(view, R.id.ll_shop_online_purchase_users, "field 'llShopOnlinePurchaseUsers'", LinearLayout.class);
        view2131231512 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlShopShipmentObject = Utils.findRequiredViewAsType(source, R.id.rl_shop_shipment_object, "field 'rlShopShipmentObject'", RelativeLayout.class);
        target.tvPurchase = Utils.findRequiredViewAsType(source, R.id.tvPurchase, "field 'tvPurchase'", TextView.class);
    }

    @Override
    public void unbind() {
        // Copies the target to a local before clearing the field, so the fields below can still be
        // nulled after this.target is gone.
        AddShippmentGoodsRecordActivity target = this.target;
        // A second unbind() finds target already null and throws instead of silently doing
        // nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling every bound field stops the activity from holding views after unbinding; this
        // list must match the fields set in the constructor.
        target.addShippmentRecordToolbar = null;
        target.tvSelectShipmentType = null;
        target.llPlatformMerchant = null;
        target.llCooperationOutlets = null;
        target.ivOnlineUser = null;
        target.llOnlineUser = null;
        target.rlSelect = null;
        target.tvSelectPlatformMerchant = null;
        target.etSelectPlatformMerchant = null;
        target.rvGoodsShippedContent = null;
        target.btnSubmit = null;

        target.ivPlatformMerchant = null;
        target.ivCooperationOutlets = null;

        target.rlAgentShipmentObject = null;
        target.tvShopShipmentTo = null;
        target.ivShopOfflineUsers = null;
        target.llShopOfflineUsers = null;
        target.ivShopOnlinePurchaseUsers = null;
        target.llShopOnlinePurchaseUsers = null;
        target.rlShopShipmentObject = null;
        target.tvPurchase = null;

        // Each listener captures target, so removing it stops that view from keeping the activity
        // reachable.
        view2131231514.setOnClickListener(null);
        view2131231514 = null;
        view2131231483.setOnClickListener(null);
        view2131231483 = null;
        view2131231478.setOnClickListener(null);
        view2131231478 = null;
        view2131231487.setOnClickListener(null);
        view2131231487 = null;
        view2131231565.setOnClickListener(null);
        view2131231565 = null;
        view2131230989.setOnClickListener(null);
        view2131230989 = null;
        view2131231511.setOnClickListener(null);
        view2131231511 = null;
        view2131231512.setOnClickListener(null);
        view2131231512 = null;
    }
}
