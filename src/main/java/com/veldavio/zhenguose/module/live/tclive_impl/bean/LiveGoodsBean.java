/*
 * Exposes a product's public fields through the GoodsItem interface, turning ids into strings and
 * passing the price through PriceUtil.
 */
package com.veldavio.zhenguose.module.live.tclive_impl.bean;

import com.veldavio.txlive.common.bean.inter.GoodsItem;
import com.veldavio.zhenguose.util.PriceUtil;

public class LiveGoodsBean implements GoodsItem {

    public int commodityId;
    public String skuId;
    public boolean saleStatus;
    public boolean activateStatus;
    public String shopId;
    public String commodityName;
    public String commodityPicture;
    public String attributesCombination;
    public String salePrice;



    @Override
    public String getName() {
        // String concatenation turns a null name into the text "null" instead of returning null;
        // getImg and getSkuId behave the same way.
        return "" + commodityName;
    }

    @Override
    public String getprice() {
        return PriceUtil.changeF2Y(salePrice);
    }

    @Override
    public String getImg() {
        return "" + commodityPicture;
    }

    @Override
    public boolean isActive() {
        return activateStatus;
    }

    @Override
    public void setActive(boolean isActive) {
        activateStatus = isActive;
    }

    @Override
    public String getSkuId() {
        return "" + skuId;
    }

    @Override
    public String getGoodsId() {
        // The int id becomes its decimal text, so an unset id gives "0".
        return "" + commodityId;
    }

    @Override
    public String getGoodsType() {
        // Every item reports the same fixed type string.
        return "COMMON";
    }
}
