/*
 * Binds the views of a video publishing screen onto fields of the given activity and sends clicks
 * on four of them to the activity's single onViewClicked handler. The constructor finds each view
 * by resource id under the source view, casts it to the field's type and assigns it. Where a click
 * method is bound, it also attaches a debouncing click listener. unbind reverses this by nulling
 * the activity's fields and detaching those listeners; it works only once, because the first call
 * clears the target reference.
 */
package com.veldavio.zhenguose.module.videopublish.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veldavio.zhenguose.R;

public class VideoPublishActivity_ViewBinding implements Unbinder {
  private VideoPublishActivity target;

  /**
   * These four fields keep the clickable views so unbind can detach their listeners after the
   * activity's typed fields have been nulled.
   */
  private View rlCancelView;

  private View btnPublishView;

  private View ivVideoPublishPlayView;

  private View rlSelectGoodsView;

  /**
   * The window's decor view is the search root, so any view in the activity's layout can be found.
   */
  public VideoPublishActivity_ViewBinding(VideoPublishActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoPublishActivity_ViewBinding(final VideoPublishActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the source view; the description string
    // names the field and method for that error message.
    view = Utils.findRequiredView(source, R.id.rl_cancel, "field 'rlCancel' and method 'onViewClicked'");
    target.rlCancel = Utils.castView(view, R.id.rl_cancel, "field 'rlCancel'", RelativeLayout.class);
    rlCancelView = view;
    // The debouncing listener keeps a rapid double tap from calling onViewClicked twice; the
    // anonymous listener captures target, so it holds the activity until removed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_publish, "field 'btnPublish' and method 'onViewClicked'");
    target.btnPublish = Utils.castView(view, R.id.btn_publish, "field 'btnPublish'", Button.class);
    btnPublishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click handler are found and cast in one step, and no view reference is kept
    // for them here.
    target.rlVideoPublishTitle = Utils.findRequiredViewAsType(source, R.id.rl_video_publish_title, "field 'rlVideoPublishTitle'", RelativeLayout.class);
    target.ivVideoCover = Utils.findRequiredViewAsType(source, R.id.iv_video_cover, "field 'ivVideoCover'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_video_publish_play, "field 'ivVideoPublishPlay' and method 'onViewClicked'");
    target.ivVideoPublishPlay = Utils.castView(view, R.id.iv_video_publish_play, "field 'ivVideoPublishPlay'", ImageView.class);
    ivVideoPublishPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etVideoDes = Utils.findRequiredViewAsType(source, R.id.et_video_des, "field 'etVideoDes'", EditText.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_select_goods, "field 'rlSelectGoods' and method 'onViewClicked'");
    target.rlSelectGoods = Utils.castView(view, R.id.rl_select_goods, "field 'rlSelectGoods'", RelativeLayout.class);
    rlSelectGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvGoods'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    VideoPublishActivity target = this.target;
    // A second unbind finds target already null and throws instead of touching fields that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlCancel = null;
    target.btnPublish = null;
    target.rlVideoPublishTitle = null;
    target.ivVideoCover = null;
    target.ivVideoPublishPlay = null;
    target.etVideoDes = null;
    target.ivIcon = null;
    target.rlSelectGoods = null;
    target.rvGoods = null;

    // Clearing the listeners releases the anonymous listeners, and with them their captured
    // activity, from views that may outlive it.
    rlCancelView.setOnClickListener(null);
    rlCancelView = null;
    btnPublishView.setOnClickListener(null);
    btnPublishView = null;
    ivVideoPublishPlayView.setOnClickListener(null);
    ivVideoPublishPlayView = null;
    rlSelectGoodsView.setOnClickListener(null);
    rlSelectGoodsView = null;
  }
}
