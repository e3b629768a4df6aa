/*
 * Shipment record with creation date, receiver and shipment type, grouping a list of nested
 * commodity entries.
 */
package com.veldavio.zhenguose.module.mine.bean;

import java.util.List;

public class ShippmentRecordBean {
    public List<CommoditiesBean> commodities;
    public String createDate;
    public String receiverName;
    public String shipmentType;

    public static class CommoditiesBean {
        public double agentPrice;
        public String attributes;
        public String attributesCombination;
        public double commodityId;
        public String commodityName;
        public String commodityPicture;
        /**
         * Quantity is held as text here, while the other record beans keep it as a number.
         */
        public String commodityQty;
        public String commodityType;
    }
}
