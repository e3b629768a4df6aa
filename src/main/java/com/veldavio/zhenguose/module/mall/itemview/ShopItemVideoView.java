/*
 * Inserts a video block at a given index in a parent; the block holds a cover image, a play
 * indicator and a VideoView. A tap area toggles between play and pause. Starting playback hides
 * the cover, and pausing shows the play indicator again. showData sets the video path and extracts
 * a frame on a background thread. That thread posts the bitmap to the handler, which shows it as
 * the cover. pauseVideo lets the owner stop playback from outside.
 */
package com.veldavio.zhenguose.module.mall.itemview;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.VideoView;

import com.veldavio.zhenguose.R;

import java.util.HashMap;

public class ShopItemVideoView {
    LinearLayout video_lin;
    ImageView ivCurCover;
    View ivPlay;

    VideoView videoView;

    private View view;
    Context context;

    public ShopItemVideoView produceView(Context context, ViewGroup root, int pos) {
        this.context = context;
        // Inflating against root with attachToRoot false applies the parent's layout params
        // without attaching. The view is attached later, at index pos.
        view = LayoutInflater.from(context).inflate(R.layout.item_shop_video_view, root, false);
        video_lin = view.findViewById(R.id.video_lin);
        ivCurCover = view.findViewById(R.id.ivCurCover);
        ivPlay = view.findViewById(R.id.ivPlay);
        videoView = view.findViewById(R.id.video_view);

        // Only starting playback hides the cover. Pausing shows the play indicator but leaves the
        // cover hidden.
        view.findViewById(R.id.click_view).setOnClickListener(v -> {
            if (videoView.isPlaying()) {
                videoView.pause();
                ivPlay.setVisibility(View.VISIBLE);
            } else {
                videoView.start();
                ivCurCover.setVisibility(View.GONE);
                ivPlay.setVisibility(View.GONE);
            }
        });

        root.addView(view, pos);
        return this;
    }

    /**
     * A Handler built without an explicit Looper binds to the thread that creates this object. The
     * cover is set on that thread, so the object has to be created on the UI thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                // msg.obj is null when frame extraction failed; in that case the cover is left as
                // it is.
                Bitmap bitmap = (Bitmap) msg.obj;
                if (bitmap != null) {
                    ivCurCover.setImageBitmap(bitmap);
                }
            } catch (Exception e) {
            }
        }
    };

    public void pauseVideo() {
        // The null check makes this a no-op before produceView; pausing only happens while the
        // video is playing.
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
            ivPlay.setVisibility(View.VISIBLE);
        }
    }

    public ShopItemVideoView showData(String videoUrl) {
        // An empty or null URL leaves the video and the cover untouched.
        if (TextUtils.isEmpty(videoUrl)) {

        } else {
            // Extracting a frame reads the remote video and blocks, so it runs off the UI thread
            // and hands its result back through the handler.
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    Bitmap bitmap = getNetVideoBitmap(videoUrl);
                    Message msg = Message.obtain();
                    msg.obj = bitmap;
                    handler.sendMessage(msg);
                }
            }.start();

            // The path is set right away, while frame extraction may still be running on the other
            // thread.
            videoView.setVideoPath(videoUrl);
        }
        return this;
    }

    /**
     * 获得视频的第一帧图片
     * 需要在子线程中调用
     */
    public Bitmap getNetVideoBitmap(String videoUrl) {
        // Returns null for an empty URL, and also when reading the frame throws.
        if (TextUtils.isEmpty(videoUrl)) return null;
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            //根据url获取帧
            retriever.setDataSource(videoUrl, new HashMap());
            // The no-argument call lets the retriever pick the frame by its default rule.
            bitmap = retriever.getFrameAtTime();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Always released, even when reading the frame fails (release() throws IOException
            // since API 29).
            try {
                retriever.release();
            } catch (java.io.IOException e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }
}
