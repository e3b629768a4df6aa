/*
 * Stand-in for UGCKit's UGCKit (Tencent's short-video UI kit, not published): the kit's entry,
 * which the application initialises with its context.
 */
package com.tencent.qcloud.ugckit;

import android.content.Context;

public class UGCKit {

    public static void init(Context context) {
        UGCKitImpl.init(context);
    }

    public static Context getAppContext() {
        return UGCKitImpl.getAppContext();
    }
}
