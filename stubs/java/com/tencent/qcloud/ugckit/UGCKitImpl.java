/*
 * Stand-in for UGCKit's UGCKitImpl (Tencent's short-video UI kit, not published): holds the
 * application context the kit was initialised with.
 */
package com.tencent.qcloud.ugckit;

import android.content.Context;

public class UGCKitImpl {

    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static Context getAppContext() {
        return appContext;
    }
}
