/*
 * Stand-in for UGCKit's VideoRecordSDK (the kit's wrapper around the UGC recorder; not published).
 * Only the members the app calls. The camera and encoder are the recorder's (a device): the
 * preview only keeps its view, and starting a recording runs into the recorder's licence check,
 * which always refuses here, so startRecord answers START_RECORD_FAIL and nothing is recorded.
 */
package com.tencent.qcloud.ugckit.module.record;

import android.content.Context;
import android.util.Log;

import com.tencent.liteav.demo.beauty.BeautyParams;
import com.tencent.qcloud.ugckit.UGCKit;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.ugc.TXRecordCommon;
import com.tencent.ugc.TXUGCPartsManager;
import com.tencent.ugc.TXUGCRecord;

public class VideoRecordSDK {

    public static final int STATE_START = 1;
    public static final int STATE_STOP = 2;
    public static final int STATE_RESUME = 3;
    public static final int STATE_PAUSE = 4;

    public static final int START_RECORD_SUCC = 0;
    public static final int START_RECORD_FAIL = -1;

    private static final String TAG = "VideoRecordSDK";
    private static final VideoRecordSDK INSTANCE = new VideoRecordSDK();
    private TXUGCRecord recorder;
    private UGCKitRecordConfig config;
    private OnVideoRecordListener videoRecordListener;
    private OnRestoreDraftListener restoreDraftListener;
    private TXCloudVideoView previewView;
    private int recordState = STATE_STOP;
    private String recordVideoPath;

    public static VideoRecordSDK getInstance() {
        return INSTANCE;
    }

    public void initSDK() {
        if (recorder == null) {
            recorder = TXUGCRecord.getInstance(UGCKit.getAppContext());
        }
    }

    /** The recorder once initSDK has run, else null. */
    public TXUGCRecord getRecorder() {
        return recorder;
    }

    /** Drafts are the parts of an earlier session; nothing is ever recorded here, so there are none. */
    public void initRecordDraft(Context context) {
    }

    public void setOnRestoreDraftListener(OnRestoreDraftListener listener) {
        restoreDraftListener = listener;
    }

    public TXUGCPartsManager getPartManager() {
        return recorder.getPartsManager();
    }

    public void deleteLastPart() {
        recorder.getPartsManager().deleteLastPart();
    }

    public void deleteAllParts() {
        recorder.getPartsManager().deleteAllParts();
    }

    public void setVideoRecordListener(OnVideoRecordListener listener) {
        videoRecordListener = listener;
    }

    public void initConfig(UGCKitRecordConfig config) {
        this.config = config;
    }

    public void setConfig(UGCKitRecordConfig config) {
        this.config = config;
    }

    public void updateBeautyParam(BeautyParams params) {
        recorder.getBeautyManager().setBeautyStyle(params.mBeautyStyle);
        recorder.getBeautyManager().setBeautyLevel(params.mBeautyLevel);
        recorder.getBeautyManager().setWhitenessLevel(params.mWhiteLevel);
    }

    public void updateAspectRatio() {
        recorder.setAspectRatio(config.mAspectRatio);
    }

    public void setRecordSpeed(int speed) {
        recorder.setRecordSpeed(speed);
    }

    public void startCameraPreview(TXCloudVideoView videoView) {
        previewView = videoView;
    }

    public void stopCameraPreview() {
        previewView = null;
    }

    public int startRecord() {
        int retCode = recorder.startRecord();
        if (retCode != TXRecordCommon.START_RECORD_OK) {
            Log.w(TAG, "startRecord refused by the recorder: " + retCode);
            return START_RECORD_FAIL;
        }
        recordState = STATE_START;
        return START_RECORD_SUCC;
    }

    public void pauseRecord() {
        if (recordState == STATE_START || recordState == STATE_RESUME) {
            recordState = STATE_PAUSE;
        }
    }

    public void resumeRecord() {
        if (recordState == STATE_PAUSE) {
            recordState = STATE_RESUME;
        }
    }

    /** The recorder then finishes the file and reports it through onRecordComplete. */
    public void stopRecord() {
        recordState = STATE_STOP;
    }

    public void releaseRecord() {
        previewView = null;
        restoreDraftListener = null;
        recordState = STATE_STOP;
    }

    public int getRecordState() {
        return recordState;
    }

    /** The file of the last finished recording. */
    public String getRecordVideoPath() {
        return recordVideoPath;
    }

    /** The recorder's completion callback: a stopped recording's file is written (retCode >= 0) or failed. */
    public void onRecordComplete(TXRecordCommon.TXRecordResult result) {
        recordState = STATE_STOP;
        if (result.retCode >= 0) {
            recordVideoPath = result.videoPath;
        }
        if (videoRecordListener != null) {
            videoRecordListener.onRecordComplete(result);
        }
    }

    public interface OnVideoRecordListener {
        void onRecordProgress(long milliSecond);

        void onRecordEvent();

        void onRecordComplete(TXRecordCommon.TXRecordResult result);
    }

    public interface OnRestoreDraftListener {
        void onDraftProgress(long progress);

        void onDraftTotal(long total);
    }
}
