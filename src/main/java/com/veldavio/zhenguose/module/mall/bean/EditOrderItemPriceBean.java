/*
 * Pairs a shop id with an item price, both plain ints.
 */
package com.veldavio.zhenguose.module.mall.bean;

public class EditOrderItemPriceBean {
    public int shopId;
    public int itemPrice;
}
