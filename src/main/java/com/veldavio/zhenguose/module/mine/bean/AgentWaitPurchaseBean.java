/*
 * Describes one commodity for the agent purchase view; its id, sale count and agent price are all
 * doubles.
 */
package com.veldavio.zhenguose.module.mine.bean;

public class AgentWaitPurchaseBean {
    public double commodityId;
    public String commodityType;
    public String commodityName;
    public String commodityPicture;
    public double saleNum;
    public double agentPrice;

}
