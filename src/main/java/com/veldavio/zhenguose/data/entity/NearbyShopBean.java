/*
 * Describes a nearby shop with sales count, fan count and distance, plus an isCheck flag starting
 * false.
 */
package com.veldavio.zhenguose.data.entity;

public class NearbyShopBean {

    /**
     * shopId : 1
     * saleNum : 1000
     * fansNum : 890
     * distance : 4km
     */

    public int shopId;
    public String shopName;
    public String shopIcon;
    public int saleNum;
    public String fansNum;
    public String distance;

    public boolean isCheck = false;
}
