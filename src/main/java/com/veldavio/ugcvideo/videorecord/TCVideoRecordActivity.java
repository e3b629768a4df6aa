/*
 * Screen that hosts RecordVideoView and forwards the activity lifecycle and the back key to it.
 * When recording completes without error, openPublish takes the cover image that TXVideoInfoReader
 * reports and saves it as a JPEG in the cache directory. It then opens VideoPublishActivity with
 * the video and cover paths. The screen finishes only after that hand-off succeeds or recording is
 * cancelled. Recording starts in onStart and stops in onStop, so it halts whenever the screen is
 * not visible.
 */
package com.veldavio.ugcvideo.videorecord;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import androidx.activity.OnBackPressedCallback;

import com.blankj.utilcode.util.ImageUtils;
import com.tencent.qcloud.ugckit.basic.UGCKitResult;
import com.tencent.ugc.TXVideoEditConstants;
import com.tencent.ugc.TXVideoInfoReader;
import com.veldavio.shortvideo.module.record.view.RecordVideoView;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.base.mvp.BaseActivity;
import com.veldavio.zhenguose.base.mvp.BasePresenter;
import com.veldavio.zhenguose.module.videopublish.view.VideoPublishActivity;
import com.veldavio.zhenguose.util.ToastUtil;

import java.io.File;

/**
 * 录制短视频：承载RecordVideoView，录制完成后进入发布
 */
public class TCVideoRecordActivity extends BaseActivity {

    private RecordVideoView recordVideoView;

    public static void start(Context context) {
        context.startActivity(new Intent(context, TCVideoRecordActivity.class));
    }

    /**
     * 取视频首帧存为封面，带视频与封面进入发布页
     */
    public static boolean openPublish(Context context, String videoPath) {
        // Returns false after a toast when the reader yields no info or no cover image, so the
        // caller keeps the screen open.
        TXVideoEditConstants.TXVideoInfo info = TXVideoInfoReader.getInstance(context).getVideoFileInfo(videoPath);
        if (info == null || info.coverImage == null) {
            ToastUtil.showToast("视频读取失败");
            return false;
        }
        // The cover is named after the video file plus .jpg, so rec_01.mp4 gives rec_01.mp4.jpg in
        // the cache directory. A later video with the same file name overwrites that cover.
        File cover = new File(context.getCacheDir(), new File(videoPath).getName() + ".jpg");
        if (!ImageUtils.save(info.coverImage, cover, Bitmap.CompressFormat.JPEG)) {
            ToastUtil.showToast("封面保存失败");
            return false;
        }
        VideoPublishActivity.start(context, videoPath, cover.getPath());
        return true;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_video_record;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initView() {
        recordVideoView = findViewById(R.id.recordVideoView);
    }

    @Override
    public void initListener() {
        // 返回键交给录制界面(有分段时确认退出)；之后显示的弹窗先收到返回键
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                recordVideoView.backPressed();
            }
        });
        recordVideoView.setStateListener(new RecordVideoView.StateListener() {
            @Override
            public void onRecordCompleted(UGCKitResult result) {
                // A nonzero errorCode shows the kit's message and leaves the screen open; a failed
                // publish hand-off also leaves it open.
                if (result.errorCode != 0) {
                    ToastUtil.showToast(result.descMsg);
                } else if (openPublish(TCVideoRecordActivity.this, result.outputPath)) {
                    finish();
                }
            }

            @Override
            public void onRecordCancel() {
                finish();
            }
        });
    }

    @Override
    public void initData() {
    }

    @Override
    protected void processLogic() {
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with stop in onStop, so recording follows the screen's visibility.
        recordVideoView.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        recordVideoView.stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // release comes last in the lifecycle, after the final stop in onStop.
        recordVideoView.release();
    }

}
