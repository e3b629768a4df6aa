/*
 * Stand-in for the LiteAV beauty panel module's TabInfo (not published): one tab of the panel.
 */
package com.tencent.liteav.demo.beauty.model;

import java.util.List;

public class TabInfo {
    private final List<ItemInfo> tabItemList;

    public TabInfo(List<ItemInfo> tabItemList) {
        this.tabItemList = tabItemList;
    }

    public List<ItemInfo> getTabItemList() {
        return tabItemList;
    }
}
