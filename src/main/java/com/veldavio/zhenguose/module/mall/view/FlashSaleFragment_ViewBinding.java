/*
 * Binds FlashSaleFragment's two tab labels and two underline views by id, and sends clicks on the
 * labels and on the back button to its click(View). The view7f fields keep those three clicked
 * views so unbind can remove their listeners. unbind also nulls the fragment's fields and detaches
 * the target.
 */
package com.veldavio.zhenguose.module.mall.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veldavio.zhenguose.R;

public class FlashSaleFragment_ViewBinding implements Unbinder {
  private FlashSaleFragment target;

  private View view7f090676;

  private View view7f090675;

  private View view7f090472;

  @UiThread
  public FlashSaleFragment_ViewBinding(final FlashSaleFragment target, View source) {
    this.target = target;

    View view;
    // The same view is both assigned to a field and given a click handler, so it is looked up once
    // and then cast.
    view = Utils.findRequiredView(source, R.id.scleing, "field 'scleing' and method 'click'");
    target.scleing = Utils.castView(view, R.id.scleing, "field 'scleing'", TextView.class);
    view7f090676 = view;
    // DebouncingOnClickListener ignores a click that arrives right after another one, so a double
    // tap runs click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.scle_right, "field 'scleRight' and method 'click'");
    target.scleRight = Utils.castView(view, R.id.scle_right, "field 'scleRight'", TextView.class);
    view7f090675 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.ingIn = Utils.findRequiredView(source, R.id.ing_in, "field 'ingIn'");
    target.rightIn = Utils.findRequiredView(source, R.id.right_in, "field 'rightIn'");
    // The back button has no field in the fragment; it is kept here only so its listener can be
    // removed later.
    view = Utils.findRequiredView(source, R.id.m_back, "method 'click'");
    view7f090472 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FlashSaleFragment target = this.target;
    // Unbinding twice throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scleing = null;
    target.scleRight = null;
    target.ingIn = null;
    target.rightIn = null;

    // Removing the listeners stops these views from still calling into the fragment after unbind.
    view7f090676.setOnClickListener(null);
    view7f090676 = null;
    view7f090675.setOnClickListener(null);
    view7f090675 = null;
    view7f090472.setOnClickListener(null);
    view7f090472 = null;
  }
}
