/*
 * Stand-in for the LiteAV SDK's TXLiveBase (served, but its native code can't load on a JVM).
 * Only what the app calls. The licence is recorded and never accepted here: whatever needs a
 * verified licence refuses.
 */
package com.tencent.rtmp;

import android.content.Context;

public class TXLiveBase {

    private static final TXLiveBase INSTANCE = new TXLiveBase();
    private String licenceUrl;
    private String licenceKey;

    public static TXLiveBase getInstance() {
        return INSTANCE;
    }

    public void setLicence(Context context, String url, String key) {
        this.licenceUrl = url;
        this.licenceKey = key;
    }

    /** Whether the licence set has been verified with the licence service: never, here. */
    boolean licenceVerified() {
        return false;
    }
}
