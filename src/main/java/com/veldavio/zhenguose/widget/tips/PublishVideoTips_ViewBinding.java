/*
 * Butter Knife view binding for PublishVideoTips. The constructor looks up each required view in
 * source, stores it in the target's fields, and gives the three image views one shared click
 * listener that forwards to target.onViewClicked. The views holding that listener are kept here so
 * unbind can detach them. unbind then nulls the target's fields and can run only once.
 */
package com.veldavio.zhenguose.widget.tips;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veldavio.zhenguose.R;

/**
 * Binds the publish popup's views and sends the live, short-video and cancel taps to onViewClicked.
 */
public class PublishVideoTips_ViewBinding implements Unbinder {
  private PublishVideoTips target;

  private View liveView;
  private View shortVideoView;
  private View cancelView;

  public PublishVideoTips_ViewBinding(PublishVideoTips target) {
    // The single-argument form uses the target itself as the view tree to search.
    this(target, target);
  }

  public PublishVideoTips_ViewBinding(final PublishVideoTips target, View source) {
    this.target = target;

    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    };
    View view;
    // findRequiredView fails with the given description if the id is absent from source.
    view = Utils.findRequiredView(source, R.id.iv_publish_live, "field 'ivPublishLive' and method 'onViewClicked'");
    target.ivPublishLive = Utils.castView(view, R.id.iv_publish_live, "field 'ivPublishLive'", ImageView.class);
    liveView = view;
    view.setOnClickListener(click);
    // The text views are only bound as fields and get no click listener.
    target.tvPublishLive = Utils.findRequiredViewAsType(source, R.id.tv_publish_live, "field 'tvPublishLive'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_publish_short_video, "field 'ivPublishShortVideo' and method 'onViewClicked'");
    target.ivPublishShortVideo = Utils.castView(view, R.id.iv_publish_short_video, "field 'ivPublishShortVideo'", ImageView.class);
    shortVideoView = view;
    view.setOnClickListener(click);
    target.tvPublishShortVideo = Utils.findRequiredViewAsType(source, R.id.tv_publish_short_video, "field 'tvPublishShortVideo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_release_cancel, "field 'ivReleaseCancel' and method 'onViewClicked'");
    target.ivReleaseCancel = Utils.castView(view, R.id.iv_release_cancel, "field 'ivReleaseCancel'", ImageView.class);
    cancelView = view;
    view.setOnClickListener(click);
  }

  @Override
  public void unbind() {
    PublishVideoTips target = this.target;
    // target is cleared before anything else, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPublishLive = null;
    target.tvPublishLive = null;
    target.ivPublishShortVideo = null;
    target.tvPublishShortVideo = null;
    target.ivReleaseCancel = null;

    // Listeners are removed from the views so the views no longer reference target through them.
    liveView.setOnClickListener(null);
    liveView = null;
    shortVideoView.setOnClickListener(null);
    shortVideoView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
