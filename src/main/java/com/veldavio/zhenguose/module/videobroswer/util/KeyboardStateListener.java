/*
 * Detects the soft keyboard by checking the window's visible height on each global layout pass of
 * the decor view. The first pass only records a baseline. After that, the baseline moves only when
 * a show or hide is reported, so small changes add up against the last reported height.
 */
package com.veldavio.zhenguose.module.videobroswer.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

/**
 * 软键盘弹出/收起监听：根据窗口可见高度的变化判断
 */
public class KeyboardStateListener {

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }

    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        View root = activity.getWindow().getDecorView();
        // A one-element array lets the lambda update the baseline, because captured locals must be
        // effectively final.
        int[] lastVisibleHeight = {0};
        root.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect r = new Rect();
            root.getWindowVisibleDisplayFrame(r);
            int visibleHeight = r.height();
            if (lastVisibleHeight[0] == 0) {
                lastVisibleHeight[0] = visibleHeight;
                return;
            }
            // 可见高度变化超过200像素视为键盘弹出或收起
            if (lastVisibleHeight[0] - visibleHeight > 200) {
                listener.keyBoardShow(lastVisibleHeight[0] - visibleHeight);
                lastVisibleHeight[0] = visibleHeight;
            } else if (visibleHeight - lastVisibleHeight[0] > 200) {
                listener.keyBoardHide(visibleHeight - lastVisibleHeight[0]);
                lastVisibleHeight[0] = visibleHeight;
            }
        });
    }
}
