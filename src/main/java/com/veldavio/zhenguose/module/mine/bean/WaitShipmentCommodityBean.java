/*
 * Serializable commodity waiting for shipment. It carries the SKU id, stock, sale count and an
 * integer price, plus a selection flag for choosing items.
 */
package com.veldavio.zhenguose.module.mine.bean;

import java.io.Serializable;

public class WaitShipmentCommodityBean implements Serializable {
    public String attributesCombination;
    public String attributesCombinationPath;
    public int commodityId;
    public String commodityName;
    public String commodityPicture;
    public String commodityType;
    public int saleNum;
    public int salePrice;
    public int skuId;
    public int stockNum;
    public boolean isSelected;
}
