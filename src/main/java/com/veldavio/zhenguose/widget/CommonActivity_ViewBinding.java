/*
 * Connects CommonActivity's @BindView fields and its @OnClick handler to views. The constructor
 * looks each view up by id and routes clicks on the back view to clickMethod; unbind reverses
 * this. findRequiredView throws if an id is missing, so these ids must exist in the activity's
 * layout.
 */
package com.veldavio.zhenguose.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veldavio.zhenguose.R;

public class CommonActivity_ViewBinding implements Unbinder {
  private CommonActivity target;

  private View mBackView;

  public CommonActivity_ViewBinding(CommonActivity target) {
    // Uses the window's decor view as the root, so every view in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public CommonActivity_ViewBinding(final CommonActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.m_title, "field 'mTitle'", TextView.class);
    target.titleBar = Utils.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.fragmentCommon = Utils.findRequiredView(source, R.id.fragment_common, "field 'fragmentCommon'");
    target.fragmentScroll = Utils.findRequiredView(source, R.id.fragment_scroll, "field 'fragmentScroll'");
    view = Utils.findRequiredView(source, R.id.m_back, "method 'clickMethod'");
    mBackView = view;
    // DebouncingOnClickListener ignores clicks that follow one another too closely, so fast double
    // taps on back reach clickMethod once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickMethod(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CommonActivity target = this.target;
    // A second unbind throws IllegalStateException; clearing target right after this check is what
    // makes the check work on the next call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.titleBar = null;
    target.fragmentCommon = null;
    target.fragmentScroll = null;

    mBackView.setOnClickListener(null);
    mBackView = null;
  }
}
