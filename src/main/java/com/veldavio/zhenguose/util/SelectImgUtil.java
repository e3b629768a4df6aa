package com.veldavio.zhenguose.util;

import android.text.TextUtils;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;

/**
 * Name and readable path of a photo picked with PictureSelector, for uploading it.
 */
public class SelectImgUtil {

    /**
     * The file name the picker reports, else the last part of the path.
     */
    public static String getMediaName(LocalMedia media) {
        if (!TextUtils.isEmpty(media.getFileName())) {
            return media.getFileName();
        }
        // This falls back to the name at the end of the path chosen by getMediaPath, in the same
        // order.
        return new File(getMediaPath(media)).getName();
    }

    /**
     * The compressed copy when there is one, else the Android Q copy, else the real path, else the path.
     */
    public static String getMediaPath(LocalMedia media) {
        // The compressed copy is used only when the compressed flag is set, even if a compress
        // path is present.
        if (media.isCompressed() && !TextUtils.isEmpty(media.getCompressPath())) {
            return media.getCompressPath();
        }
        if (!TextUtils.isEmpty(media.getAndroidQToPath())) {
            return media.getAndroidQToPath();
        }
        if (!TextUtils.isEmpty(media.getRealPath())) {
            return media.getRealPath();
        }
        return media.getPath();
    }
}
