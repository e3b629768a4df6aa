// Stand-in for UGCKit's TCVideoFileInfo (Tencent UGC short-video kit, not served): a local video file as the
// album pick lists it. Members are the ones the app calls.
package com.tencent.qcloud.ugckit.module.picker.data;

public class TCVideoFileInfo {
    private String filePath;
    private long duration;

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getFilePath() {
        return filePath;
    }

    /** milliseconds */
    public long getDuration() {
        return duration;
    }
}
