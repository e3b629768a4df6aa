/*
 * Fixed set of actions for the anchor's "more" panel, each pairing a string resource id with a
 * mipmap icon id; the name field holds a resource id, not text.
 */
package com.veldavio.txlive.anchor.bean;

import com.veldavio.txlive.R;

/**
 * 主播"更多"面板的操作项
 */
public enum CommonItem {
    CAMERA_FLIP(R.string.live_more_camera_flip, R.mipmap.live_more_camera_flip),
    SHARE(R.string.live_more_share, R.mipmap.live_more_share);

    private final int name;
    private final int iconRes;

    CommonItem(int name, int iconRes) {
        this.name = name;
        this.iconRes = iconRes;
    }

    public int getName() {
        return name;
    }

    public int getIconRes() {
        return iconRes;
    }
}
