/*
 * Assigns MineFootPrintActivity's view fields from its layout and routes clicks on the select-all
 * box and the delete text to onViewClicked, which tells them apart by view id. The one-argument
 * constructor binds against the activity's window decor view. Views with listeners are also kept
 * here, so unbind can remove those listeners after clearing the activity's fields. unbind can
 * succeed only once.
 */
package com.veldavio.zhenguose.module.mine.view.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.widget.TitleToolBar;

/**
 * Binds MineFootPrintActivity's views and wires 全选 and 删除 to onViewClicked.
 */
public class MineFootPrintActivity_ViewBinding implements Unbinder {
  private MineFootPrintActivity target;

  /**
   * Held so unbind can detach their listeners; the delete view has no activity field of its own.
   */
  private View cbSelectAllView;
  private View tvFootPrintDeleteView;

  public MineFootPrintActivity_ViewBinding(MineFootPrintActivity target) {
    // The decor view is the root of the whole window, so every id in the content layout can be
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  public MineFootPrintActivity_ViewBinding(final MineFootPrintActivity target, View source) {
    this.target = target;

    View view;
    target.ttbFootPrintTitle = Utils.findRequiredViewAsType(source, R.id.ttb_foot_print_title, "field 'ttbFootPrintTitle'", TitleToolBar.class);
    target.rvFootPrint = Utils.findRequiredViewAsType(source, R.id.rv_foot_print, "field 'rvFootPrint'", RecyclerView.class);
    target.smRefreshLayout = Utils.findRequiredViewAsType(source, R.id.sm_refresh_layout, "field 'smRefreshLayout'", SmartRefreshLayout.class);
    target.llFootPrintEdit = Utils.findRequiredViewAsType(source, R.id.ll_foot_print_edit, "field 'llFootPrintEdit'", LinearLayout.class);
    // The select-all box is both a field and a click source. It is looked up once, cast for the
    // field, and kept for unbinding.
    view = Utils.findRequiredView(source, R.id.cb_select_all, "field 'cbSelectAll' and method 'onViewClicked'");
    target.cbSelectAll = Utils.castView(view, R.id.cb_select_all, "field 'cbSelectAll'", CheckBox.class);
    cbSelectAllView = view;
    // CheckBox toggles itself before its click listener runs, so onViewClicked reads the new
    // checked state.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_foot_print_delete, "method 'onViewClicked'");
    tvFootPrintDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineFootPrintActivity target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ttbFootPrintTitle = null;
    target.rvFootPrint = null;
    target.smRefreshLayout = null;
    target.llFootPrintEdit = null;
    target.cbSelectAll = null;

    // The listeners are removed so the views no longer refer to the activity through them.
    cbSelectAllView.setOnClickListener(null);
    cbSelectAllView = null;
    tvFootPrintDeleteView.setOnClickListener(null);
    tvFootPrintDeleteView = null;
  }
}
