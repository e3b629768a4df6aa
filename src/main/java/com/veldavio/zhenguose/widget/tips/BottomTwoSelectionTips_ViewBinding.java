/*
 * Connects BottomTwoSelectionTips to its layout. It finds the two option views, stores them in the
 * popup's fields, and sends their clicks to onViewClicked through debouncing listeners. unbind
 * reverses all of this and may run only once.
 */
package com.veldavio.zhenguose.widget.tips;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veldavio.zhenguose.R;

public class BottomTwoSelectionTips_ViewBinding implements Unbinder {
  private BottomTwoSelectionTips target;

  /**
   * These are kept so unbind can remove the click listeners after the target's fields have been
   * cleared.
   */
  private View firstOptionView;
  private View secondOptionView;

  public BottomTwoSelectionTips_ViewBinding(BottomTwoSelectionTips target) {
    // The popup itself is used as the root view, so the option ids must exist in its own layout.
    this(target, target);
  }

  public BottomTwoSelectionTips_ViewBinding(final BottomTwoSelectionTips target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is missing; the description string names the field and
    // method for that error.
    view = Utils.findRequiredView(source, R.id.tv_first_option, "field 'tvFirstOption' and method 'onViewClicked'");
    target.tvFirstOption = Utils.castView(view, R.id.tv_first_option, "field 'tvFirstOption'", TextView.class);
    firstOptionView = view;
    // The debouncing listener ignores a second tap that comes in quick succession, so one tap
    // gives one callback.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_second_option, "field 'tvSecondOption' and method 'onViewClicked'");
    target.tvSecondOption = Utils.castView(view, R.id.tv_second_option, "field 'tvSecondOption'", TextView.class);
    secondOptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    BottomTwoSelectionTips target = this.target;
    // A second call to unbind fails here, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFirstOption = null;
    target.tvSecondOption = null;

    firstOptionView.setOnClickListener(null);
    firstOptionView = null;
    secondOptionView.setOnClickListener(null);
    secondOptionView = null;
  }
}
