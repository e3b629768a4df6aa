/*
 * A bottom popup with two publishing choices, live and short video, plus a cancel button. Tapping
 * a choice's image calls the matching ItemClickListener method and then closes the popup; cancel
 * only closes it. Only the three image views are click targets, so tapping the text labels does
 * nothing. ButterKnife binds the views in onCreate.
 */
package com.veldavio.zhenguose.widget.tips;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lxj.xpopup.core.BottomPopupView;
import com.veldavio.zhenguose.R;

public class PublishVideoTips extends BottomPopupView {
    Context mContext;
    @BindView(R.id.iv_publish_live)
    ImageView ivPublishLive;
    @BindView(R.id.tv_publish_live)
    TextView tvPublishLive;
    @BindView(R.id.iv_publish_short_video)
    ImageView ivPublishShortVideo;
    @BindView(R.id.tv_publish_short_video)
    TextView tvPublishShortVideo;
    @BindView(R.id.iv_release_cancel)
    ImageView ivReleaseCancel;

    /**
     * Has to be set before a choice is tapped, because both branches call it with no null check.
     */
    private ItemClickListener mItemClickListener;

    public void setOnItemClickListener(ItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public interface ItemClickListener {
        void setOnItemLiveClickListener();

        void setOnItemShortVideoClickListener();
    }

    @OnClick({R.id.iv_publish_live, R.id.iv_publish_short_video, R.id.iv_release_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_publish_live:
                mItemClickListener.setOnItemLiveClickListener();
                dismiss();
                break;
            case R.id.iv_publish_short_video:
                mItemClickListener.setOnItemShortVideoClickListener();
                dismiss();
                break;
            case R.id.iv_release_cancel:
                dismiss();
                break;
            default:
                break;
        }
    }


    public PublishVideoTips(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        // The view fields and click handling exist only after this bind call.
        ButterKnife.bind(this);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_tips_publish_video;
    }
}
