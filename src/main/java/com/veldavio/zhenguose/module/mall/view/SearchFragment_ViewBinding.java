/*
 * Binds SearchFragment's views with ButterKnife. The constructor finds each required view by id in
 * the source tree, assigns it to the fragment's fields, and routes clicks on clear_his, close and
 * m_back to the fragment's click(View) through debouncing listeners. unbind() clears the fragment
 * fields and detaches those listeners, and may run only once; a second call throws
 * IllegalStateException because target is already null.
 */
package com.veldavio.zhenguose.module.mall.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.widget.ui.CustomSearchView;

public class SearchFragment_ViewBinding implements Unbinder {
  private SearchFragment target;

  /**
   * The clickable views are also kept here so unbind can remove their listeners after the
   * fragment's own fields are nulled.
   */
  private View clearHisClickView;

  private View backClickView;

  private View closeClickView;

  @UiThread
  public SearchFragment_ViewBinding(final SearchFragment target, View source) {
    this.target = target;

    View view;
    // Required lookups fail at bind time if the layout lacks the id or holds a view of another
    // type; the quoted text names the field in that error.
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", CustomSearchView.class);
    target.searchHis = Utils.findRequiredViewAsType(source, R.id.search_his, "field 'searchHis'", TextView.class);
    target.searchHot = Utils.findRequiredViewAsType(source, R.id.search_hot, "field 'searchHot'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // close serves as both a field and a click source, so it is found once as a plain View and
    // then cast, and the description names both uses.
    view = Utils.findRequiredView(source, R.id.close, "field 'closeTv' and method 'click'");
    target.closeTv = Utils.castView(view, R.id.close, "field 'closeTv'", TextView.class);
    closeClickView = view;
    // The debouncing listener drops a click that comes right after one just handled, so a double
    // tap on close cannot call finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_back, "field 'backIv' and method 'click'");
    target.backIv = Utils.castView(view, R.id.m_back, "field 'backIv'", ImageView.class);
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.hisFlex = Utils.findRequiredViewAsType(source, R.id.his_flex, "field 'hisFlex'", FlexboxLayout.class);
    target.hotFlex = Utils.findRequiredViewAsType(source, R.id.hot_flex, "field 'hotFlex'", FlexboxLayout.class);
    view = Utils.findRequiredView(source, R.id.clear_his, "field 'clearHis' and method 'click'");
    // clearHis is declared as a plain View, so no cast is needed.
    target.clearHis = view;
    clearHisClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchFragment target = this.target;
    // Guards against a second unbind, since target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchView = null;
    target.searchHis = null;
    target.searchHot = null;
    target.recyclerView = null;
    target.closeTv = null;
    target.backIv = null;
    target.hisFlex = null;
    target.hotFlex = null;
    target.clearHis = null;

    // Listeners are removed through the locally held views because the fragment fields above are
    // already null.
    clearHisClickView.setOnClickListener(null);
    clearHisClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
    closeClickView.setOnClickListener(null);
    closeClickView = null;
  }
}
