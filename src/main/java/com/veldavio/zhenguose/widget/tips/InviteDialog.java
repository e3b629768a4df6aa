/*
 * A bottom popup with five invite or video choices. Each choice sends a fixed code from 1 to 5 to
 * the OnSingleListener and then closes the popup. Cancel closes it without any callback.
 */
package com.veldavio.zhenguose.widget.tips;

import android.content.Context;

import com.lxj.xpopup.core.BottomPopupView;
import com.veldavio.zhenguose.R;

public class InviteDialog extends BottomPopupView {
  public OnSingleListener onSingleListener;
  private String text;

  public InviteDialog(Context context, OnSingleListener onSingleListener) {
    super(context);
    this.onSingleListener = onSingleListener;
  }

  @Override
  protected void onCreate() {
    super.onCreate();
    findViewById(R.id.tvCancel).setOnClickListener(view -> dismiss());
    findViewById(R.id.tv_invite_member).setOnClickListener(view -> {
      // The listener runs before dismiss, so it still sees the popup as open.
      onSingleListener.onSelectText(1);
      dismiss();
    });
    findViewById(R.id.tv_invite_shop).setOnClickListener(view -> {
      onSingleListener.onSelectText(2);
      dismiss();
    });
    findViewById(R.id.tv_invite_agent).setOnClickListener(view -> {
      onSingleListener.onSelectText(3);
      dismiss();
    });

    // Codes 4 and 5 belong to the two video entries; codes 1 to 3 are member, shop and agent.
    findViewById(R.id.tv_video_business).setOnClickListener(view -> {
      onSingleListener.onSelectText(4);
      dismiss();
    });


    findViewById(R.id.tv_video_subcontractor).setOnClickListener(view -> {
      onSingleListener.onSelectText(5);
      dismiss();
    });
  }

  @Override
  protected int getImplLayoutId() {
    return R.layout.pop_tips_invite;
  }

  /**
   * Receives 1 to 5 in the order the handlers in onCreate assign them.
   */
  public interface OnSingleListener {
    void onSelectText(int i);
  }
}
