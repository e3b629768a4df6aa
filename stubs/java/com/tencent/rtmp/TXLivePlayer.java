/*
 * Stand-in for the LiteAV SDK's TXLivePlayer (served, but its native code can't load on a JVM):
 * playing a live stream into a TXCloudVideoView. There is no decoder here: it keeps the URL it
 * plays and its view.
 */
package com.tencent.rtmp;

import android.content.Context;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePlayer {
    private TXCloudVideoView view;
    private String playUrl;

    public TXLivePlayer(Context context) {
    }

    public void setPlayerView(TXCloudVideoView view) {
        this.view = view;
    }

    /** 0, or -1 when the URL is not a stream URL (rtmp, http-flv, hls). */
    public int startPlay(String url) {
        if (url == null || !url.matches("(?i)(rtmp|https?)://.+")) {
            return -1;
        }
        playUrl = url;
        return 0;
    }

    public void stopPlay(boolean clearLastFrame) {
        playUrl = null;
    }
}
