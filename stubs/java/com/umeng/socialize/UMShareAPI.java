/*
 * Stand-in for Umeng's share/sign-in SDK (com.umeng.socialize, not served here). Third-party
 * sign-in is an outside service that can't be had: no platform account signs in here, so a
 * request starts and is cancelled, as when the user backs out of the platform's page.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {

    /** The action code that sign-in callbacks carry. */
    public static final int ACTION_GET_PLATFORM_INFO = 2;
    private static UMShareAPI instance;

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        listener.onCancel(platform, ACTION_GET_PLATFORM_INFO);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
