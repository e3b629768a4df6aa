/*
 * Stand-in for UGCKit's VideoRecordSDK (the kit's wrapper around the UGC recorder; not served).
 * Only the members the app calls.
 */
package com.tencent.qcloud.ugckit.module.record;

import com.tencent.ugc.TXUGCRecord;

public class VideoRecordSDK {

    private static final VideoRecordSDK INSTANCE = new VideoRecordSDK();
    private TXUGCRecord recorder;

    public static VideoRecordSDK getInstance() {
        return INSTANCE;
    }

    /** The recorder once the record screen has set it up (initSDK, still to come), else null. */
    public TXUGCRecord getRecorder() {
        return recorder;
    }
}
