/*
 * Binds the edit-address screen's views into the activity's fields and sends clicks on three
 * containers to the activity's one onViewClicked(View) handler. The constructor looks up each view
 * by resource id and fails if any view is missing or has the wrong type. It keeps the three
 * clickable views in its own fields so unbind can detach their listeners later. unbind is meant to
 * run once after construction: it nulls the activity's fields and clears the listeners, and a
 * second call throws.
 */
package com.veldavio.zhenguose.module.mine.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veldavio.zhenguose.R;

public class EditShippingAddressActivity_ViewBinding implements Unbinder {
  private EditShippingAddressActivity target;

  /**
   * Kept only so unbind can remove the click listener; the same view also goes into the activity's
   * rlIvReceiver field, which unbind nulls before it gets here.
   */
  private View rlIvReceiverClickView;

  private View rlLocationClickView;

  private View btnSaveClickView;

  public EditShippingAddressActivity_ViewBinding(EditShippingAddressActivity target) {
    // Uses the window's decor view as the search root, so each id is looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public EditShippingAddressActivity_ViewBinding(final EditShippingAddressActivity target,
      View source) {
    this.target = target;

    View view;
    target.etReceiver = Utils.findRequiredViewAsType(source, R.id.et_receiver, "field 'etReceiver'", EditText.class);
    target.ivAddress = Utils.findRequiredViewAsType(source, R.id.iv_address, "field 'ivAddress'", ImageView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etArea = Utils.findRequiredViewAsType(source, R.id.et_area, "field 'etArea'", EditText.class);
    target.ivLocation = Utils.findRequiredViewAsType(source, R.id.iv_location, "field 'ivLocation'", ImageView.class);
    target.etAddressDetail = Utils.findRequiredViewAsType(source, R.id.et_address_detail, "field 'etAddressDetail'", EditText.class);
    target.switchDefaultButton = Utils.findRequiredViewAsType(source, R.id.switch_default_button, "field 'switchDefaultButton'", Switch.class);
    // Looked up as a plain View first so one object can both get the listener and be cast into the
    // field; the description string, naming both the field and the method, is used in the error
    // raised when the id is absent.
    view = Utils.findRequiredView(source, R.id.rl_iv_receiver, "field 'rlIvReceiver' and method 'onViewClicked'");
    target.rlIvReceiver = Utils.castView(view, R.id.rl_iv_receiver, "field 'rlIvReceiver'", RelativeLayout.class);
    rlIvReceiverClickView = view;
    // All three listeners pass the clicked view to the same handler, so onViewClicked has to tell
    // the clicks apart by the view's id; the debouncing base drops clicks that arrive before it
    // re-enables after the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_location, "field 'rlLocation' and method 'onViewClicked'");
    target.rlLocation = Utils.castView(view, R.id.rl_location, "field 'rlLocation'", RelativeLayout.class);
    rlLocationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save_edit_shipping_address, "field 'btnSaveEditShippingAddress' and method 'onViewClicked'");
    target.btnSaveEditShippingAddress = Utils.castView(view, R.id.btn_save_edit_shipping_address, "field 'btnSaveEditShippingAddress'", Button.class);
    btnSaveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditShippingAddressActivity target = this.target;
    // Clearing target before anything else makes a second unbind fail here instead of touching the
    // activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etReceiver = null;
    target.ivAddress = null;
    target.etPhone = null;
    target.etArea = null;
    target.ivLocation = null;
    target.etAddressDetail = null;
    target.switchDefaultButton = null;
    target.rlIvReceiver = null;
    target.rlLocation = null;
    target.btnSaveEditShippingAddress = null;

    // The stored view references still point at the views even though the activity's fields are
    // already null, so the listeners can still be detached here.
    rlIvReceiverClickView.setOnClickListener(null);
    rlIvReceiverClickView = null;
    rlLocationClickView.setOnClickListener(null);
    rlLocationClickView = null;
    btnSaveClickView.setOnClickListener(null);
    btnSaveClickView = null;
  }
}
