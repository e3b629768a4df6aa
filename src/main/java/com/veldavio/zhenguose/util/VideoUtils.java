/*
 * Reads the duration of a local video file through MediaMetadataRetriever and returns it in whole
 * seconds. It returns 0 when the file cannot be read or has no usable duration.
 */
package com.veldavio.zhenguose.util;

import android.media.MediaMetadataRetriever;

public class VideoUtils {

        /**
         * 获取本地视频的时间长度，单位秒
         */
        public static int getLocalVideoDuration(String videoPath) {
            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
            try {
                mmr.setDataSource(videoPath);
                //秒
                int duration = Integer.parseInt((mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION))) / 1000;
                String width = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                String height = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                return duration;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    // release runs in finally on both the success and failure paths; a failure in
                    // release itself is only logged.
                    mmr.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return 0;
        }
}
