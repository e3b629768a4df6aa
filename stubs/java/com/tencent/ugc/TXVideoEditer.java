/*
 * Stand-in for the Tencent UGC SDK's TXVideoEditer (the video editor: a decoder and an encoder, a
 * device; its native code can't load on a JVM). Only what the app calls: it keeps the video set.
 */
package com.tencent.ugc;

import android.content.Context;

public class TXVideoEditer {

    private String videoPath;

    public TXVideoEditer(Context context) {
    }

    public int setVideoPath(String videoPath) {
        this.videoPath = videoPath;
        return 0;
    }
}
