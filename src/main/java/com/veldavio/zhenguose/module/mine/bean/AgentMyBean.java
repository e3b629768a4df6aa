/*
 * Groups one agent's page data: profile info, statistics, a commodity list and a list of
 * IncomeDetailsBean records, each mapped into its own type.
 */
package com.veldavio.zhenguose.module.mine.bean;

import java.io.Serializable;
import java.util.List;

public class AgentMyBean implements Serializable {
    public AgentInfoBean agentInfo;
    public AgentStatisticsBean agentStatistics;
    public List<CommoditiesBean> commodities;
    public List<IncomeDetailsBean> incomeDetails;

    /**
     * Agent profile with an apply status string and three integer amounts: fee, total bought and
     * target bought.
     */
    public static class AgentInfoBean {
        public String applyStatus;
        public String avatar;
        public String nickname;
        public int agencyFee;
        public int totalBuyAmount;
        public int targetBuyAmount;
    }

    /**
     * Purchase, order, distribution and cash shipment figures, each kept as an integer amount and
     * count pair.
     */
    public static class AgentStatisticsBean {
        public int purchaseAmount;
        public int purchaseNum;
        public int orderShipmentAmount;
        public int orderShipmentNum;
        public int distributionShipmentAmount;
        public int distributionShipmentNum;
        public int cashShipmentAmount;
        public int caseShipmentNum;
    }

    /**
     * salePrice is a double here, while every other amount in this file is an int.
     */
    public static class CommoditiesBean {
        public int commodityId;
        public String commodityName;
        public String commodityPicture;
        public String commodityType;
        public double salePrice;
        public int saleNum;
    }
}
