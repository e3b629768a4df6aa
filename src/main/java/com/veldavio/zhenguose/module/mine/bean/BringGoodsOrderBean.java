/*
 * Row type for a sectioned list built from BringGoodsListBean data. Each row carries the shop id,
 * name and type, a header flag and one commodity, and isTitleSelected holds a separate selection
 * flag. equals and hashCode cover the header flag, the shop fields and the commodity, but not
 * isTitleSelected.
 */
package com.veldavio.zhenguose.module.mine.bean;

import com.chad.library.adapter.base.entity.JSectionEntity;

import java.io.Serializable;
import java.util.Objects;

public class BringGoodsOrderBean extends JSectionEntity implements Serializable {
    private boolean isHeader;
    public long shopId; //商铺id
    public String shopName; //商铺名字
    public String shopType;
    private BringGoodsListBean.Commodities commodities;

    public boolean isTitleSelected; //true为选中


    public BringGoodsOrderBean(boolean isHeader, long shopId, String shopName,String shopType, BringGoodsListBean.Commodities commodities) {
        this.isHeader = isHeader;
        this.shopId = shopId;
        this.shopName = shopName;
        this.shopType = shopType;
        this.commodities = commodities;
    }

    @Override
    public boolean isHeader() {
        return isHeader;
    }

    public void setHeader(boolean header) {
        isHeader = header;
    }

    public BringGoodsListBean.Commodities getContent() {
        return commodities;
    }

    public void setContent(BringGoodsListBean.Commodities commodities) {
        this.commodities = commodities;
    }

    /**
     * Two rows that differ only in isTitleSelected are equal, while a change to the nested
     * commodity's isSelected does change equality, because Commodities.equals includes that flag.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        BringGoodsOrderBean that = (BringGoodsOrderBean) o;
        return isHeader == that.isHeader && shopId == that.shopId && Objects.equals(shopName, that.shopName) && Objects.equals(shopType, that.shopType) && Objects.equals(commodities, that.commodities);
    }

    @Override
    public int hashCode() {
        return Objects.hash(isHeader, shopId, shopName, shopType, commodities);
    }
}
