/*
 * Binds AccountSecurityActivity's ButterKnife fields to views in its layout and routes clicks on
 * the five row layouts to onViewClicked. The constructor looks up each view by id and fails with
 * the quoted field description if a view is missing or has the wrong type. It keeps references to
 * the clickable rows so that unbind can detach their listeners. unbind clears the target's fields
 * and listeners and works once; a second call throws IllegalStateException.
 */
package com.veldavio.zhenguose.module.mine.view.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veldavio.zhenguose.R;

public class AccountSecurityActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and that is how a repeated unbind is detected.
   */
  private AccountSecurityActivity target;

  /**
   * The rows are held here as well as in the activity because unbind nulls the activity's fields
   * before it removes the listeners.
   */
  private View telView;
  private View loginPwdView;
  private View verifiedView;
  private View wxAccountView;
  private View qqAccountView;

  public AccountSecurityActivity_ViewBinding(AccountSecurityActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public AccountSecurityActivity_ViewBinding(final AccountSecurityActivity target, View source) {
    this.target = target;

    View view;
    target.tvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tvTel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_tel, "field 'rlTel' and method 'onViewClicked'");
    target.rlTel = Utils.castView(view, R.id.rl_tel, "field 'rlTel'", RelativeLayout.class);
    telView = view;
    // DebouncingOnClickListener ignores further clicks on any bound view until the main thread has
    // handled the current one, so a quick double tap opens only one screen or popup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLoginPwdSetStatus = Utils.findRequiredViewAsType(source, R.id.tv_login_pwd_set_status, "field 'tvLoginPwdSetStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_login_pwd, "field 'rlLoginPwd' and method 'onViewClicked'");
    target.rlLoginPwd = Utils.castView(view, R.id.rl_login_pwd, "field 'rlLoginPwd'", RelativeLayout.class);
    loginPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvVerifiedValue = Utils.findRequiredViewAsType(source, R.id.tv_verified_value, "field 'tvVerifiedValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_verified, "field 'rlVerified' and method 'onViewClicked'");
    target.rlVerified = Utils.castView(view, R.id.rl_verified, "field 'rlVerified'", RelativeLayout.class);
    verifiedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvWxAccountValue = Utils.findRequiredViewAsType(source, R.id.tv_wx_account_value, "field 'tvWxAccountValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_wx_account, "field 'rlWxAccount' and method 'onViewClicked'");
    target.rlWxAccount = Utils.castView(view, R.id.rl_wx_account, "field 'rlWxAccount'", RelativeLayout.class);
    wxAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvQqAccountValue = Utils.findRequiredViewAsType(source, R.id.tv_qq_account_value, "field 'tvQqAccountValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_qq_account, "field 'rlQqAccount' and method 'onViewClicked'");
    target.rlQqAccount = Utils.castView(view, R.id.rl_qq_account, "field 'rlQqAccount'", RelativeLayout.class);
    qqAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AccountSecurityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTel = null;
    target.rlTel = null;
    target.tvLoginPwdSetStatus = null;
    target.rlLoginPwd = null;
    target.tvVerifiedValue = null;
    target.rlVerified = null;
    target.tvWxAccountValue = null;
    target.rlWxAccount = null;
    target.tvQqAccountValue = null;
    target.rlQqAccount = null;

    // Removing the listeners stops the rows from keeping a reference to the activity after
    // unbinding.
    telView.setOnClickListener(null);
    telView = null;
    loginPwdView.setOnClickListener(null);
    loginPwdView = null;
    verifiedView.setOnClickListener(null);
    verifiedView = null;
    wxAccountView.setOnClickListener(null);
    wxAccountView = null;
    qqAccountView.setOnClickListener(null);
    qqAccountView = null;
  }
}
