/*
 * Carries one order line for an after-sale request: order and line ids plus item name, picture,
 * price, attributes and quantity.
 */
package com.veldavio.zhenguose.data.entity;

import java.io.Serializable;

public class AfterApplyBean implements Serializable {
    public int orderDetailId;
    public int commodityId;
    public String commodityName;
    public String commodityPicture;
    public int commodityPrice;
    public String attributes;
    public int commodityQty;
    public String attributesCombination;
    public int orderId;
}
