/*
 * Stand-in for UGCKit's ProcessKit (Tencent's short-video UI kit, not published): pre-processes the
 * video set on VideoEditerSDK for editing. Re-encoding is an encoder's work (a device) that can't
 * run here: the process leaves the video as it is and reports completion on the main thread.
 */
package com.tencent.qcloud.ugckit.module;

import android.os.Handler;
import android.os.Looper;

import com.tencent.qcloud.ugckit.basic.OnUpdateUIListener;

public class ProcessKit {

    private static final ProcessKit INSTANCE = new ProcessKit();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnUpdateUIListener listener;

    public static ProcessKit getInstance() {
        return INSTANCE;
    }

    public void setOnUpdateUIListener(OnUpdateUIListener listener) {
        this.listener = listener;
    }

    public void startProcess() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onUIComplete(0, "");
                }
            }
        });
    }

    public void stopProcess() {
        handler.removeCallbacksAndMessages(null);
    }
}
