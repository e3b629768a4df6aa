/*
 * Stand-in for TUIKit (Tencent IM's UI kit, a demo source module that is not published; the IM
 * server can't be had). Login signs this process's client in to the in-process IM server
 * (com.tencent.imsdk.v2.StandInImServer), which takes any user.
 */
package com.tencent.qcloud.tim.uikit;

import com.tencent.imsdk.v2.StandInImServer;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;

public class TUIKit {

    public static void login(String userId, String userSig, IUIKitCallBack callBack) {
        // userSig is ignored and onSuccess always follows, unlike TUIKit, which checks it with the
        // IM server and can answer onError.
        StandInImServer.login(userId);
        callBack.onSuccess(null);
    }
}
