/*
 * Connects LikedActivity's two view fields to their views by id, and clears them again on unbind.
 */
package com.veldavio.zhenguose.module.mine.view.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veldavio.zhenguose.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class LikedActivity_ViewBinding implements Unbinder {
  private LikedActivity target;

  public LikedActivity_ViewBinding(LikedActivity target) {
    // Looks the views up in the activity's window decor view, so it only works once the content
    // view has been set.
    this(target, target.getWindow().getDecorView());
  }

  public LikedActivity_ViewBinding(LikedActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view is of another type, so the
    // layout must hold both views.
    target.likedIndicator = Utils.findRequiredViewAsType(source, R.id.liked_indicator, "field 'likedIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    LikedActivity target = this.target;
    // A second unbind call fails here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.likedIndicator = null;
    target.viewPager = null;
  }
}
