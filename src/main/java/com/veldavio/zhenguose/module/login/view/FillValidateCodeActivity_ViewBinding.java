/*
 * Looks up each bound view of the activity by id under the given root and assigns it to the
 * matching field, then clears those fields again on unbind. The one-argument constructor uses the
 * window's decor view as the root. findRequiredViewAsType throws an exception naming the field if
 * a view is missing or has the wrong type.
 */
package com.veldavio.zhenguose.module.login.view;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.widget.TitleToolBar;
import com.veldavio.zhenguose.widget.VerifyCodeView;

public class FillValidateCodeActivity_ViewBinding implements Unbinder {
  private FillValidateCodeActivity target;

  public FillValidateCodeActivity_ViewBinding(FillValidateCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FillValidateCodeActivity_ViewBinding(FillValidateCodeActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleToolBar.class);
    target.tvValidateCodeTips = Utils.findRequiredViewAsType(source, R.id.tvValidateCodeTips, "field 'tvValidateCodeTips'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
    target.tvValidateCodeHint = Utils.findRequiredViewAsType(source, R.id.tvValidateCodeHint, "field 'tvValidateCodeHint'", TextView.class);
    target.flValidateCode = Utils.findRequiredViewAsType(source, R.id.fl_validate_code, "field 'flValidateCode'", FrameLayout.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", Button.class);
    target.verifyCodeView = Utils.findRequiredViewAsType(source, R.id.verify_code_view, "field 'verifyCodeView'", VerifyCodeView.class);
  }

  @Override
  public void unbind() {
    FillValidateCodeActivity target = this.target;
    // A second unbind call throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding no longer references the activity.
    this.target = null;

    target.title = null;
    target.tvValidateCodeTips = null;
    target.tvCount = null;
    target.tvValidateCodeHint = null;
    target.flValidateCode = null;
    target.btnLogin = null;
    target.verifyCodeView = null;
  }
}
