/*
 * One shop row in a shop list; praiseRate arrives as a number here, unlike the String in
 * ShopHomeBean.
 */
package com.veldavio.zhenguose.module.mall.bean;

public class ShopListBean {

    public int shopId;

    public String shopIcon;

    public String shopName;

    public String shopType;

    public String levelIcon;

    public int levelStar;

    public int fansNum;

    public int saleNum;

    public double praiseRate;
}
