/*
 * One commodity entry with sale, flash sale and group buying prices as ints, shop details, counts,
 * a double praise rate, and sale and live flags.
 */
package com.veldavio.zhenguose.module.mine.bean;

public class LikeCommoditiesBean {
    public int commodityId;
    public String commodityPicture;
    public String commodityName;
    public String commodityType;
    public int giveCoin;
    public int salePrice;
    public int flashSalePrice;
    public String shopName;
    public String shopType;
    public int shopId;
    public boolean saleStatus;
    public int collectNum;
    public double praiseRate;
    public int saleNum;
    public int groupBuyingPrice;
    public boolean liveStatus;
}
