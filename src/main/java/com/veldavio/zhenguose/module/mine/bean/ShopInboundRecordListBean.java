/*
 * Flattens shop inbound records into rows for a sectioned list from the adapter library's
 * JSectionEntity. A row is either a header carrying business name, shipment type and date, or a
 * content row wrapping one commodity. The overridden isHeader lets the adapter tell the two kinds
 * apart.
 */
package com.veldavio.zhenguose.module.mine.bean;

import com.chad.library.adapter.base.entity.JSectionEntity;

public class ShopInboundRecordListBean extends JSectionEntity {
    /**
     * 自定义拓展字段，是否头部
     */
    private boolean isHeader;

    private String businessName;

    private String shipmentType;

    private String date;

    /**
     * Commodity shown by a content row. The constructor stores whatever it is given, so a header
     * row can leave this null.
     */
    private ShopInboundRecordBean.CommoditiesBean commoditiesBean;

    /**
     * One constructor serves both row kinds. The isHeader argument picks the kind, and the fields
     * that kind does not use can be left null.
     */
    public ShopInboundRecordListBean(boolean isHeader, String businessName, String shipmentType, String date,
            ShopInboundRecordBean.CommoditiesBean commoditiesBean) {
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
     * Returns the wrapped commodity. For a header row this is whatever the constructor received.
     */
    public ShopInboundRecordBean.CommoditiesBean getContent() {
        return commoditiesBean;
    }

    public void setContent(ShopInboundRecordBean.CommoditiesBean commoditiesBean) {
        this.commoditiesBean = commoditiesBean;
    }
}
