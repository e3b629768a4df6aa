/*
 * Binds each VideoInfo to a video page. The operator overlay receives the whole info object, and
 * the cover shows either a bitmap held on the info or a picture loaded from its cover URL through
 * Glide.
 */
package com.veldavio.zhenguose.module.videobroswer.adapter;

import android.content.Context;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.module.videobroswer.bean.VideoInfo;
import com.veldavio.zhenguose.module.videobroswer.view.VideoOperatorView;

import java.util.List;

public class VideoAdapter extends BaseQuickAdapter<VideoInfo, BaseViewHolder> {

    private static final String TAG = "VideoAdapter";
    private Context context;

    public VideoAdapter(Context context, List<VideoInfo> data) {
        super(R.layout.video_browser_rv_video_item, data);

        // Glide calls use this context's application context, so the loads are not bound to one
        // activity's lifecycle.
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, VideoInfo videoInfo) {
        VideoOperatorView operatorView = holder.getView(R.id.controller);
        operatorView.setVideoInfo(videoInfo);

        if (videoInfo.getLastCoverPic() != null) {
            Log.e(TAG, "lastCoverPic is not null");
            // Clearing first cancels any Glide load still pending on this reused ImageView, which
            // could otherwise overwrite the bitmap when it finishes.
            Glide.with(context.getApplicationContext()).clear((ImageView) holder.getView(R.id.ivCover));
            holder.setImageBitmap(R.id.ivCover, videoInfo.getLastCoverPic());
        } else {
            Glide.with(context.getApplicationContext()).load(videoInfo.getCoverUrl()).into((ImageView) holder.getView(R.id.ivCover));
            Log.e(TAG, "lastCoverPic is null");
        }
        // The cover is made visible again on every bind, because holders are reused across items.
        holder.setVisible(R.id.ivCover, true);
    }
}
