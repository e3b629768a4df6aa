/*
 * Pairs a sale date with the commodities listed under it.
 */
package com.veldavio.zhenguose.module.mall.bean;

import java.util.List;

public class ShopNewBean {

    public String saleDate;

    public List<MallGoodsBean> commodities;

}
