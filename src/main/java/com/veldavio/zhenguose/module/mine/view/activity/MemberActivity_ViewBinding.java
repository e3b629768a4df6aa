/*
 * Wires MemberActivity's fields to views in its layout and routes btn_open clicks to
 * onViewClicked. The constructor runs every lookup once and keeps the target and the button view.
 * unbind undoes both: it nulls each field and detaches the click listener, after which the binding
 * can't be used again.
 */
package com.veldavio.zhenguose.module.mine.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.widget.TitleToolBar;

public class MemberActivity_ViewBinding implements Unbinder {
  private MemberActivity target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View btnOpenView;

  public MemberActivity_ViewBinding(MemberActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MemberActivity_ViewBinding(final MemberActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class. A layout
    // change that drops or retypes a view therefore fails here at bind time.
    target.ttbMember = Utils.findRequiredViewAsType(source, R.id.ttb_member, "field 'ttbMember'", TitleToolBar.class);
    target.ivMemberInfoBg = Utils.findRequiredViewAsType(source, R.id.iv_member_info_bg, "field 'ivMemberInfoBg'", ImageView.class);
    target.ivMemberAvatar = Utils.findRequiredViewAsType(source, R.id.iv_member_avatar, "field 'ivMemberAvatar'", ImageView.class);
    target.tvMemberName = Utils.findRequiredViewAsType(source, R.id.tv_member_name, "field 'tvMemberName'", TextView.class);
    target.tvMemberLevel = Utils.findRequiredViewAsType(source, R.id.tv_member_level, "field 'tvMemberLevel'", TextView.class);
    target.tvExpireDate = Utils.findRequiredViewAsType(source, R.id.tv_expire_date, "field 'tvExpireDate'", TextView.class);
    target.tvProtocol = Utils.findRequiredViewAsType(source, R.id.tv_protocol, "field 'tvProtocol'", TextView.class);
    target.rbApply = Utils.findRequiredViewAsType(source, R.id.rbApply, "field 'rbApply'", RadioButton.class);
    target.rbHandle = Utils.findRequiredViewAsType(source, R.id.rbHandle, "field 'rbHandle'", RadioButton.class);
    target.rbRecord = Utils.findRequiredViewAsType(source, R.id.rbRecord, "field 'rbRecord'", RadioButton.class);
    target.rgGroup = Utils.findRequiredViewAsType(source, R.id.rg_group, "field 'rgGroup'", RadioGroup.class);
    target.rvMemberRecharge = Utils.findRequiredViewAsType(source, R.id.rv_member_recharge, "field 'rvMemberRecharge'", RecyclerView.class);
    // The button is fetched untyped first, so the same view serves both the field cast and the
    // click listener.
    View view = Utils.findRequiredView(source, R.id.btn_open, "field 'btnOpen' and method 'onViewClicked'");
    target.btnOpen = Utils.castView(view, R.id.btn_open, "field 'btnOpen'", Button.class);
    btnOpenView = view;
    // The debouncing listener filters rapid repeat clicks, which keeps a double tap from calling
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    MemberActivity target = this.target;
    // Calling unbind twice fails here, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ttbMember = null;
    target.ivMemberInfoBg = null;
    target.ivMemberAvatar = null;
    target.tvMemberName = null;
    target.tvMemberLevel = null;
    target.tvExpireDate = null;
    target.tvProtocol = null;
    target.rbApply = null;
    target.rbHandle = null;
    target.rbRecord = null;
    target.rgGroup = null;
    target.rvMemberRecharge = null;
    target.btnOpen = null;
    target.checkBox = null;

    // Removing the listener drops its reference to the activity, which nulling the fields alone
    // would not do.
    btnOpenView.setOnClickListener(null);
    btnOpenView = null;
  }
}
