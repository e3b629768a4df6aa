/*
 * Binds the invite screen's views into the activity's fields and makes the invite button call the
 * activity's no-argument onViewClicked. The constructor looks up each id under the source view and
 * fails on a missing or wrongly typed view. It keeps the button as btnInviteClickView so unbind
 * can remove its listener later. unbind clears the fields and the listener once, and a second call
 * throws.
 */
package com.veldavio.zhenguose.module.mine.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.widget.TitleToolBar;

public class InviteActivity_ViewBinding implements Unbinder {
  private InviteActivity target;

  /**
   * Kept apart from target.btnInvite because unbind nulls that field before it clears the
   * listener.
   */
  private View btnInviteClickView;

  public InviteActivity_ViewBinding(InviteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InviteActivity_ViewBinding(final InviteActivity target, View source) {
    this.target = target;

    View view;
    target.ttbInviteTitle = Utils.findRequiredViewAsType(source, R.id.ttb_invite_title, "field 'ttbInviteTitle'", TitleToolBar.class);
    target.tvRoles = Utils.findRequiredViewAsType(source, R.id.tv_roles, "field 'tvRoles'", TextView.class);
    target.tvUserNickName = Utils.findRequiredViewAsType(source, R.id.tv_user_nick_name, "field 'tvUserNickName'", TextView.class);
    target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'ivQrCode'", ImageView.class);
    target.cvInvite = Utils.findRequiredViewAsType(source, R.id.cv_invite, "field 'cvInvite'", CardView.class);
    view = Utils.findRequiredView(source, R.id.btn_invite, "field 'btnInvite' and method 'onViewClicked'");
    target.btnInvite = Utils.castView(view, R.id.btn_invite, "field 'btnInvite'", Button.class);
    btnInviteClickView = view;
    // The debouncing listener drops clicks that arrive before it re-enables after the previous
    // one, and the clicked view is not passed on to the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // Looked up after the button; the order does not matter because each id is looked up on its
    // own.
    target.tvInvitationCode = Utils.findRequiredViewAsType(source, R.id.tv_invitation_code, "field 'tvInvitationCode'", TextView.class);
  }

  @Override
  public void unbind() {
    InviteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ttbInviteTitle = null;
    target.tvRoles = null;
    target.tvUserNickName = null;
    target.ivQrCode = null;
    target.cvInvite = null;
    target.btnInvite = null;
    target.tvInvitationCode = null;

    // Removing the listener drops the reference it holds to the activity through the captured
    // target.
    btnInviteClickView.setOnClickListener(null);
    btnInviteClickView = null;
  }
}
