/*
 * Stand-in for the LiteAV SDK's TXLivePusher (served, but its native code can't load on a JVM):
 * camera preview and pushing a stream to an RTMP URL. Pushing needs a verified licence, which is
 * never accepted here, so startPusher reports the licence failure as the SDK does (-5); there is
 * no camera or encoder, so the preview only remembers its view.
 */
package com.tencent.rtmp;

import android.content.Context;

import com.tencent.liteav.beauty.TXBeautyManager;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePusher {
    /** startPusher: the URL is not an RTMP URL */
    public static final int ERR_INVALID_URL = -1;
    /** startPusher: the licence could not be verified */
    public static final int ERR_LICENCE = -5;

    private final TXBeautyManager beautyManager = new TXBeautyManager();
    private TXCloudVideoView previewView;
    private boolean frontCamera = true;
    private boolean pushing;
    private boolean paused;

    public TXLivePusher(Context context) {
    }

    public void startCameraPreview(TXCloudVideoView view) {
        previewView = view;
    }

    public void stopCameraPreview(boolean clearLastFrame) {
        previewView = null;
    }

    public void switchCamera() {
        frontCamera = !frontCamera;
    }

    public int startPusher(String url) {
        if (url == null || !url.trim().toLowerCase().startsWith("rtmp://")) {
            return ERR_INVALID_URL;
        }
        if (!TXLiveBase.getInstance().licenceVerified()) {
            return ERR_LICENCE;
        }
        pushing = true;
        return 0;
    }

    public void stopPusher() {
        pushing = false;
    }

    public void pausePusher() {
        paused = true;
    }

    public void resumePusher() {
        paused = false;
    }

    public TXBeautyManager getBeautyManager() {
        return beautyManager;
    }

    /** For tests: the camera in use and whether the push is paused. */
    public boolean isFrontCamera() {
        return frontCamera;
    }

    public boolean isPaused() {
        return paused;
    }
}
