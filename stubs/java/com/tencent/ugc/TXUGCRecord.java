/*
 * Stand-in for the Tencent UGC SDK's TXUGCRecord (the recorder: camera, microphone, encoder; a
 * device, not served). Only what the app calls: it keeps the settings it is given. Recording
 * needs a verified licence, which is never had here, so startRecord refuses as the SDK does.
 */
package com.tencent.ugc;

import android.content.Context;

import com.tencent.liteav.beauty.TXBeautyManager;

public class TXUGCRecord {

    private static TXUGCRecord instance;
    private final TXBeautyManager beautyManager = new TXBeautyManager();
    private boolean frontCamera = true;
    private boolean torchOn;
    private float micVolume = 1f;
    private int voiceChangerType;
    private int reverbType;
    private int aspectRatio;
    private int recordSpeed;
    private final TXUGCPartsManager partsManager = new TXUGCPartsManager();

    public static synchronized TXUGCRecord getInstance(Context context) {
        if (instance == null) {
            instance = new TXUGCRecord();
        }
        return instance;
    }

    public TXBeautyManager getBeautyManager() {
        return beautyManager;
    }

    public void switchCamera(boolean isFront) {
        frontCamera = isFront;
    }

    public boolean toggleTorch(boolean enable) {
        // the front camera has no torch
        torchOn = enable && !frontCamera;
        return torchOn == enable;
    }

    public void setMicVolume(float volume) {
        micVolume = volume;
    }

    public void setVoiceChangerType(int type) {
        voiceChangerType = type;
    }

    public void setReverb(int type) {
        reverbType = type;
    }

    public void setAspectRatio(int aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    public void setRecordSpeed(int recordSpeed) {
        this.recordSpeed = recordSpeed;
    }

    public TXUGCPartsManager getPartsManager() {
        return partsManager;
    }

    /** The licence is checked first and never verified: licence verification failed (-5). */
    public int startRecord() {
        return TXRecordCommon.START_RECORD_ERR_LICENCE_VERIFICATION_FAILED;
    }
}
