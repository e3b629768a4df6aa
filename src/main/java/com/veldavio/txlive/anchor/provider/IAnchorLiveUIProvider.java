/*
 * Host-supplied cover picker started from an activity; the chosen result arrives as a String
 * through the callback.
 */
package com.veldavio.txlive.anchor.provider;

import android.app.Activity;

import com.veldavio.txlive.common.inter.ICommonDataCallback;

/**
 * 主播端由应用提供的界面：选择直播封面
 */
public interface IAnchorLiveUIProvider {

    void selectLiveImg(Activity activity, ICommonDataCallback<String> callback);
}
