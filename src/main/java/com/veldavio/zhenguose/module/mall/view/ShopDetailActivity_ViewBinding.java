/*
 * Binds ShopDetailActivity's views with ButterKnife. The single-argument constructor uses the
 * activity's window decor view as the source tree, and the two-argument one assigns each required
 * view to the activity's fields by id. follow_tv, m_back and click_view are wired to click(View)
 * through debouncing listeners; m_back and click_view get listeners only, with no field. unbind()
 * nulls the fields and removes the listeners, and a second call throws IllegalStateException.
 */
package com.veldavio.zhenguose.module.mall.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veldavio.zhenguose.R;

public class ShopDetailActivity_ViewBinding implements Unbinder {
  private ShopDetailActivity target;

  /**
   * The clickable views are held here so unbind can detach their listeners independently of the
   * activity's fields.
   */
  private View followTvClickView;

  private View backClickView;

  /**
   * Holds click_view, the tap area that toggles video playback.
   */
  private View clickAreaView;

  @UiThread
  public ShopDetailActivity_ViewBinding(ShopDetailActivity target) {
    // The decor view spans the whole window, so every id in the activity's content layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopDetailActivity_ViewBinding(final ShopDetailActivity target, View source) {
    this.target = target;

    View view;
    target.shopLogo = Utils.findRequiredViewAsType(source, R.id.shop_logo, "field 'shopLogo'", ImageView.class);
    target.shopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shopName'", TextView.class);
    target.shopNum = Utils.findRequiredViewAsType(source, R.id.shop_num, "field 'shopNum'", TextView.class);
    // follow_tv is both a field and a click source, so it is found once as a View and then cast to
    // TextView.
    view = Utils.findRequiredView(source, R.id.follow_tv, "field 'followTv' and method 'click'");
    target.followTv = Utils.castView(view, R.id.follow_tv, "field 'followTv'", TextView.class);
    followTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.logoLin = Utils.findRequiredViewAsType(source, R.id.logo_lin, "field 'logoLin'", ConstraintLayout.class);
    target.videoLin = Utils.findRequiredViewAsType(source, R.id.video_lin, "field 'videoLin'", LinearLayout.class);
    target.shopTime = Utils.findRequiredViewAsType(source, R.id.shop_time, "field 'shopTime'", TextView.class);
    target.imgLin = Utils.findRequiredViewAsType(source, R.id.img_lin, "field 'imgLin'", LinearLayout.class);
    target.searchHead = Utils.findRequiredViewAsType(source, R.id.search_head, "field 'searchHead'", ConstraintLayout.class);
    target.shopLevel = Utils.findRequiredViewAsType(source, R.id.shop_level, "field 'shopLevel'", LinearLayout.class);
    target.shopType = Utils.findRequiredViewAsType(source, R.id.shop_type, "field 'shopType'", TextView.class);
    // ivPlay is declared as a plain View, so it is assigned without a cast.
    target.ivPlay = Utils.findRequiredView(source, R.id.ivPlay, "field 'ivPlay'");
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", VideoView.class);
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
    // Only the click handler is bound for m_back, so the lookup description names just the method
    // and no field is set.
    view = Utils.findRequiredView(source, R.id.m_back, "method 'click'");
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_view, "method 'click'");
    clickAreaView = view;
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
    ShopDetailActivity target = this.target;
    // Prevents a second unbind; target is cleared right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shopLogo = null;
    target.shopName = null;
    target.shopNum = null;
    target.followTv = null;
    target.logoLin = null;
    target.videoLin = null;
    target.shopTime = null;
    target.imgLin = null;
    target.searchHead = null;
    target.shopLevel = null;
    target.shopType = null;
    target.ivPlay = null;
    target.videoView = null;
    target.iv_img = null;

    // Listeners are detached through the views held here, since the activity's fields were just
    // set to null.
    followTvClickView.setOnClickListener(null);
    followTvClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
    clickAreaView.setOnClickListener(null);
    clickAreaView = null;
  }
}
