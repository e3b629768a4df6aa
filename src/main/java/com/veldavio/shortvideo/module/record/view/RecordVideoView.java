/*
 * Drives a segmented short-video recording screen: it wires the top, right and bottom control
 * panels, the filter view and a segment progress bar to the shared VideoRecordSDK and
 * UGCKitRecordConfig singletons. Taps on the progress bar start, pause and resume recording,
 * optionally after a countdown, and the bar reports back through its StateListener callbacks,
 * which keep the SDK, audio focus and a blinking recording indicator in step. When a recording
 * completes or the user finishes, the video file is read, loaded into the editor SDK and run
 * through ProcessKit, and the outcome goes to the outer StateListener. Back and delete actions
 * confirm through a shared dialog before discarding segments, and release must be called to free
 * the SDK and unregister the local broadcast receiver.
 */
package com.veldavio.shortvideo.module.record.view;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lxj.xpopup.XPopup;
import com.tencent.liteav.demo.beauty.BeautyParams;
import com.tencent.qcloud.ugckit.UGCKit;
import com.tencent.qcloud.ugckit.UGCKitImpl;
import com.tencent.qcloud.ugckit.basic.OnUpdateUIListener;
import com.tencent.qcloud.ugckit.basic.UGCKitResult;
import com.tencent.qcloud.ugckit.component.dialogfragment.ProgressFragmentUtil;
import com.tencent.qcloud.ugckit.module.ProcessKit;
import com.tencent.qcloud.ugckit.module.effect.VideoEditerSDK;
import com.tencent.qcloud.ugckit.module.mixrecord.ICountDownTimerView;
import com.tencent.qcloud.ugckit.module.record.AudioFocusManager;
import com.tencent.qcloud.ugckit.module.record.MusicInfo;
import com.tencent.qcloud.ugckit.module.record.UGCKitRecordConfig;
import com.tencent.qcloud.ugckit.module.record.VideoRecordSDK;
import com.tencent.qcloud.ugckit.module.record.interfaces.IVideoRecordKit;
import com.tencent.qcloud.ugckit.utils.DialogUtil;
import com.tencent.ugc.TXRecordCommon;
import com.tencent.ugc.TXVideoEditConstants;
import com.tencent.ugc.TXVideoInfoReader;
import com.veldavio.shortvideo.R;
import com.veldavio.shortvideo.widget.CommonDialog;
import com.veldavio.shortvideo.widget.HorizontalChooseView;
import com.veldavio.shortvideo.widget.SegmentCircleProgressBar;
import com.veldavio.ugcvideo.videorecord.TCVideoRecordActivity;

import java.util.List;

/**
 * Acts as its own listener for the SDK, all three control panels and the progress bar, so those
 * callbacks arrive here and all act on the same singleton recorder.
 */
public class RecordVideoView extends AbsRecordVideoUI implements VideoRecordSDK.OnVideoRecordListener,
        RecordVideoRightView.OperatorListener, RecordVideoTopView.OperatorListener,
        RecordVideoBottomView.OperatorListener, SegmentCircleProgressBar.StateListener {
    private static final String TAG = "RecordVideoView";
    private ProgressFragmentUtil mProgressFragmentUtil;
    private SegmentCircleProgressBar recordProgressBar;
    private TextView tvRunTime;
    private TextView tvTotalTime;
    private LinearLayout llRecordTips;
    private View vRecordDot;
    /**
     * One dialog instance is reused for both the delete-last-segment and exit prompts, and each
     * prompt replaces its texts and click listener before showing it.
     */
    private CommonDialog commonDialog;

    public void setStateListener(StateListener stateListener) {
        this.stateListener = stateListener;
    }

    /**
     * Receives the final processing result or a cancel; every call site checks for null, so
     * leaving it unset is tolerated.
     */
    private StateListener stateListener;
    /**
     * Maps a chooser position to the value stored in mAspectRatio, so position 0 stores 2 and
     * position 3 stores 0; the order must match the items shown by the scale chooser.
     */
    private int[] videoScaleTypes = new int[]{2, 1, 4, 0, 3};
    /**
     * Maps a speed chooser position to the speed value given to the SDK; here each position maps
     * to its own index.
     */
    private int[] videoSpeedTypes = new int[]{0, 1, 2, 3, 4};
    /**
     * Set just before all parts are deleted on exit, so the next onRecordComplete is ignored once
     * and then clears the flag.
     */
    private boolean isManualDelete = false;
    /**
     * Blinks the red dot: each message flips the dot's visibility and re-posts itself 500 ms
     * later, so it loops until stopRecordTips removes all pending messages.
     */
    private Handler recordTipsHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            vRecordDot.setVisibility(vRecordDot.isShown() ? INVISIBLE : VISIBLE);
            recordTipsHandler.sendEmptyMessageDelayed(0, 500);
        }
    };
    /**
     * Kept from the constructor because onClickMusic and onClickClose start activities from it,
     * and onClickClose casts it to Activity.
     */
    private Context context;

    @Override
    public void setEditVideoFlag(boolean ifEditVideo) {
    }

    @Override
    public void setOnRecordListener(IVideoRecordKit.OnRecordListener listener) {
    }

    @Override
    public void setRecordMusicInfo(MusicInfo info) {
    }

    @Override
    public void disableTakePhoto() {

    }

    @Override
    public void disableBeauty() {

    }

    @Override
    public void disableAspect() {

    }

    @Override
    public void disableRecordSpeed() {

    }

    @Override
    public void disableRecordMusic() {

    }

    @Override
    public void disableRecordSoundEffect() {

    }

    @Override
    public void disableLongPressRecord() {

    }

    /**
     * Each constructor stores the context and runs the same init sequence.
     */
    public RecordVideoView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public RecordVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public RecordVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    /**
     * Keeps the bottom choosers from overlapping the effect panel: with speed on, the speed
     * chooser is shown exactly when the effect panel is hidden; with speed off, showing effects
     * only hides the aspect chooser and hiding effects restores nothing.
     */
    private BroadcastReceiver videoEffectReceive = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("action.video.effect.show".equalsIgnoreCase(action)) {
                boolean isShowEffect = intent.getBooleanExtra("extra.visible", false);
                if (getRightView().isSpeedOn()) {
                    getBottomView().setVideoSpeedViewVisible(!isShowEffect);
                } else {
                    if (isShowEffect)
                        getBottomView().setVideoScaleViewVisible(false);
                }
            }
        }
    };

    /**
     * initView must run before initListener because the listeners are attached to the progress bar
     * that initView fetches; the receiver registered here is unregistered in release.
     */
    private void init() {
        initUGC();
        initView();
        initListener();
        IntentFilter filter = new IntentFilter();
        filter.addAction("action.video.effect.show");
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(videoEffectReceive, filter);
    }

    private void initView() {
        commonDialog = new CommonDialog(getContext());
        recordProgressBar = getBottomView().getRecordProgressBar();
        llRecordTips = (LinearLayout) findViewById(R.id.llRecordTips);
        vRecordDot = llRecordTips.findViewById(R.id.vRecordDot);
        tvRunTime = llRecordTips.findViewById(R.id.tvRunTime);
        tvTotalTime = llRecordTips.findViewById(R.id.tvTotalTime);
    }

    /**
     * 删除最后一段
     */
    public void showDeleteVideoDialog() {
        commonDialog.setConfirmText(R.string.sv_dialog_delete);
        commonDialog.setContent(R.string.sv_dialog_delete_last_video);
        commonDialog.setOnClickListener(new CommonDialog.OnClickListener() {
            @Override
            public void onCancel() {
                commonDialog.dismiss();
            }

            @Override
            public void onConfirm() {
                recordProgressBar.removeLastTimeSegment();
                VideoRecordSDK.getInstance().deleteLastPart();
                if (!recordProgressBar.hasTimeSegment()) {
                    getBottomView().refreshViewToNormalState();
                    getRightView().refreshViewToNormalState();
                    getTopView().refreshViewToNormalState();
                    llRecordTips.setVisibility(INVISIBLE);
                } else {
                    refreshRunTime(recordProgressBar.getRunTime());
                }
                commonDialog.dismiss();
            }
        });
        new XPopup.Builder(getContext()).asCustom(commonDialog).show();
    }

    /**
     * Confirming resets the bar, deletes every recorded part, stops the blinking tips and reports
     * a cancel; isManualDelete is raised before the delete so a completion callback that follows
     * is not processed as a finished recording.
     */
    private void showExitDialog() {
        commonDialog.setConfirmText(R.string.sv_dialog_exit_record_confirm);
        commonDialog.setContent(R.string.sv_dialog_exit_record);
        commonDialog.setOnClickListener(new CommonDialog.OnClickListener() {
            @Override
            public void onCancel() {
                commonDialog.dismiss();
            }

            @Override
            public void onConfirm() {
                recordProgressBar.reset();
                isManualDelete = true;
                VideoRecordSDK.getInstance().deleteAllParts();
                commonDialog.dismiss();
                stopRecordTips();
                if (null != stateListener) {
                    stateListener.onRecordCancel();
                }
            }
        });
        new XPopup.Builder(getContext()).asCustom(commonDialog).show();
    }

    private void initListener() {
        getTopView().setOperatorListener(this);
        getRightView().setOperatorListener(this);
        getBottomView().setOperatorListener(this);
        // A tap either starts a countdown or hands control to the bar's run(), whose state changes
        // come back through the StateListener methods below.
        recordProgressBar.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e(TAG, "progress bar click:" + getRightView()
                        .getCountdownSeconds());
                // 设置了倒计时且进度条处于初始状态时，先倒计时再录制
                if (getRightView().getCountdownSeconds() != 0
                        && recordProgressBar.getState() == -1) {
                    Log.e(TAG, "progress bar click start count");
                    getCountDownTimerView().countDownAnimation(getRightView().getCountdownSeconds());
                    recordProgressBar.setVisibility(INVISIBLE);
                    refreshToRecordState();
                } else {
                    Log.e(TAG, "progress bar click start run");
                    recordProgressBar.run();
                }
            }
        });
        //录制进度条监听
        recordProgressBar.setStateListener(this);
        //录制比例选择监听
        getBottomView().getVideoScaleView().setOnItemClickListener(new HorizontalChooseView.OnItemClickListener() {
            // Stores the chosen ratio in the shared config before telling the SDK to apply it,
            // then closes the chooser and shows the speed chooser again if speed is on.
            @Override
            public void onItemClick(int position) {
                UGCKitRecordConfig.getInstance().mAspectRatio = videoScaleTypes[position];
                VideoRecordSDK.getInstance().updateAspectRatio();
                if (getRightView().isSpeedOn())
                    getBottomView().setVideoSpeedViewVisible(true);
                getBottomView().setVideoScaleViewVisible(false);
            }
        });

        //录制多段视频速度选择监听
        getBottomView().getVideoSpeedView().setOnItemClickListener(new HorizontalChooseView.OnItemClickListener() {
            // Both the config and the live recorder get the speed, so the choice holds for the
            // running session and any later use of the config.
            @Override
            public void onItemClick(int position) {
                UGCKitRecordConfig.getInstance().mRecordSpeed = videoSpeedTypes[position];
                VideoRecordSDK.getInstance().setRecordSpeed(videoSpeedTypes[position]);
            }
        });

        // Shows the bar again after hideing it for the countdown, then starts recording without
        // waiting for another tap.
        getCountDownTimerView().setOnCountDownListener(new ICountDownTimerView.ICountDownListener() {

            @Override
            public void onCountDownComplete() {
                recordProgressBar.setVisibility(VISIBLE);
                startRecordVideo();
            }
        });
        // 滤镜监听
        getFilterView().setOnRecordFilterListener(new ScrollFilterView.OnRecordFilterListener() {
            @Override
            public void onSingleClick(float x, float y) {
            }

            @Override
            public void onFilterChange(int index) {
                getBottomView().setVideoEffectFilter(index);
            }
        });
        getFilterView().setFilterItems(getBottomView().getBeautyFilterItems());
    }

    /**
     * Order matters: the SDK and draft are set up first, leftover parts from an earlier session
     * are cleared, this view is registered as the record listener, and only then are the beauty
     * settings written into the config and applied.
     */
    private void initUGC() {
        VideoRecordSDK.getInstance().initSDK();
        VideoRecordSDK.getInstance().initRecordDraft(getContext());

        // The draft callbacks only log; onDraftTotal's computed values are not used afterwards.
        VideoRecordSDK.getInstance().setOnRestoreDraftListener(new VideoRecordSDK.OnRestoreDraftListener() {


            @Override
            public void onDraftProgress(long progress) {
                Log.d(TAG, "onDraftProgress:" + progress);
            }

            @Override
            public void onDraftTotal(long total) {
                Log.d(TAG, "onDraftTotal:" + total);
                float duration = total / 1000.0f;
                float min = UGCKitRecordConfig.getInstance().mMinDuration / 1000;
            }
        });

        List<String> partsPathList = VideoRecordSDK.getInstance().getPartManager().getPartsPathList();
        // Deletes parts only when the part manager reports a non-empty list; a null list is
        // skipped.
        if (partsPathList != null && partsPathList.size() > 0) {
            // 清空上次录制残留的分段
            VideoRecordSDK.getInstance().deleteAllParts();
        }

        VideoRecordSDK.getInstance().setVideoRecordListener(this);
        // 根据需求设置录制视频参数config，以便后续实现特定的功能，参数不同录制的视频也会有差异。
        UGCKitRecordConfig instance = UGCKitRecordConfig.getInstance();
        // A fresh BeautyParams replaces any earlier one in the shared config, and
        // updateBeautyParam pushes the same object to the live recorder.
        instance.mBeautyParams = new BeautyParams();
        instance.mBeautyParams.mBeautyStyle = 0;
        instance.mBeautyParams.mBeautyLevel = 4;
        instance.mBeautyParams.mWhiteLevel = 1;
        VideoRecordSDK.getInstance().initConfig(instance);
        VideoRecordSDK.getInstance().updateBeautyParam(instance.mBeautyParams);
    }

    @Override
    public void start() {
        VideoRecordSDK.getInstance().startCameraPreview(getVideoView());
    }

    /**
     * Pauses the recording as well as the preview, so segments stop growing while the view is
     * stopped.
     */
    @Override
    public void stop() {
        VideoRecordSDK.getInstance().stopCameraPreview();
        VideoRecordSDK.getInstance().pauseRecord();
    }

    /**
     * Frees the recorder, discards every part, clears the shared config, detaches this listener
     * and unregisters the receiver; the view should not be used for recording afterwards.
     */
    @Override
    public void release() {
        Log.d(TAG, "release");
        VideoRecordSDK.getInstance().releaseRecord();
        VideoRecordSDK.getInstance().deleteAllParts();
        UGCKitRecordConfig.getInstance().clear();
        getRightView().releaseBeauty();
        VideoRecordSDK.getInstance().setVideoRecordListener(null);
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(videoEffectReceive);
    }

    /**
     * 屏幕旋转，这里我们stop摄像头预览，再开启预览实现的。
     */
    @Override
    public void screenOrientationChange() {
        Log.d(TAG, "screenOrientationChange");
        VideoRecordSDK.getInstance().stopCameraPreview();
        VideoRecordSDK.getInstance().pauseRecord();
        VideoRecordSDK.getInstance().startCameraPreview(getVideoView());
    }

    /**
     * Pauses the bar only while the SDK is started or resumed; with no segments recorded it
     * cancels at once, otherwise it asks before discarding them.
     */
    @Override
    public void backPressed() {
        Log.e(TAG, "backPressed...");
        Log.e(TAG, "videoRecordState:" + VideoRecordSDK.getInstance().getRecordState());
        if (VideoRecordSDK.getInstance().getRecordState() == VideoRecordSDK.STATE_START
                || VideoRecordSDK.getInstance().getRecordState() == VideoRecordSDK.STATE_RESUME) {
            recordProgressBar.pause();
        }
        if (!recordProgressBar.hasTimeSegment()) {
            if (null != stateListener) {
                stateListener.onRecordCancel();
            }
        } else {
            showExitDialog();
        }
    }

    @Override
    public void setConfig(UGCKitRecordConfig config) {
        VideoRecordSDK.getInstance().setConfig(config);
    }

    @Override
    public void onRecordEvent() {
        Log.e(TAG, "onRecordEvent");
    }

    /**
     * Skips the one completion that follows a manual delete; otherwise only a non-negative retCode
     * leads to processing, so failed recordings produce no callback.
     */
    @Override
    public void onRecordComplete(TXRecordCommon.TXRecordResult result) {
        if (isManualDelete) {
            //手动把视频删除了不需要回调处理
            Log.e(TAG, "Manual delete video");
            isManualDelete = false;
            return;
        }
        Log.e(TAG, "onRecordComplete");
        if (result.retCode >= 0) {
            startPreProcess(result.videoPath);
        }
    }

    private void startPreProcess(String videoPath) {
        loadVideoInfo(videoPath);
    }

    /**
     * A null info means the file could not be read, and only an error dialog is shown; otherwise
     * the editor is loaded with the path, its info and a cut range from 0 to the full duration, so
     * the whole clip is kept.
     */
    private void loadVideoInfo(final String videoPath) {
        TXVideoInfoReader reader = TXVideoInfoReader.getInstance(UGCKit.getAppContext());
        final TXVideoEditConstants.TXVideoInfo info = reader.getVideoFileInfo(videoPath);
        if (info == null) {
            DialogUtil.showDialog(
                    UGCKitImpl.getAppContext(),
                    getResources().getString(com.tencent.qcloud.ugckit.R.string.ugckit_video_preprocess_activity_edit_failed),
                    getResources().getString(com.tencent.qcloud.ugckit.R.string.ugckit_does_not_support_android_version_below_4_3),
                    null);
        } else {
            ///初始化编辑器
            VideoEditerSDK.getInstance().initSDK();
            ///设置视频路径
            VideoEditerSDK.getInstance().getEditer().setVideoPath(videoPath);
            ///记录当前视频的信息
            VideoEditerSDK.getInstance().setTXVideoInfo(info);
            ///默认裁剪片段就是原视频总长
            VideoEditerSDK.getInstance().setCutterStartTime(0,
                    info.duration);
            // The listener must be set before startProcess; on completion it reports the error
            // code, message and the original videoPath as output, then stops the process.
            ProcessKit.getInstance().setOnUpdateUIListener(new OnUpdateUIListener() {
                @Override
                public void onUIProgress(float progress) {
                }

                @Override
                public void onUIComplete(int errorCode, String descMsg) {
                    if (null != stateListener) {
                        UGCKitResult result = new UGCKitResult();
                        result.errorCode = errorCode;
                        result.descMsg = descMsg;
                        result.outputPath = videoPath;
                        stateListener.onRecordCompleted(result);
                    }
                    ProcessKit.getInstance().stopProcess();
                }

                @Override
                public void onUICancel() {
                }
            });

            ProcessKit.getInstance().startProcess();
        }
    }

    /**
     * Opens TCVideoRecordActivity from the stored context, not from getContext().
     */
    @Override
    public void onClickMusic() {
        Intent intent = new Intent(context, TCVideoRecordActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onClickRecord() {

    }

    @Override
    public void onRecordProgress(long milliSecond) {

    }

    /**
     * 变速的开关
     */
    @Override
    public void onClickSpeed(boolean visible) {
        getBottomView().setVideoScaleViewVisible(false);
        getBottomView().setVideoSpeedViewVisible(visible);
    }

    /**
     * Casts the stored context, so this view must be created with an Activity context or the cast
     * throws.
     */
    @Override
    public void onClickClose() {
        ((Activity) context).finish();
    }

    /**
     * Toggles the aspect chooser; with speed on the speed chooser takes the opposite state, e.g.
     * opening the aspect chooser hides the speed chooser.
     */
    @Override
    public void onClickVideoScale() {
        getBottomView().setVideoScaleViewVisible(!getBottomView().isVideoScaleViewShow());
        if (getRightView().isSpeedOn()) {
            getBottomView().setVideoSpeedViewVisible(!getBottomView().isVideoScaleViewShow());
        }
    }

    @Override
    public void onClickFilter() {

    }

    @Override
    public void onClickBeauty() {

    }

    @Override
    public void onClickSoundEffect() {

    }

    /**
     * Called by the progress bar when a new recording begins: resets the run-time label, starts
     * the blinking tips, switches the panels and starts the SDK.
     */
    @Override
    public void onStart() {
        Log.e(TAG, "onStart");
        tvRunTime.setText("00s");
        startRecordTips();
        refreshToRecordState();
        startRecordVideo();
    }

    /**
     * Each call posts a new blink message, and the total-time label takes the bottom panel's
     * selected record time in seconds.
     */
    private void startRecordTips() {
        llRecordTips.setVisibility(VISIBLE);
        vRecordDot.setVisibility(VISIBLE);
        recordTipsHandler.sendEmptyMessageDelayed(0, 500);
        tvTotalTime.setText(getBottomView().getRecordTime() + "s");
    }

    /**
     * Leaves the dot visible after removing every pending blink message, so a paused recording
     * shows a steady dot.
     */
    private void stopRecordTips() {
        recordTipsHandler.removeCallbacksAndMessages(null);
        vRecordDot.setVisibility(VISIBLE);
    }

    /**
     * 将界面刷新至录制状态
     */
    private void refreshToRecordState() {
        getTopView().refreshViewToRecordState();
        getRightView().refreshViewToRecordState();
        getBottomView().refreshViewToRecordState();
    }

    /**
     * The bar is started before the SDK; if startRecord fails the bar is reset and the tips
     * hidden, and audio focus is never requested.
     */
    private void startRecordVideo() {
        recordProgressBar.start();
        if (VideoRecordSDK.getInstance().startRecord() == VideoRecordSDK.START_RECORD_FAIL) {
            recordProgressBar.reset();
            llRecordTips.setVisibility(INVISIBLE);
            return;
        }
        // Losing audio focus to another app pauses the recording, so sound from calls or music is
        // not captured.
        AudioFocusManager.getInstance().setAudioFocusListener(new AudioFocusManager.OnAudioFocusListener() {
            @Override
            public void onAudioFocusChange() {
                //其他app会抢占焦点，如音乐，通话等
                VideoRecordSDK.getInstance().pauseRecord();
            }
        });
        AudioFocusManager.getInstance().requestAudioFocus();
    }

    /**
     * Resumes the SDK and restarts the blinking tips, then sets the audio-focus listener and
     * requests focus again, because onPause gave it up.
     */
    @Override
    public void onResume() {
        Log.e(TAG, "onResume");
        getTopView().refreshViewToRecordState();
        getRightView().refreshViewToRecordState();
        getBottomView().refreshViewToRecordState();
        VideoRecordSDK.getInstance().resumeRecord();
        startRecordTips();
        AudioFocusManager.getInstance().setAudioFocusListener(new AudioFocusManager.OnAudioFocusListener() {
            @Override
            public void onAudioFocusChange() {
                //其他app会抢占焦点，如音乐，通话等
                VideoRecordSDK.getInstance().pauseRecord();
            }
        });
        AudioFocusManager.getInstance().requestAudioFocus();
    }

    /**
     * Shows the delete button so the last segment can be removed while paused, and gives up audio
     * focus until onResume.
     */
    @Override
    public void onPause() {
        Log.e(TAG, "onPause");
        getBottomView().refreshViewToPauseState();
        getRightView().refreshViewToPauseState();
        getTopView().refreshViewToPauseState();
        getBottomView().setDeleteButtonVisible(true);
        VideoRecordSDK.getInstance().pauseRecord();
        AudioFocusManager.getInstance().abandonAudioFocus();
        stopRecordTips();
    }

    /**
     * Only resets the panels and tips; it does not stop or pause the SDK.
     */
    @Override
    public void onStop() {
        Log.e(TAG, "onStopRecord");
        getRightView().refreshViewToPauseState();
        getTopView().refreshViewToPauseState();
        getBottomView().refreshViewToPauseState();
        stopRecordTips();
        Log.e(TAG, "Record time:" + UGCKitRecordConfig.getInstance().mMaxDuration);
    }

    /**
     * The finish button appears once the recorded time reaches mMinDuration and is not hidden
     * again here, e.g. with a minimum of 3000 any duration from 3000 on shows it.
     */
    @Override
    public void onProgress(int state, long currentDuration) {
        Log.d(TAG, "runTime:" + currentDuration);
        refreshRunTime(currentDuration);
        if (currentDuration >= UGCKitRecordConfig.getInstance().mMinDuration) {
            getBottomView().setFinishButtonVisible(true);
        }
    }

    /**
     * Formats milliseconds as whole seconds with at least two digits, e.g. 7500 gives "07s" and
     * 12000 gives "12s"; the fraction is dropped.
     */
    private void refreshRunTime(long runTime) {
        int seconds = (int) (runTime / 1000);
        tvRunTime.setText((seconds < 10 ? "0" : "") + seconds + "s");
    }

    @Override
    public void onClickAlbum() {
        Intent intent = new Intent(getContext(), ChooseVideoActivity.class);
        getContext().startActivity(intent);
    }

    @Override
    public void onClickDelete() {
        showDeleteVideoDialog();
    }

    /**
     * While started, resumed or paused, it stops the SDK and the tips and pauses the bar, and any
     * processing then goes through onRecordComplete; in any other state it processes the SDK's
     * recorded video path straight away.
     */
    @Override
    public void onClickFinish() {
        if (VideoRecordSDK.getInstance().getRecordState() == VideoRecordSDK.STATE_RESUME
                || VideoRecordSDK.getInstance().getRecordState() == VideoRecordSDK.STATE_START
                || VideoRecordSDK.getInstance().getRecordState() == VideoRecordSDK.STATE_PAUSE) {
            VideoRecordSDK.getInstance().stopRecord();
            stopRecordTips();
            recordProgressBar.pause();
        } else {
            startPreProcess(VideoRecordSDK.getInstance().getRecordVideoPath());
        }
    }


    /**
     * Implemented by the host to receive the processed result or a cancel from the back or exit
     * paths.
     */
    public interface StateListener {
        void onRecordCompleted(UGCKitResult result);

        void onRecordCancel();
    }

    /**
     * Converts seconds to milliseconds, e.g. 15 becomes 15000, applies the updated config and
     * restarts the camera preview.
     */
    @Override
    public void onChangeRecordTime(int time) {
        UGCKitRecordConfig.getInstance().mMaxDuration = time * 1000;
        VideoRecordSDK.getInstance().setConfig(UGCKitRecordConfig.getInstance());
        VideoRecordSDK.getInstance().stopCameraPreview();
        VideoRecordSDK.getInstance().startCameraPreview(getVideoView());
    }

    @Override
    public void setOnMusicChooseListener(IVideoRecordKit.OnMusicChooseListener listener) {
    }
}
