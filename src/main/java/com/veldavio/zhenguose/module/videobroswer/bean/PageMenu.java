/*
 * Holds a name, an image resource id and an icon URL for one gift-menu item; only the image
 * resource has a getter.
 */
package com.veldavio.zhenguose.module.videobroswer.bean;

/**
 * 礼物翻页菜单的一项
 */
public class PageMenu {
    private String name;
    private int imageRes;
    private String iconUrl;

    public PageMenu(String name, int imageRes, String iconUrl) {
        this.name = name;
        this.imageRes = imageRes;
        this.iconUrl = iconUrl;
    }

    public int getImageRes() {
        return imageRes;
    }
}
