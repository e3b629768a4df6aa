/*
 * Binds ThematicDetailActivity's refresh layout, recycler view and scroller layout by id. It also
 * sends clicks on the back view to click through a debouncing listener. Unbind clears these fields
 * and the listener, and throws if called twice.
 */
package com.veldavio.zhenguose.module.mall.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.veldavio.zhenguose.R;

public class ThematicDetailActivity_ViewBinding implements Unbinder {
  private ThematicDetailActivity target;

  private View mBackView;

  /**
   * Activity form of the constructor: it searches the whole window's decor view for the ids.
   */
  public ThematicDetailActivity_ViewBinding(ThematicDetailActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  public ThematicDetailActivity_ViewBinding(final ThematicDetailActivity target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.scrollerLayout = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollerLayout'", ConsecutiveScrollerLayout.class);
    view = Utils.findRequiredView(source, R.id.m_back, "method 'click'");
    // Kept so unbind can detach the listener, which holds the activity through target.
    mBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // click takes no parameter, so the tapped view is dropped here.
        target.click();
      }
    });
  }

  @Override
  public void unbind() {
    ThematicDetailActivity target = this.target;
    // target doubles as the bound flag; null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.scrollerLayout = null;

    mBackView.setOnClickListener(null);
    mBackView = null;
  }
}
