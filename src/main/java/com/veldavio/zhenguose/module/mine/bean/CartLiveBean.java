/*
 * A shop with its commodity list for a sectioned list; each nested commodity holds a price, a SKU
 * id, a sale status and a selection flag.
 */
package com.veldavio.zhenguose.module.mine.bean;

import com.chad.library.adapter.base.entity.JSectionEntity;

import java.util.List;

public class CartLiveBean extends JSectionEntity {
    private boolean isHeader;
    public int shopId; //商铺id
    public String shopName; //商铺名字
    public String shopType;
    public List<Commodities> commodities;


    /**
     * No constructor or setter in this class assigns isHeader, so this returns false for instances
     * built here.
     */
    @Override
    public boolean isHeader() {
        return isHeader;
    }

    public class Commodities {
        public int commodityId;
        public String commodityPicture;
        public String commodityName;
        public String commodityType;
        public String attributesCombination;
        public boolean isSelected;
        public int salePrice;
        public boolean saleStatus;
        public int skuId;
    }
}
