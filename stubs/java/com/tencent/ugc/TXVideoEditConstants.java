/*
 * Stand-in for the Tencent UGC SDK's TXVideoEditConstants (served as part of the SDK, whose native
 * code can't load on a JVM): the video information the editor works on. Only what the app uses.
 */
package com.tencent.ugc;

import android.graphics.Bitmap;

public class TXVideoEditConstants {

    public static class TXVideoInfo {
        /** milliseconds */
        public long duration;
        /** the first frame */
        public Bitmap coverImage;
    }
}
