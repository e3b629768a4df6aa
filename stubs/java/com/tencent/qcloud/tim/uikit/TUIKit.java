/*
 * Stand-in for TUIKit (Tencent IM's UI kit, a demo source module that is not published; the IM
 * server can't be had). The local IM replacement takes any user: login records who is signed in.
 */
package com.tencent.qcloud.tim.uikit;

import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;

public class TUIKit {

    private static String loginUser;

    public static void login(String userId, String userSig, IUIKitCallBack callBack) {
        loginUser = userId;
        callBack.onSuccess(null);
    }
}
