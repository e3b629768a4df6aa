/*
 * Declares callbacks for setup completion, a page released or selected by position, and an upward
 * swipe on the last page.
 */
package com.veldavio.zhenguose.module.videobroswer.widget;

public interface OnViewPagerListener {
    /* 初始化完成 */
    void onInitComplete();
    /* 释放监听 */
    void onPageRelease(boolean isNext, int position);
    /* 页面选中 */
    void onPageSelected(int position, boolean isBottom);
    /* 在底部上滑*/
    void onPageBottomSlide();
}
