/*
 * Stand-in for the LiteAV beauty panel module's ItemInfo (not published): one beauty or filter item.
 */
package com.tencent.liteav.demo.beauty.model;

public class ItemInfo {
    private int itemType;
    private int itemLevel;
    private String itemName;
    private String itemIconNormal;

    public ItemInfo() {
    }

    public ItemInfo(int itemType, int itemLevel, String itemName, String itemIconNormal) {
        this.itemType = itemType;
        this.itemLevel = itemLevel;
        this.itemName = itemName;
        this.itemIconNormal = itemIconNormal;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getItemLevel() {
        return itemLevel;
    }

    public void setItemLevel(int itemLevel) {
        this.itemLevel = itemLevel;
    }

    public String getItemName() {
        return itemName;
    }

    /** the item's icon: a drawable resource name */
    public String getItemIconNormal() {
        return itemIconNormal;
    }
}
