/*
 * Assigns SHHCaseFragment's recycler view from source when the binding is constructed, and nulls
 * it in unbind. The lookup throws if the id is missing or the view is not a RecyclerView.
 */
package com.veldavio.zhenguose.module.mall.view;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veldavio.zhenguose.R;

/**
 * Binds SHHCaseFragment's list; the field is cleared in unbind.
 */
public class SHHCaseFragment_ViewBinding implements Unbinder {
  private SHHCaseFragment target;

  public SHHCaseFragment_ViewBinding(final SHHCaseFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SHHCaseFragment target = this.target;
    // A second call finds the target null and throws, so unbind runs only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
