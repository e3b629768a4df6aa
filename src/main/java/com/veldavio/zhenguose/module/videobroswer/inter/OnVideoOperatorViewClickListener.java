/*
 * Declares one no-argument callback per clickable element of a video operator view, plus
 * onSingleClick.
 */
package com.veldavio.zhenguose.module.videobroswer.inter;

public interface OnVideoOperatorViewClickListener {

    void onClickUserAvatar();

    void onClickFavorite();

    void onClickComment();

    void onClickCommodity();

    void onClickFocus();

    void onClickGift();

    void onClickShare();

    void onSingleClick();
}
