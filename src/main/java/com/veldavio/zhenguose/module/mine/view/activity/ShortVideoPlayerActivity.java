/*
 * Plays one video from a URL passed by start. initData sets up the player with that URL, turns on
 * looping and starts playback. The pause, resume and destroy lifecycle callbacks are forwarded to
 * the player's current instance.
 */
package com.veldavio.zhenguose.module.mine.view.activity;

import android.content.Context;
import android.content.Intent;

import butterknife.BindView;

import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.base.mvp.BaseActivity;
import com.veldavio.zhenguose.base.mvp.BasePresenter;
import com.veldavio.zhenguose.module.videobroswer.player.SimpleVideoPlayer;

/**
 * 播放单个短视频(喜欢-种草列表点开的视频)：循环播放，离开页面暂停，回来继续
 */
public class ShortVideoPlayerActivity extends BaseActivity<BasePresenter> {

    @BindView(R.id.video_player)
    SimpleVideoPlayer videoPlayer;

    public static void start(Context context, String videoUrl) {
        Intent intent = new Intent(context, ShortVideoPlayerActivity.class);
        intent.putExtra("videoUrl", videoUrl);
        context.startActivity(intent);
    }

    @Override
    public BasePresenter createPresenter() {
        // This screen has no presenter, and nothing in the class calls one.
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_short_video_player;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // The URL comes from the videoUrl extra written by start. Looping is set before
        // startPlayLogic, so playback begins already in loop mode.
        videoPlayer.setUp(getIntent().getStringExtra("videoUrl"), true, "");
        videoPlayer.setLooping(true);
        videoPlayer.startPlayLogic();
    }

    @Override
    protected void processLogic() {

    }

    @Override
    public void initListener() {

    }

    @Override
    protected void onPause() {
        super.onPause();
        videoPlayer.getCurrentPlayer().onVideoPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoPlayer.getCurrentPlayer().onVideoResume(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is released after super.onDestroy, once the screen is gone, so it does not
        // keep its resources.
        videoPlayer.getCurrentPlayer().release();
    }
}
