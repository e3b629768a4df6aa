/*
 * Stand-in for UGCKit's OnUpdateUIListener (Tencent's short-video UI kit, not published): progress
 * and end of a video process.
 */
package com.tencent.qcloud.ugckit.basic;

public interface OnUpdateUIListener {
    void onUIProgress(float progress);

    void onUIComplete(int errorCode, String descMsg);

    void onUICancel();
}
