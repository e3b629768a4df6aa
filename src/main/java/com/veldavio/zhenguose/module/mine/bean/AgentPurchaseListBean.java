/*
 * Flattens purchase orders into rows for a sectioned list; each row wraps an order number, a date
 * and one AgentPurchaseBean commodity, plus a flag marking it as a section header or an item. The
 * section adapter behind JSectionEntity reads isHeader() to pick the row layout.
 */
package com.veldavio.zhenguose.module.mine.bean;

import com.chad.library.adapter.base.entity.JSectionEntity;

public class AgentPurchaseListBean extends JSectionEntity {

    private boolean isHeader;
    private String orderNo;
    private String date;
    private AgentPurchaseBean.CommoditiesBean commoditiesBean;

    public AgentPurchaseListBean(boolean isHeader, String orderNo, String date, AgentPurchaseBean.CommoditiesBean commoditiesBean) {
        this.isHeader = isHeader;
        this.orderNo = orderNo;
        this.date = date;
        this.commoditiesBean = commoditiesBean;
    }

    /**
     * Returns the flag given to the constructor or to setHeader, which is how the section adapter
     * tells header rows from item rows.
     */
    @Override
    public boolean isHeader() {
        return isHeader;
    }

    public void setHeader(boolean header) {
        isHeader = header;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public AgentPurchaseBean.CommoditiesBean getContent() {
        return commoditiesBean;
    }

    public void setContent(AgentPurchaseBean.CommoditiesBean commoditiesBean) {
        this.commoditiesBean = commoditiesBean;
    }
}
