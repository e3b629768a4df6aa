/*
 * One purchase order: a creation time and order number as strings, with the list of commodities
 * bought under it.
 */
package com.veldavio.zhenguose.module.mine.bean;

import java.util.List;

public class AgentPurchaseBean {
    public String createTime;
    public String orderNo;
    public List<CommoditiesBean> commodities;

    public static class CommoditiesBean {
        public int commodityId;
        public String commodityType;
        public String commodityName;
        public String commodityPicture;
        public String attributesCombination;
        public int commodityQty;
        public String attributes;

        /**
         * agentPrice is an int here, while AgentWaitPurchaseBean holds its agentPrice as a double.
         */
        public int agentPrice;
    }
}
