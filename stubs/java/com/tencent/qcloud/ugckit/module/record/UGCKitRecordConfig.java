/*
 * Stand-in for UGCKit's UGCKitRecordConfig (Tencent's short-video UI kit, not published): the
 * shared settings of a recording. Aspect ratios and speeds as the UGC SDK numbers them (aspect
 * 0 = 9:16, 1 = 3:4, 2 = 1:1, 3 = 16:9, 4 = 4:3; speed 0 slowest .. 2 normal .. 4 fastest).
 */
package com.tencent.qcloud.ugckit.module.record;

import com.tencent.liteav.demo.beauty.BeautyParams;

public class UGCKitRecordConfig {

    private static final UGCKitRecordConfig INSTANCE = new UGCKitRecordConfig();

    public int mAspectRatio;
    public int mRecordSpeed;
    /** milliseconds */
    public int mMinDuration;
    /** milliseconds */
    public int mMaxDuration;
    public BeautyParams mBeautyParams;

    private UGCKitRecordConfig() {
        clear();
    }

    public static UGCKitRecordConfig getInstance() {
        return INSTANCE;
    }

    /** Back to the defaults: 9:16, normal speed, 2 to 15 seconds, no beauty. */
    public void clear() {
        mAspectRatio = 0;
        mRecordSpeed = 2;
        mMinDuration = 2 * 1000;
        mMaxDuration = 15 * 1000;
        mBeautyParams = new BeautyParams();
    }
}
