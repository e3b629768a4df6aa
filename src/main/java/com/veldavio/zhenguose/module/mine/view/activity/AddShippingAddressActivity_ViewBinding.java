/*
 * Connects AddShippingAddressActivity to its layout: the constructor looks up each required view
 * in a source view, stores most of them in the activity's fields, and attaches debounced click
 * listeners that all forward to the activity's single onViewClicked(View) handler. unbind()
 * reverses this by clearing the activity's fields and detaching every listener. It may run only
 * once per binding.
 */
package com.veldavio.zhenguose.module.mine.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veldavio.zhenguose.R;

public class AddShippingAddressActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind() can reach the activity. It is set to null on unbind, and that null is how a
   * repeated unbind is detected.
   */
  private AddShippingAddressActivity target;

  /**
   * Clicked views are kept apart from the activity's fields so unbind() can remove their
   * listeners. This includes the city view, which has no field in the activity.
   */
  private View rlIvReceiverView;
  private View rlLocationView;
  private View switchDefaultButtonView;
  private View btnSaveAddShippingAddressView;
  private View tvCityView;

  /**
   * Binds against the activity's window decor view, so the content view must already be set when
   * this runs.
   */
  public AddShippingAddressActivity_ViewBinding(AddShippingAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddShippingAddressActivity_ViewBinding(final AddShippingAddressActivity target,
      View source) {
    this.target = target;

    View view;
    // Each findRequired call fails with an exception naming the field when the id is not in the
    // source tree, and castView also checks the type. A layout change that drops or retypes one of
    // these views therefore breaks binding here.
    target.etReceiver = Utils.findRequiredViewAsType(source, R.id.et_receiver, "field 'etReceiver'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_iv_receiver, "field 'rlIvReceiver' and method 'onViewClicked'");
    target.rlIvReceiver = Utils.castView(view, R.id.rl_iv_receiver, "field 'rlIvReceiver'", RelativeLayout.class);
    rlIvReceiverView = view;
    // The listener routes to the shared onViewClicked, which tells clicked views apart by their
    // id. The same pattern repeats for every clickable view below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_location, "field 'rlLocation' and method 'onViewClicked'");
    target.rlLocation = Utils.castView(view, R.id.rl_location, "field 'rlLocation'", RelativeLayout.class);
    rlLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etAddressDetail = Utils.findRequiredViewAsType(source, R.id.et_address_detail, "field 'etAddressDetail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.switch_default_button, "field 'switchDefaultButton' and method 'onViewClicked'");
    target.switchDefaultButton = Utils.castView(view, R.id.switch_default_button, "field 'switchDefaultButton'", Switch.class);
    switchDefaultButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save_add_shipping_address, "field 'btnSaveAddShippingAddress' and method 'onViewClicked'");
    target.btnSaveAddShippingAddress = Utils.castView(view, R.id.btn_save_add_shipping_address, "field 'btnSaveAddShippingAddress'", Button.class);
    btnSaveAddShippingAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only a listener is bound for this id; the activity gets no field for it.
    view = Utils.findRequiredView(source, R.id.tvCity, "method 'onViewClicked'");
    tvCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddShippingAddressActivity target = this.target;
    // Calling unbind a second time throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etReceiver = null;
    target.rlIvReceiver = null;
    target.etPhone = null;
    target.rlLocation = null;
    target.etAddressDetail = null;
    target.switchDefaultButton = null;
    target.btnSaveAddShippingAddress = null;

    // Listeners are cleared so the views no longer reach the activity through the anonymous
    // listener classes.
    rlIvReceiverView.setOnClickListener(null);
    rlIvReceiverView = null;
    rlLocationView.setOnClickListener(null);
    rlLocationView = null;
    switchDefaultButtonView.setOnClickListener(null);
    switchDefaultButtonView = null;
    btnSaveAddShippingAddressView.setOnClickListener(null);
    btnSaveAddShippingAddressView = null;
    tvCityView.setOnClickListener(null);
    tvCityView = null;
  }
}
