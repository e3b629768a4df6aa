/*
 * Stand-in for UGCKit's ICountDownTimerView (Tencent's short-video UI kit, not published): the
 * countdown shown before recording starts.
 */
package com.tencent.qcloud.ugckit.module.mixrecord;

public interface ICountDownTimerView {

    void countDownAnimation(int seconds);

    void setOnCountDownListener(ICountDownListener listener);

    interface ICountDownListener {
        void onCountDownComplete();
    }
}
