/*
 * Wraps StandardGSYVideoPlayer with its own layout and switches off its touch gestures. Double-tap
 * does nothing. After the parent's move handling runs, the seek, volume and brightness flags are
 * cleared, so neither horizontal nor vertical drags take effect.
 */
package com.veldavio.zhenguose.module.videobroswer.player;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.veldavio.zhenguose.R;

/**
 * <p>禁止左右滑动调整进度，禁止双击屏幕播放和暂停，禁止上下滑动调整音量和亮度
 */
public class SimpleVideoPlayer extends StandardGSYVideoPlayer {

    public SimpleVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public SimpleVideoPlayer(Context context) {
        super(context);
    }

    public SimpleVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 禁止双击屏幕播放和暂停
     */
    @Override
    protected void touchDoubleUp() {
    }

    @Override
    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
        // The parent runs first and may set the three flags. Clearing them afterwards overrides
        // whatever it decided, so this order matters.
        super.touchSurfaceMoveFullLogic(absDeltaX, absDeltaY);
        mChangePosition = false;//禁止左右滑动调整进度
        mChangeVolume = false;//禁止上下滑动调整音量
        mBrightness = false;//禁止上下滑动调整亮度
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_browser_layout_simple_player;
    }
}
