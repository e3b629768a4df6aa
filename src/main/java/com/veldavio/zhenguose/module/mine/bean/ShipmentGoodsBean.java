/*
 * Row data for shipment goods: a commodity id, a shop name and number, and a flag marking the
 * final row of a list.
 */
package com.veldavio.zhenguose.module.mine.bean;

public class ShipmentGoodsBean {
    public double commodityId;
    public String shopName;
    public String shopNumber;
    public boolean isLast;

    /**
     * Copies every argument straight into the public fields, which stay writable afterwards.
     */
    public ShipmentGoodsBean(double commodityId, String shopName, String shopNumber, boolean isLast) {
        this.commodityId = commodityId;
        this.shopName = shopName;
        this.shopNumber = shopNumber;
        this.isLast = isLast;
    }
}
