/*
 * Finds the eleven views of DistributionTeamActivity by id, assigns them to its fields, and clears
 * those fields again on unbind.
 */
package com.veldavio.zhenguose.module.mine.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.widget.TitleToolBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class DistributionTeamActivity_ViewBinding implements Unbinder {
  private DistributionTeamActivity target;

  /**
   * Searches the window's decor view, so it must run after the activity's content view is set.
   */
  public DistributionTeamActivity_ViewBinding(DistributionTeamActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binding from an explicit source view allows a search root other than the decor view.
   */
  public DistributionTeamActivity_ViewBinding(DistributionTeamActivity target, View source) {
    this.target = target;

    // Every field is required: a missing id or a view of the wrong type throws, and the message
    // carries the quoted field name.
    target.ttbDistributionTeamTitle = Utils.findRequiredViewAsType(source, R.id.ttb_distribution_team_title, "field 'ttbDistributionTeamTitle'", TitleToolBar.class);
    target.ivMineHead = Utils.findRequiredViewAsType(source, R.id.iv_mine_head, "field 'ivMineHead'", ImageView.class);
    target.tvMineName = Utils.findRequiredViewAsType(source, R.id.tv_mine_name, "field 'tvMineName'", TextView.class);
    target.tvUserId = Utils.findRequiredViewAsType(source, R.id.tv_user_id, "field 'tvUserId'", TextView.class);
    target.tvPendingIncome = Utils.findRequiredViewAsType(source, R.id.tv_pending_income, "field 'tvPendingIncome'", TextView.class);
    target.ivOriLine = Utils.findRequiredViewAsType(source, R.id.iv_ori_line, "field 'ivOriLine'", ImageView.class);
    target.tvIncome = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'tvIncome'", TextView.class);
    target.cvMineDistributionInfo = Utils.findRequiredViewAsType(source, R.id.cv_mine_distribution_info, "field 'cvMineDistributionInfo'", CardView.class);
    target.distributionIndicator = Utils.findRequiredViewAsType(source, R.id.distribution_indicator, "field 'distributionIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.smRefreshLayout = Utils.findRequiredViewAsType(source, R.id.sm_refresh_layout, "field 'smRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied and then cleared before the fields are nulled, so any later unbind
    // fails with IllegalStateException instead of clearing twice.
    DistributionTeamActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to its views, so none of these
    // fields may be used after unbind until the views are bound again.
    target.ttbDistributionTeamTitle = null;
    target.ivMineHead = null;
    target.tvMineName = null;
    target.tvUserId = null;
    target.tvPendingIncome = null;
    target.ivOriLine = null;
    target.tvIncome = null;
    target.cvMineDistributionInfo = null;
    target.distributionIndicator = null;
    target.viewPager = null;
    target.smRefreshLayout = null;
  }
}
