package com.veldavio.zhenguose.data.entity;

/**
 * Recommended item shown on the cart page; the field names follow the response JSON.
 */
public class CartGuessLikeBean {


    /**
     * commodityId : 49
     * commodityName : 哈哈哈哈哈
     * commodityType : NORMAL
     * flashSalePrice : 0
     * praiseRate : 0
     * salePrice : 10
     * saleNum : 7
     * liveStatus : false
     * groupBuyingPrice : 1000
     */

    public int commodityId;
    public String commodityName;
    public String commodityPicture;
    public String commodityType;
    public int flashSalePrice;
    /**
     * A double, unlike the integer prices, because the rate can be fractional.
     */
    public double praiseRate;
    public int salePrice;
    public int saleNum;
    public boolean liveStatus;
    public int groupBuyingPrice;
}
