/*
 * Flattens shop shipment records into rows for a sectioned list based on JSectionEntity. A row is
 * either a header holding business name, shipment type and date, or a content row wrapping one
 * shipped commodity. The overridden isHeader tells the adapter which layout to use for each row.
 */
package com.veldavio.zhenguose.module.mine.bean;

import com.chad.library.adapter.base.entity.JSectionEntity;

public class ShopShipmentRecordListBean extends JSectionEntity {
    /**
     * 自定义拓展字段，是否头部
     */
    private boolean isHeader;
    /**
     * 企业业务名称
     */
    private String businessName;

    private String shipmentType;

    private String date;

    /**
     * Commodity displayed by a content row. The constructor accepts any value, so a header row can
     * leave it null.
     */
    private ShopShipmentRecordBean.CommoditiesBean commoditiesBean;

    /**
     * Serves both row kinds. The isHeader argument decides the kind, and the fields that kind
     * ignores may be passed as null.
     */
    public ShopShipmentRecordListBean(boolean isHeader, String businessName, String shipmentType, String date,
            ShopShipmentRecordBean.CommoditiesBean commoditiesBean) {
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
     * Returns the wrapped commodity. For a header row this is whatever value the constructor got.
     */
    public ShopShipmentRecordBean.CommoditiesBean getContent() {
        return commoditiesBean;
    }

    public void setContent(ShopShipmentRecordBean.CommoditiesBean commoditiesBean) {
        this.commoditiesBean = commoditiesBean;
    }
}
