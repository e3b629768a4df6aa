/*
 * Binds a MineRevenueRecordActivity to the 25 views of its layout, each found by id in a given
 * view tree and cast to the field's type, including a toolbar, a spinner, a RecyclerView and a
 * SmartRefreshLayout. Six RelativeLayout rows also get click listeners that all call the
 * activity's single onViewClicked: agent in-stock, cash shipment, order shipping, agent shop
 * shipping, merchant in-stock and merchant shipment. Those six views are held in this object's own
 * fields so unbind can detach their listeners. Lookups run in the order written and throw at the
 * first missing or mistyped view. unbind clears every bound field and listener and may run only
 * once.
 */
package com.veldavio.zhenguose.module.mine.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.widget.TitleToolBar;

public class MineRevenueRecordActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which checks it to reject a repeated call.
   */
  private MineRevenueRecordActivity target;

  /**
   * Holds rl_agent_in_stock so its listener can be cleared. The next five fields hold
   * rl_cash_shipment, rl_order_shipping, rl_agent_shop_shipping, rl_merchant_in_stock and
   * rl_merchant_shipment, in that order.
   */
  private View view7f0905d1;

  private View view7f0905dd;

  private View view7f090601;

  private View view7f0905d3;

  private View view7f0905f8;

  private View view7f0905f9;

  public MineRevenueRecordActivity_ViewBinding(MineRevenueRecordActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set or
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public MineRevenueRecordActivity_ViewBinding(final MineRevenueRecordActivity target,
      View source) {
    this.target = target;

    // Reused for each clickable row. It carries the View from findRequiredView through castView
    // into both the activity field and the matching field here.
    View view;
    // findRequiredViewAsType finds and casts in one step, and throws if the id is missing or the
    // view has the wrong type. It is used for the views that need no listener.
    target.ttbMineInviteCenterTitle = Utils.findRequiredViewAsType(source, R.id.ttb_mine_invite_center_title, "field 'ttbMineInviteCenterTitle'", TitleToolBar.class);
    target.ivUserHead = Utils.findRequiredViewAsType(source, R.id.iv_user_head, "field 'ivUserHead'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvInvitationCode = Utils.findRequiredViewAsType(source, R.id.tv_invitationCode, "field 'tvInvitationCode'", TextView.class);
    target.rlUserInfoBg = Utils.findRequiredViewAsType(source, R.id.rl_user_info_bg, "field 'rlUserInfoBg'", RelativeLayout.class);
    target.tvRevenueRecord = Utils.findRequiredViewAsType(source, R.id.tv_revenue_record, "field 'tvRevenueRecord'", TextView.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", Spinner.class);
    target.rvRevenueRecord = Utils.findRequiredViewAsType(source, R.id.rv_revenue_record, "field 'rvRevenueRecord'", RecyclerView.class);
    target.tvUserCharacter = Utils.findRequiredViewAsType(source, R.id.tv_user_character, "field 'tvUserCharacter'", TextView.class);
    target.tvExpireDate = Utils.findRequiredViewAsType(source, R.id.tv_expire_date, "field 'tvExpireDate'", TextView.class);
    target.smRefreshLayout = Utils.findRequiredViewAsType(source, R.id.sm_refresh_layout, "field 'smRefreshLayout'", SmartRefreshLayout.class);
    target.tvAgentInStockNumber = Utils.findRequiredViewAsType(source, R.id.tv_agent_in_stock_number, "field 'tvAgentInStockNumber'", TextView.class);
    // Clickable rows are found untyped first, so the same View object can be cast for the activity
    // field and also stored here for unbind.
    view = Utils.findRequiredView(source, R.id.rl_agent_in_stock, "field 'rlAgentInStock' and method 'onViewClicked'");
    target.rlAgentInStock = Utils.castView(view, R.id.rl_agent_in_stock, "field 'rlAgentInStock'", RelativeLayout.class);
    view7f0905d1 = view;
    // The listener captures the final target parameter, so the row references the activity until
    // unbind removes the listener. The debouncing base class drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six rows forward to the same onViewClicked, so the activity tells them apart by the
        // view passed in.
        target.onViewClicked(p0);
      }
    });
    target.tvCashShipmentNumber = Utils.findRequiredViewAsType(source, R.id.tv_cash_shipment_number, "field 'tvCashShipmentNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_cash_shipment, "field 'rlCashShipment' and method 'onViewClicked'");
    target.rlCashShipment = Utils.castView(view, R.id.rl_cash_shipment, "field 'rlCashShipment'", RelativeLayout.class);
    view7f0905dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvOrderShippingNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_shipping_number, "field 'tvOrderShippingNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_order_shipping, "field 'rlOrderShipping' and method 'onViewClicked'");
    target.rlOrderShipping = Utils.castView(view, R.id.rl_order_shipping, "field 'rlOrderShipping'", RelativeLayout.class);
    view7f090601 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAgentShopShippingNumber = Utils.findRequiredViewAsType(source, R.id.tv_agent_shop_shipping_number, "field 'tvAgentShopShippingNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_agent_shop_shipping, "field 'rlAgentShopShipping' and method 'onViewClicked'");
    target.rlAgentShopShipping = Utils.castView(view, R.id.rl_agent_shop_shipping, "field 'rlAgentShopShipping'", RelativeLayout.class);
    view7f0905d3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // llIncomeOutGoods and, further down, llMerchantShipment get no listener here, so their clicks
    // are not routed to onViewClicked by this binding.
    target.llIncomeOutGoods = Utils.findRequiredViewAsType(source, R.id.ll_income_out_goods, "field 'llIncomeOutGoods'", LinearLayout.class);
    target.tvMerchantInStockNumber = Utils.findRequiredViewAsType(source, R.id.tv_merchant_in_stock_number, "field 'tvMerchantInStockNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_merchant_in_stock, "field 'rlMerchantInStock' and method 'onViewClicked'");
    target.rlMerchantInStock = Utils.castView(view, R.id.rl_merchant_in_stock, "field 'rlMerchantInStock'", RelativeLayout.class);
    view7f0905f8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMerchantShipmentNumber = Utils.findRequiredViewAsType(source, R.id.tv_merchant_shipment_number, "field 'tvMerchantShipmentNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_merchant_shipment, "field 'rlMerchantShipment' and method 'onViewClicked'");
    target.rlMerchantShipment = Utils.castView(view, R.id.rl_merchant_shipment, "field 'rlMerchantShipment'", RelativeLayout.class);
    view7f0905f9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llMerchantShipment = Utils.findRequiredViewAsType(source, R.id.ll_merchant_shipment, "field 'llMerchantShipment'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MineRevenueRecordActivity target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once
    // per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity stops holding its views. Reading any of them after
    // unbind yields null.
    target.ttbMineInviteCenterTitle = null;
    target.ivUserHead = null;
    target.tvUserName = null;
    target.tvInvitationCode = null;
    target.rlUserInfoBg = null;
    target.tvRevenueRecord = null;
    target.spinner = null;
    target.rvRevenueRecord = null;
    target.tvUserCharacter = null;
    target.tvExpireDate = null;
    target.smRefreshLayout = null;
    target.tvAgentInStockNumber = null;
    target.rlAgentInStock = null;
    target.tvCashShipmentNumber = null;
    target.rlCashShipment = null;
    target.tvOrderShippingNumber = null;
    target.rlOrderShipping = null;
    target.tvAgentShopShippingNumber = null;
    target.rlAgentShopShipping = null;
    target.llIncomeOutGoods = null;
    target.tvMerchantInStockNumber = null;
    target.rlMerchantInStock = null;
    target.tvMerchantShipmentNumber = null;
    target.rlMerchantShipment = null;
    target.llMerchantShipment = null;

    // Removing each listener breaks the link from the view to the activity held by the anonymous
    // listener. The stored view field is nulled right after.
    view7f0905d1.setOnClickListener(null);
    view7f0905d1 = null;
    view7f0905dd.setOnClickListener(null);
    view7f0905dd = null;
    view7f090601.setOnClickListener(null);
    view7f090601 = null;
    view7f0905d3.setOnClickListener(null);
    view7f0905d3 = null;
    view7f0905f8.setOnClickListener(null);
    view7f0905f8 = null;
    view7f0905f9.setOnClickListener(null);
    view7f0905f9 = null;
  }
}
