/*
 * Stand-in for UGCKit's IVideoRecordKit (Tencent's short-video UI kit, not published): what a
 * record view offers its host screen. Only the members the app's record view implements.
 */
package com.tencent.qcloud.ugckit.module.record.interfaces;

import com.tencent.qcloud.ugckit.module.record.MusicInfo;
import com.tencent.qcloud.ugckit.module.record.UGCKitRecordConfig;

public interface IVideoRecordKit {

    void setEditVideoFlag(boolean ifEditVideo);

    void setOnRecordListener(OnRecordListener listener);

    void setRecordMusicInfo(MusicInfo info);

    void disableTakePhoto();

    void disableBeauty();

    void disableAspect();

    void disableRecordSpeed();

    void disableRecordMusic();

    void disableRecordSoundEffect();

    void disableLongPressRecord();

    void start();

    void stop();

    void release();

    void screenOrientationChange();

    void backPressed();

    void setConfig(UGCKitRecordConfig config);

    void setOnMusicChooseListener(OnMusicChooseListener listener);

    interface OnRecordListener {
    }

    interface OnMusicChooseListener {
    }
}
