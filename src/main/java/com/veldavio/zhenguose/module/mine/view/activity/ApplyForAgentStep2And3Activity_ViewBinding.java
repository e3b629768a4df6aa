/*
 * Binds ten views of the step-two-and-three layout onto the fields of
 * ApplyForAgentStep2And3Activity by id and type, and clears them again in unbind. No click
 * listeners are set here; the activity attaches its own in initListener.
 */
package com.veldavio.zhenguose.module.mine.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.widget.TitleToolBar;

public class ApplyForAgentStep2And3Activity_ViewBinding implements Unbinder {
  private ApplyForAgentStep2And3Activity target;

  @UiThread
  public ApplyForAgentStep2And3Activity_ViewBinding(ApplyForAgentStep2And3Activity target) {
    // Searches from the window decor view, so this must run after the activity's content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyForAgentStep2And3Activity_ViewBinding(ApplyForAgentStep2And3Activity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, so the layout and
    // the field types must match.
    target.tvApplyProgress = Utils.findRequiredViewAsType(source, R.id.tv_apply_progress, "field 'tvApplyProgress'", TextView.class);
    target.rvApplyCommodity = Utils.findRequiredViewAsType(source, R.id.rv_apply_commodity, "field 'rvApplyCommodity'", RecyclerView.class);
    target.ivFirst = Utils.findRequiredViewAsType(source, R.id.iv_first, "field 'ivFirst'", ImageView.class);
    target.ivSecond = Utils.findRequiredViewAsType(source, R.id.iv_second, "field 'ivSecond'", ImageView.class);
    target.ivThree = Utils.findRequiredViewAsType(source, R.id.iv_three, "field 'ivThree'", TextView.class);
    target.tvFirstDes = Utils.findRequiredViewAsType(source, R.id.tv_first_des, "field 'tvFirstDes'", TextView.class);
    target.tvSecondDes = Utils.findRequiredViewAsType(source, R.id.tv_second_des, "field 'tvSecondDes'", TextView.class);
    target.tvThreeDes = Utils.findRequiredViewAsType(source, R.id.tv_three_des, "field 'tvThreeDes'", TextView.class);
    target.smRefreshLayout = Utils.findRequiredViewAsType(source, R.id.sm_refresh_layout, "field 'smRefreshLayout'", SmartRefreshLayout.class);
    target.ttbApplyForAgentTitle = Utils.findRequiredViewAsType(source, R.id.ttb_apply_for_agent_title, "field 'ttbApplyForAgentTitle'", TitleToolBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyForAgentStep2And3Activity target = this.target;
    // target also serves as the bound flag. A second unbind throws here, because the first one set
    // target to null before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvApplyProgress = null;
    target.rvApplyCommodity = null;
    target.ivFirst = null;
    target.ivSecond = null;
    target.ivThree = null;
    target.tvFirstDes = null;
    target.tvSecondDes = null;
    target.tvThreeDes = null;
    target.smRefreshLayout = null;
    target.ttbApplyForAgentTitle = null;
  }
}
