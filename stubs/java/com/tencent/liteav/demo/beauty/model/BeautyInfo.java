/*
 * Stand-in for the LiteAV beauty panel module's BeautyInfo (not published): the panel's tabs.
 */
package com.tencent.liteav.demo.beauty.model;

import java.util.List;

public class BeautyInfo {
    private final List<TabInfo> beautyTabList;

    public BeautyInfo(List<TabInfo> beautyTabList) {
        this.beautyTabList = beautyTabList;
    }

    public List<TabInfo> getBeautyTabList() {
        return beautyTabList;
    }
}
