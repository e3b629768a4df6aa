/*
 * Shop shipment record grouping commodities under one date, business name and shipment id, each
 * commodity carrying attributes, picture, quantity and price.
 */
package com.veldavio.zhenguose.module.mine.bean;

import java.util.List;

public class ShopShipmentRecordBean {
    public List<CommoditiesBean> commodities;//商品
    public String createDate;//日期
    public String goodsType;//企业业务名称
    public double shipmentId;

    public static class CommoditiesBean {
        public String attributes;//商品属性
        public String attributesCombination;//销售规格
        public double commodityId;//商品ID
        public String commodityName;//商品名称
        public String commodityPicture;//商品图片
        /**
         * Quantity and price are doubles here, while the shop inbound record holds them as ints.
         */
        public double commodityQty;//商品数量
        public double salePrice;//价格
    }
}
