/*
 * Finds the title bar, fan list and refresh layout of the fans screen by id and assigns them to
 * the activity's fields, failing if any id is missing or has the wrong type. unbind clears those
 * three fields once, and calling it again throws an IllegalStateException.
 */
package com.veldavio.zhenguose.module.mine.view.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.widget.TitleToolBar;

public class FansListActivity_ViewBinding implements Unbinder {
  private FansListActivity target;

  public FansListActivity_ViewBinding(FansListActivity target) {
    // Uses the decor view so the ids are found anywhere in the window.
    this(target, target.getWindow().getDecorView());
  }

  public FansListActivity_ViewBinding(FansListActivity target, View source) {
    this.target = target;

    target.ttbFansTitle = Utils.findRequiredViewAsType(source, R.id.ttb_fans_title, "field 'ttbFansTitle'", TitleToolBar.class);
    target.rvFansList = Utils.findRequiredViewAsType(source, R.id.rv_fans_list, "field 'rvFansList'", RecyclerView.class);
    target.smRefreshLayout = Utils.findRequiredViewAsType(source, R.id.sm_refresh_layout, "field 'smRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    FansListActivity target = this.target;
    // Stops a second unbind once target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ttbFansTitle = null;
    target.rvFansList = null;
    target.smRefreshLayout = null;
  }
}
