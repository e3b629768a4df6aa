/*
 * Wraps the given listener in an adapter and registers it with the short video module's
 * KeyboardStateListener. Callers here get the same keyboard show and hide detection as that
 * module, using this package's own listener type. Each height is passed straight through.
 */
package com.veldavio.txlive.common.util;

import android.app.Activity;

/**
 * 软键盘弹出/收起监听(与短视频模块共用同一判断)
 */
public class KeyboardStateListener {

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }

    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        com.veldavio.zhenguose.module.videobroswer.util.KeyboardStateListener.setListener(activity,
                new com.veldavio.zhenguose.module.videobroswer.util.KeyboardStateListener.OnSoftKeyBoardChangeListener() {
                    @Override
                    public void keyBoardShow(int height) {
                        // The listener is captured when setListener is called, so later events go
                        // to that same object.
                        listener.keyBoardShow(height);
                    }

                    @Override
                    public void keyBoardHide(int height) {
                        listener.keyBoardHide(height);
                    }
                });
    }
}
