/*
 * Shop inbound record that groups commodities under one date, goods type and purchase id. Each
 * nested commodity carries attributes, picture, SKU id, stock, sale count and price.
 */
package com.veldavio.zhenguose.module.mine.bean;

import java.util.List;

public class ShopInboundRecordBean {
    public List<CommoditiesBean> commodities;
    public String createDate;
    public String goodsType;
    public double purchaseId;

    public static class CommoditiesBean {
        public String attributes;
        public String attributesCombination;
        public String attributesCombinationPath;
        public int commodityId;
        public String commodityName;
        public String commodityPicture;
        public int commodityQty;
        public String commodityType;
        public int saleNum;
        /**
         * The price is an int here, while the shop shipment record holds it as a double.
         */
        public int salePrice;
        public boolean isSelected;
        public int stockNum;
        public int skuId;
    }
}
