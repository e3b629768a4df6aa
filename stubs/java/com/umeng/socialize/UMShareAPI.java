/*
 * Stand-in for Umeng's share/sign-in SDK (com.umeng.socialize, not served here). Third-party
 * sign-in is an outside service that can't be had: a request completes only with the platform
 * account that a test's own call hands in (signInNextAs); otherwise it starts and is cancelled,
 * as when the user backs out of the platform's page.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumMap;
import java.util.Map;

public class UMShareAPI {

    /** The action code that sign-in callbacks carry. */
    public static final int ACTION_GET_PLATFORM_INFO = 2;
    private static UMShareAPI instance;
    private static final Map<SHARE_MEDIA, Map<String, String>> nextSignIn = new EnumMap<>(SHARE_MEDIA.class);

    /** For tests: the next sign-in on this platform completes with this account's data (openid/uid, name, ...). */
    public static synchronized void signInNextAs(SHARE_MEDIA platform, Map<String, String> data) {
        nextSignIn.put(platform, data);
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        Map<String, String> data;
        synchronized (UMShareAPI.class) {
            data = nextSignIn.remove(platform);
        }
        if (data == null) {
            listener.onCancel(platform, ACTION_GET_PLATFORM_INFO);
        } else {
            listener.onComplete(platform, ACTION_GET_PLATFORM_INFO, data);
        }
    }

    /**
     * Empty here; Umeng's SDK uses this to hand a platform's result back to the waiting listener.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
