/*
 * Represents one row of a sectioned list: either a shop header or a commodity belonging to a shop.
 * The kind is fixed at construction and reported through isHeader so the section adapter can
 * choose the layout.
 */
package com.veldavio.zhenguose.module.mine.bean;

import com.chad.library.adapter.base.entity.JSectionEntity;

/**
 * 直播带货清单的一行：店铺标题行，或店铺下的一件商品
 */
public class MyCartLiveBean extends JSectionEntity {
    private final boolean isHeader;
    public int shopId;
    public String shopName;
    public String shopType;
    /**
     * Final, so a row's commodity cannot change after it is constructed.
     */
    private final CartLiveBean.Commodities commodity;

    public MyCartLiveBean(boolean isHeader, int shopId, String shopName, String shopType, CartLiveBean.Commodities commodity) {
        this.isHeader = isHeader;
        this.shopId = shopId;
        this.shopName = shopName;
        this.shopType = shopType;
        this.commodity = commodity;
    }

    /**
     * Returns the constructor flag rather than deriving the kind from whether a commodity is
     * present.
     */
    @Override
    public boolean isHeader() {
        return isHeader;
    }

    /**
     * 商品行的商品，标题行为null
     */
    public CartLiveBean.Commodities getCouponBean() {
        return commodity;
    }
}
