/*
 * Beauty list item that extends the beauty library's ItemInfo with a final display name and icon
 * resource id, both set in the constructor.
 */
package com.veldavio.shortvideo.module.record.bean;

import com.tencent.liteav.demo.beauty.model.ItemInfo;

/**
 * 美颜项：名称与图标
 */
public class VideoEffect extends ItemInfo {
    private final String name;
    private final int iconRes;

    public VideoEffect(String name, int iconRes) {
        this.name = name;
        this.iconRes = iconRes;
    }

    public String getName() {
        return name;
    }

    public int getIconRes() {
        return iconRes;
    }
}
