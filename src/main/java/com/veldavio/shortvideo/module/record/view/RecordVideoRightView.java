/*
 * Right-hand control column of the recording screen: it inflates its layout and either forwards
 * button taps to an OperatorListener set by the host or handles them itself. Camera flip and torch
 * are applied through the shared recorder from VideoRecordSDK. The torch is forced off and its
 * button hidden whenever the front camera is selected. Countdown cycles through 0, 3 and 10
 * seconds and speed is a toggle; the host reads both through getters. Beauty and sound-effect
 * panels are dialogs created on first use, shown with XPopup and reused. The host sets visibility
 * and music-button state through the three refresh methods as recording starts, pauses or returns
 * to normal.
 */
package com.veldavio.shortvideo.module.record.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.lxj.xpopup.XPopup;
import com.tencent.qcloud.ugckit.module.record.VideoRecordSDK;
import com.tencent.ugc.TXUGCRecord;
import com.veldavio.shortvideo.R;

public class RecordVideoRightView extends FrameLayout implements View.OnClickListener {
    /**
     * Starts true, so the first flip switches to the rear camera; only switchCamera changes it.
     */
    private boolean isFrontCamera = true;              // 是否正在使用前置摄像头
    /**
     * Torch state last requested; reset to false whenever the view switches to the front camera.
     */
    private boolean isTorchOpened = false;
    /**
     * Countdown in seconds, only ever 0, 3 or 10; advanced by taps on tvCountdown and read by the
     * host through getCountdownSeconds.
     */
    private int countdown = 0;                        // 倒计时
    /**
     * Flipped on each tvSpeed tap, reported to the listener and readable through isSpeedOn.
     */
    private boolean isSpeedOn;                          // 是否开启杀手锏

    private TextView tvMusic;              // 添加音乐
    private TextView tvFlash;              // 闪光灯
    private TextView tvCountdown;      // 倒计时
    private TextView tvSpeed;          // 作者杀手锏

    /**
     * Created on the first beauty tap and kept, so its settings survive between showings;
     * releaseBeauty frees it.
     */
    private VideoEffectDialog effectDialog;
    private SoundEffectDialog soundEffectDialog;

    private OperatorListener operatorListener;

    public interface OperatorListener {
        void onClickMusic();       // 选择音乐

        void onClickBeauty();      // 美颜

        void onClickSoundEffect(); // 音效

        void onClickSpeed(boolean isOpenSpeed); // 是否开启杀手锏
    }

    public RecordVideoRightView(Context context) {
        super(context);
        init();
    }

    public RecordVideoRightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RecordVideoRightView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public RecordVideoRightView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        initView();
    }

    private void initView() {
        // Inflating with this view as root attaches the layout's children directly, so the
        // findViewById calls below can reach them.
        inflate(getContext(), R.layout.sv_layout_record_video_right_view, this);

        tvMusic = findViewById(R.id.tvMusic);
        tvFlash = findViewById(R.id.tvFlash);
        tvCountdown = findViewById(R.id.tvCountdown);
        tvSpeed = findViewById(R.id.tvSpeed);
        findViewById(R.id.tvMusic).setOnClickListener(this);
        findViewById(R.id.tvFlip).setOnClickListener(this);
        findViewById(R.id.tvBeauty).setOnClickListener(this);
        findViewById(R.id.tvCountdown).setOnClickListener(this);
        findViewById(R.id.tvSoundEffect).setOnClickListener(this);
        tvFlash.setOnClickListener(this);
        tvCountdown.setOnClickListener(this);
        tvSpeed.setOnClickListener(this);
    }

    public void setOperatorListener(OperatorListener operatorListener) {
        this.operatorListener = operatorListener;
    }

    @Override
    public void onClick(View v) {
        // Until a listener is set every tap is ignored, including flip, countdown and torch, which
        // are otherwise handled here without the listener.
        if (operatorListener == null) return;
        int i = v.getId();
        if (i == R.id.tvMusic) {// 选择音乐
            operatorListener.onClickMusic();
        } else if (i == R.id.tvBeauty) {// 美颜
            // The listener is told before the dialog appears.
            operatorListener.onClickBeauty();

            if (effectDialog == null) {
                effectDialog = new VideoEffectDialog(getContext(), 0);
            }
            new XPopup.Builder(getContext())
                    .hasShadowBg(false)
                    .hasStatusBar(false)
                    .isRequestFocus(true)
                    .asCustom(effectDialog)
                    .show();

        } else if (i == R.id.tvSoundEffect) {// 音效
            operatorListener.onClickSoundEffect();
            // 音效弹窗
            showSoundEffect();
        } else if (i == R.id.tvFlip) {// 切换摄像头
            switchCamera();
        } else if (i == R.id.tvCountdown) {// 倒计时
            // (0:关闭，3:三秒钟，10:十秒钟)
            if (countdown == 0) {
                countdown = 3;
                setDrawable(tvCountdown, R.mipmap.short_video_time_three);
            } else if (countdown == 3) {
                countdown = 10;
                setDrawable(tvCountdown, R.mipmap.short_video_time_ten);
            } else {
                countdown = 0;
                setDrawable(tvCountdown, R.mipmap.short_video_time_off);
            }
        } else if (i == R.id.tvFlash) {// 闪光灯
            // The flag is flipped first so the icon and the recorder both receive the new value.
            isTorchOpened = !isTorchOpened;
            toggleTorch(isTorchOpened);
        } else if (i == R.id.tvSpeed) {// 慢动作
            isSpeedOn = !isSpeedOn;
            setDrawable(tvSpeed, isSpeedOn ? R.mipmap.short_video_speed_on : R.mipmap.short_video_speed_off);
            tvSpeed.setText(isSpeedOn ? R.string.sv_record_video_speed_open : R.string.sv_record_video_speed_close);
            // The listener receives the new value only after the icon and label already show it.
            operatorListener.onClickSpeed(isSpeedOn);
        }
    }


    private void switchCamera() {
        // Example: from the front camera the first call sets false, shows the flash button and
        // sends the rear camera to the recorder; the next call returns to front, turns the torch
        // off and hides the button.
        isFrontCamera = !isFrontCamera;
        if (isFrontCamera) {
            isTorchOpened = false;
            toggleTorch(isTorchOpened);
            tvFlash.setVisibility(GONE);
        } else {
            tvFlash.setVisibility(VISIBLE);
        }

        //所有UGCRecord相关的操作，需转交回VideoRecordSDK：
        TXUGCRecord recorder = VideoRecordSDK.getInstance().getRecorder();
        // With no recorder the flag and flash button still change, but nothing reaches the camera,
        // so view state and camera can differ.
        if (recorder != null) {
            recorder.switchCamera(isFrontCamera);
        }
    }

    private void toggleTorch(boolean openTorch) {
        if (openTorch) {
            setDrawable(tvFlash, R.mipmap.short_video_lamp);
        } else {
            setDrawable(tvFlash, R.mipmap.short_video_lamp_close);
        }

        //所有UGCRecord相关的操作，需转交回VideoRecordSDK：
        TXUGCRecord recorder = VideoRecordSDK.getInstance().getRecorder();
        // As in switchCamera, the icon changes even when there is no recorder to receive the torch
        // command.
        if (recorder != null) {
            recorder.toggleTorch(openTorch);
        }
    }


    private void setDrawable(TextView textView, @DrawableRes int id) {
        Drawable drawable = ContextCompat.getDrawable(getContext(), id);
        // setCompoundDrawables draws using the drawable's own bounds, so they are set to its
        // minimum size here.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());  //必须设置图片大小，否则不显示
        // Only the top slot is filled, placing the icon above the button's text.
        textView.setCompoundDrawables(null, drawable, null, null);
    }


    /**
     * Returns 0 when the countdown is off.
     */
    public int getCountdownSeconds() {
        return countdown;
    }

    /**
     * 设置音乐按钮状态
     */
    public void setMusicEnable(boolean isEnable) {
        // A disabled button also gets a separate icon, so its state is visible as well as
        // unclickable.
        if (isEnable) {
            tvMusic.setEnabled(true);
            setDrawable(tvMusic, R.mipmap.short_video_music);
        } else {
            tvMusic.setEnabled(false);
            setDrawable(tvMusic, R.mipmap.short_video_music_disable);
        }
    }

    private void showSoundEffect() {
        if (soundEffectDialog == null) {
            soundEffectDialog = new SoundEffectDialog(getContext());
        }
        new XPopup.Builder(getContext())
                .hasShadowBg(false)
                .hasStatusBar(false)
                .asCustom(soundEffectDialog)
                .show();
    }

    /**
     * 开始录制
     */
    public void refreshViewToRecordState() {
        // INVISIBLE keeps the column's space in the layout, so neighbouring views don't move while
        // recording.
        setVisibility(INVISIBLE);
    }

    public void refreshViewToPauseState() {
        setVisibility(VISIBLE);
        // Shown again when paused, but music stays locked until refreshViewToNormalState
        // re-enables it.
        setMusicEnable(false);
    }

    public void refreshViewToNormalState() {
        setVisibility(VISIBLE);
        setMusicEnable(true);
    }

    /**
     * 是否开启作者杀手锏
     */
    public boolean isSpeedOn() {
        return isSpeedOn;
    }

    /**
     * 资源释放
     */
    public void releaseBeauty() {
        // Does nothing if the beauty dialog was never opened.
        if (effectDialog != null) {
            effectDialog.releaseBeauty();
        }
    }

}
