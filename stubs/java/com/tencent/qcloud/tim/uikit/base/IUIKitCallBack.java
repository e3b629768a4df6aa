/*
 * Stand-in for TUIKit (Tencent IM's UI kit, a demo source module that is not published): the
 * result callback of a TUIKit call.
 */
package com.tencent.qcloud.tim.uikit.base;

public interface IUIKitCallBack {
    void onSuccess(Object data);

    void onError(String module, int errCode, String desc);
}
