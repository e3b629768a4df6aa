/*
 * Connects BindTelephoneActivity's annotated fields to the views in its layout and sends clicks on
 * the code link and the next button to onViewClicked. The constructor looks up each view by id and
 * fails, using the given description, if the view is missing or of the wrong type. unbind undoes
 * every assignment and listener, and it may run only once.
 */
package com.veldavio.zhenguose.module.mine.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veldavio.zhenguose.R;

public class BindTelephoneActivity_ViewBinding implements Unbinder {
  /**
   * Stays non-null until unbind; unbind uses null here to detect a second call.
   */
  private BindTelephoneActivity target;

  /**
   * Holds the two clickable views so unbind can remove their listeners later.
   */
  private View view7f0908ab;

  private View view7f090105;

  public BindTelephoneActivity_ViewBinding(BindTelephoneActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public BindTelephoneActivity_ViewBinding(BindTelephoneActivity target, View source) {
    this.target = target;

    View view;
    target.etTelephone = Utils.findRequiredViewAsType(source, R.id.et_telephone, "field 'etTelephone'", EditText.class);
    target.etVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'etVerificationCode'", EditText.class);
    // Uses findRequiredView and then castView, because this view needs both a field assignment and
    // a click listener.
    view = Utils.findRequiredView(source, R.id.tv_get_verification_code, "field 'tvGetVerificationCode' and method 'onViewClicked'");
    target.tvGetVerificationCode = Utils.castView(view, R.id.tv_get_verification_code, "field 'tvGetVerificationCode'", TextView.class);
    view7f0908ab = view;
    // ButterKnife's DebouncingOnClickListener ignores a repeat click that arrives before the main
    // thread has posted the reset of the previous one, so a double tap is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    view7f090105 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvModifyPhone = Utils.findRequiredViewAsType(source, R.id.tv_modify_phone, "field 'tvModifyPhone'", TextView.class);
    target.tvPhoneDes = Utils.findRequiredViewAsType(source, R.id.tv_phone_des, "field 'tvPhoneDes'", TextView.class);
  }

  @Override
  public void unbind() {
    BindTelephoneActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etTelephone = null;
    target.etVerificationCode = null;
    target.tvGetVerificationCode = null;
    target.btnNext = null;
    target.tvModifyPhone = null;
    target.tvPhoneDes = null;

    // Removing the listeners drops the anonymous listeners' reference to target.
    view7f0908ab.setOnClickListener(null);
    view7f0908ab = null;
    view7f090105.setOnClickListener(null);
    view7f090105 = null;
  }
}
