package com.veldavio.zhenguose.module.videobroswer.util;

/**
 * Callback interface for Keyboard Event.
 */
public interface KeyboardHeightObserver {

    /**
     * Callback method to be invoked when keyboard visibility is changed.
     *
     * @param height the entire view's visible height.
     */
    void onKeyboardHeightChanged(int height, int orientation);

}
