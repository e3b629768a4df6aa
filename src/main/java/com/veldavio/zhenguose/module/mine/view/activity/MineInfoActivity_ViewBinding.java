/*
 * Connects a MineInfoActivity to its views. Each view is looked up by id in a source view tree and
 * stored into one of the activity's fields. The head image and the four RelativeLayout rows also
 * get a click listener that forwards to the activity's onViewClicked. The views that carry
 * listeners are kept in this object's own fields, because unbind must later clear those listeners.
 * Construction does every lookup at once and throws at the first missing or mistyped view. unbind
 * may run only once afterwards and clears both the activity's fields and the listeners.
 */
package com.veldavio.zhenguose.module.mine.view.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.widget.TitleToolBar;

public class MineInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which is how a second unbind call is detected.
   */
  private MineInfoActivity target;

  /**
   * The iv_head view, kept only so unbind can remove its click listener. The next four view fields
   * do the same for rl_nick_name, rl_user_sex, rl_birthday and rl_area, in that order.
   */
  private View view7f090352;

  private View view7f0905fd;

  private View view7f090616;

  private View view7f0905d9;

  private View view7f0905d4;

  public MineInfoActivity_ViewBinding(MineInfoActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public MineInfoActivity_ViewBinding(final MineInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source. The description string names the
    // field and the method, so that error shows which binding broke.
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'rivHead' and method 'onViewClicked'");
    target.rivHead = Utils.castView(view, R.id.iv_head, "field 'rivHead'", RoundedImageView.class);
    view7f090352 = view;
    // The anonymous listener captures target, so each view references the activity until unbind
    // clears the listener. The debouncing base class drops rapid repeat clicks before they reach
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five clickable views share onViewClicked, so the activity must tell them apart by
        // the view passed in, for example by its id.
        target.onViewClicked(p0);
      }
    });
    target.tvClickChangeHead = Utils.findRequiredViewAsType(source, R.id.tv_click_change_head, "field 'tvClickChangeHead'", TextView.class);
    target.tvUserNickValue = Utils.findRequiredViewAsType(source, R.id.tv_user_nick_value, "field 'tvUserNickValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_nick_name, "field 'rlNickName' and method 'onViewClicked'");
    target.rlNickName = Utils.castView(view, R.id.rl_nick_name, "field 'rlNickName'", RelativeLayout.class);
    view7f0905fd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvUserSexValue = Utils.findRequiredViewAsType(source, R.id.tv_user_sex_value, "field 'tvUserSexValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_user_sex, "field 'rlUserSex' and method 'onViewClicked'");
    target.rlUserSex = Utils.castView(view, R.id.rl_user_sex, "field 'rlUserSex'", RelativeLayout.class);
    view7f090616 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvUserBirthdayValue = Utils.findRequiredViewAsType(source, R.id.tv_user_birthday_value, "field 'tvUserBirthdayValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_birthday, "field 'rlBirthday' and method 'onViewClicked'");
    target.rlBirthday = Utils.castView(view, R.id.rl_birthday, "field 'rlBirthday'", RelativeLayout.class);
    view7f0905d9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvUserAreaValue = Utils.findRequiredViewAsType(source, R.id.tv_user_area_value, "field 'tvUserAreaValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_area, "field 'rlArea' and method 'onViewClicked'");
    target.rlArea = Utils.castView(view, R.id.rl_area, "field 'rlArea'", RelativeLayout.class);
    view7f0905d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.activityMineInfoTitle = Utils.findRequiredViewAsType(source, R.id.activity_mine_info_title, "field 'activityMineInfoTitle'", TitleToolBar.class);
  }

  @Override
  public void unbind() {
    MineInfoActivity target = this.target;
    // A second call finds target already null and throws, so each binding must be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rivHead = null;
    target.tvClickChangeHead = null;
    target.tvUserNickValue = null;
    target.rlNickName = null;
    target.tvUserSexValue = null;
    target.rlUserSex = null;
    target.tvUserBirthdayValue = null;
    target.rlBirthday = null;
    target.tvUserAreaValue = null;
    target.rlArea = null;
    target.activityMineInfoTitle = null;

    // Removing each listener breaks the path from view to activity through the captured target.
    // Each stored view field is nulled right after its listener is removed.
    view7f090352.setOnClickListener(null);
    view7f090352 = null;
    view7f0905fd.setOnClickListener(null);
    view7f0905fd = null;
    view7f090616.setOnClickListener(null);
    view7f090616 = null;
    view7f0905d9.setOnClickListener(null);
    view7f0905d9 = null;
    view7f0905d4.setOnClickListener(null);
    view7f0905d4 = null;
  }
}
