/*
 * Share option with a display name and an int icon.
 */
package com.veldavio.txlive.common.bean;

public class ShareItem {
    public ShareItem(String name, int icon) {
        this.name = name;
        this.icon = icon;
    }

    public String name;
    public int icon;
}
