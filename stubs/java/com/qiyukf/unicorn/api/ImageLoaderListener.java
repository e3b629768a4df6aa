/*
 * Stand-in for the Qiyu customer-service SDK (com.qiyukf.unicorn, not served; its service cloud
 * can't be had): the result of an UnicornImageLoader load.
 */
package com.qiyukf.unicorn.api;

import android.graphics.Bitmap;

public interface ImageLoaderListener {
    void onLoadComplete(Bitmap bitmap);

    void onLoadFailed(Throwable e);
}
