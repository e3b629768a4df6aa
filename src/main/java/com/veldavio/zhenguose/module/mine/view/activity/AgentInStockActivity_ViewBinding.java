/*
 * Connects an AgentInStockActivity to its layout: the constructor finds the toolbar, the
 * RecyclerView and the SmartRefreshLayout by id and stores them in the activity's fields, and
 * unbind later sets those fields back to null. Each lookup is required, so a layout lacking one of
 * the ids fails at construction with an error naming the field.
 */
package com.veldavio.zhenguose.module.mine.view.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.widget.TitleToolBar;

public class AgentInStockActivity_ViewBinding implements Unbinder {
  private AgentInStockActivity target;

  @UiThread
  public AgentInStockActivity_ViewBinding(AgentInStockActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgentInStockActivity_ViewBinding(AgentInStockActivity target, View source) {
    this.target = target;

    target.agentInStockToolbar = Utils.findRequiredViewAsType(source, R.id.agent_in_stock_toolbar, "field 'agentInStockToolbar'", TitleToolBar.class);
    target.rvAgentInStock = Utils.findRequiredViewAsType(source, R.id.rv_agent_in_stock, "field 'rvAgentInStock'", RecyclerView.class);
    target.smRefreshLayout = Utils.findRequiredViewAsType(source, R.id.sm_refresh_layout, "field 'smRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AgentInStockActivity target = this.target;
    // A second unbind finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.agentInStockToolbar = null;
    target.rvAgentInStock = null;
    target.smRefreshLayout = null;
  }
}
