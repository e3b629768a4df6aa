/*
 * Connects a ShopHomeHomeFragment to its inflated layout with ButterKnife. The constructor looks
 * up each required view by id, stores it in the fragment's fields, and sends clicks on four views
 * to the fragment's click method through debouncing listeners. The clickable views are also kept
 * here so that unbind can detach their listeners later. Unbind nulls the fragment fields and these
 * views, and may be called only once per binding.
 */
package com.veldavio.zhenguose.module.mall.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.widget.ui.CustomSearchView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ShopHomeHomeFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private ShopHomeHomeFragment target;

  /**
   * Kept only so unbind can remove the click listener installed on it.
   */
  private View followTvView;

  private View mBackView;

  private View logoLinView;

  private View shareView;

  public ShopHomeHomeFragment_ViewBinding(final ShopHomeHomeFragment target, View source) {
    this.target = target;

    View view;
    target.shopLogo = Utils.findRequiredViewAsType(source, R.id.shop_logo, "field 'shopLogo'", ImageView.class);
    target.shopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shopName'", TextView.class);
    // The follow view is both stored as a field and wired to click, so it is fetched untyped first
    // and then cast.
    view = Utils.findRequiredView(source, R.id.follow_tv, "field 'followTv' and method 'click'");
    target.followTv = Utils.castView(view, R.id.follow_tv, "field 'followTv'", TextView.class);
    followTvView = view;
    // The listener passes the tapped view to click, so one method can tell the follow, back, logo
    // and share views apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.shopNum = Utils.findRequiredViewAsType(source, R.id.shop_num, "field 'shopNum'", TextView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", CustomSearchView.class);
    view = Utils.findRequiredView(source, R.id.m_back, "method 'click'");
    mBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.logo_lin, "method 'click'");
    logoLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share, "method 'click'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShopHomeHomeFragment target = this.target;
    // A second unbind throws here instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shopLogo = null;
    target.shopName = null;
    target.followTv = null;
    target.shopNum = null;
    target.magicIndicator = null;
    target.viewPager = null;
    target.searchView = null;

    // Removing each listener drops the anonymous class, which holds the fragment through the
    // captured target.
    followTvView.setOnClickListener(null);
    followTvView = null;
    mBackView.setOnClickListener(null);
    mBackView = null;
    logoLinView.setOnClickListener(null);
    logoLinView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
