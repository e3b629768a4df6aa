/*
 * Wraps shipment records as rows of a sectioned list. Each row holds a business name, a shipment
 * type, a date and one ShippmentRecordBean commodity, plus a flag marking it as a header or an
 * item. The flag is read through isHeader(), which the section adapter behind JSectionEntity uses
 * to choose the row layout.
 */
package com.veldavio.zhenguose.module.mine.bean;

import com.chad.library.adapter.base.entity.JSectionEntity;

public class AgentShippmentRecordListBean extends JSectionEntity {

    private boolean isHeader;
    private String businessName;
    private String shipmentType;
    private String date;
    private ShippmentRecordBean.CommoditiesBean commoditiesBean;

    /**
     * No argument is checked; the commodity reference is stored as is, so later changes to that
     * object show in this row.
     */
    public AgentShippmentRecordListBean(boolean isHeader, String businessName, String shipmentType, String date, ShippmentRecordBean.CommoditiesBean commoditiesBean) {
        this.isHeader = isHeader;
        this.businessName = businessName;
        this.shipmentType = shipmentType;
        this.date = date;
        this.commoditiesBean = commoditiesBean;
    }

    @Override
    public boolean isHeader() {
        return isHeader;
    }

    public void setHeader(boolean header) {
        isHeader = header;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public String getShipmentType() {
        return shipmentType;
    }

    public void setShipmentType(String shipmentType) {
        this.shipmentType = shipmentType;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * Named getContent rather than after the field; it returns the same commodity reference set by
     * the constructor or by setContent.
     */
    public ShippmentRecordBean.CommoditiesBean getContent() {
        return commoditiesBean;
    }

    public void setContent(ShippmentRecordBean.CommoditiesBean commoditiesBean) {
        this.commoditiesBean = commoditiesBean;
    }
}
