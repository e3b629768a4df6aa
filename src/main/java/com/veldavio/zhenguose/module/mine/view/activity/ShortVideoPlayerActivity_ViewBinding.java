/*
 * Looks up video_player in the activity's decor view, or in a given source view, and stores it in
 * ShortVideoPlayerActivity's videoPlayer field. unbind nulls that field and the stored target, so
 * a second unbind throws IllegalStateException.
 */
package com.veldavio.zhenguose.module.mine.view.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.module.videobroswer.player.SimpleVideoPlayer;

/**
 * Binds the player view of ShortVideoPlayerActivity.
 */
public class ShortVideoPlayerActivity_ViewBinding implements Unbinder {
  private ShortVideoPlayerActivity target;

  public ShortVideoPlayerActivity_ViewBinding(ShortVideoPlayerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShortVideoPlayerActivity_ViewBinding(ShortVideoPlayerActivity target, View source) {
    this.target = target;

    // Fails at bind time if the id is missing or the view is not a SimpleVideoPlayer.
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", SimpleVideoPlayer.class);
  }

  @Override
  public void unbind() {
    ShortVideoPlayerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoPlayer = null;
  }
}
