/*
 * Assigns AttentionFragment's list and refresh-layout fields from views found by id in the
 * inflated layout, and unbind sets them back to null. findRequiredViewAsType throws when a view is
 * missing or has another type.
 */
package com.veldavio.zhenguose.module.mine.view.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.veldavio.zhenguose.R;

public class AttentionFragment_ViewBinding implements Unbinder {
  private AttentionFragment target;

  public AttentionFragment_ViewBinding(AttentionFragment target, View source) {
    this.target = target;

    target.rvAttentionUser = Utils.findRequiredViewAsType(source, R.id.rv_attention_user, "field 'rvAttentionUser'", RecyclerView.class);
    target.smRefreshLayout = Utils.findRequiredViewAsType(source, R.id.sm_refresh_layout, "field 'smRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    AttentionFragment target = this.target;
    // unbind may run only once, because a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvAttentionUser = null;
    target.smRefreshLayout = null;
  }
}
