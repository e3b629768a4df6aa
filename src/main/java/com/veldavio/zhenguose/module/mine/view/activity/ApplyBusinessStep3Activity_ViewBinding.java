/*
 * Binds the six step-header views of ApplyBusinessStep3Activity to its fields by id, and clears
 * them again on unbind. Each lookup throws if the id is missing from the layout or the view is not
 * of the requested type, so the layout and these types must stay in step with the field
 * declarations.
 */
package com.veldavio.zhenguose.module.mine.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veldavio.zhenguose.R;

public class ApplyBusinessStep3Activity_ViewBinding implements Unbinder {
  private ApplyBusinessStep3Activity target;

  public ApplyBusinessStep3Activity_ViewBinding(ApplyBusinessStep3Activity target) {
    // With only the activity given, lookups search its whole window through the decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ApplyBusinessStep3Activity_ViewBinding(ApplyBusinessStep3Activity target, View source) {
    this.target = target;

    target.ivFirst = Utils.findRequiredViewAsType(source, R.id.iv_first, "field 'ivFirst'", ImageView.class);
    target.ivSecond = Utils.findRequiredViewAsType(source, R.id.iv_second, "field 'ivSecond'", ImageView.class);
    target.ivThree = Utils.findRequiredViewAsType(source, R.id.iv_three, "field 'ivThree'", TextView.class);
    target.tvFirstDes = Utils.findRequiredViewAsType(source, R.id.tv_first_des, "field 'tvFirstDes'", TextView.class);
    target.tvSecondDes = Utils.findRequiredViewAsType(source, R.id.tv_second_des, "field 'tvSecondDes'", TextView.class);
    target.tvThreeDes = Utils.findRequiredViewAsType(source, R.id.tv_three_des, "field 'tvThreeDes'", TextView.class);
  }

  @Override
  public void unbind() {
    ApplyBusinessStep3Activity target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFirst = null;
    target.ivSecond = null;
    target.ivThree = null;
    target.tvFirstDes = null;
    target.tvSecondDes = null;
    target.tvThreeDes = null;
  }
}
