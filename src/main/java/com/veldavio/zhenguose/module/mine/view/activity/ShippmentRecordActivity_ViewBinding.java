/*
 * Fills the three @BindView fields of ShippmentRecordActivity from a view tree and clears them on
 * unbind. Each view is looked up by id with ButterKnife's findRequiredViewAsType, which fails if
 * the id is missing or the view has another type. Unbinding clears the stored target as well as
 * the fields.
 */
package com.veldavio.zhenguose.module.mine.view.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.widget.TitleToolBar;

public class ShippmentRecordActivity_ViewBinding implements Unbinder {
  private ShippmentRecordActivity target;

  public ShippmentRecordActivity_ViewBinding(ShippmentRecordActivity target) {
    // Without a source view, the whole window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public ShippmentRecordActivity_ViewBinding(ShippmentRecordActivity target, View source) {
    this.target = target;

    target.shippmentRecordToolbar = Utils.findRequiredViewAsType(source, R.id.shippment_record_toolbar, "field 'shippmentRecordToolbar'", TitleToolBar.class);
    target.rvShippmentRecord = Utils.findRequiredViewAsType(source, R.id.rv_shippment_record, "field 'rvShippmentRecord'", RecyclerView.class);
    target.smRefreshLayout = Utils.findRequiredViewAsType(source, R.id.sm_refresh_layout, "field 'smRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ShippmentRecordActivity target = this.target;
    // The target is cleared first, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shippmentRecordToolbar = null;
    target.rvShippmentRecord = null;
    target.smRefreshLayout = null;
  }
}
