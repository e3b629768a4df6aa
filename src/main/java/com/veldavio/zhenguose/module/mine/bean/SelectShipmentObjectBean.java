/*
 * Serializable entry for choosing a shipment target shop, holding the shop's id and name and
 * whether the user has selected it.
 */
package com.veldavio.zhenguose.module.mine.bean;

import java.io.Serializable;

public class SelectShipmentObjectBean implements Serializable {
    public double shopId;
    public String shopName;

    //是否选中该对象
    public boolean isSelected;
}
