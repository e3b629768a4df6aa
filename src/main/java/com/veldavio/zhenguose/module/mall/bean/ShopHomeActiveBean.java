/*
 * Groups a shop's promotional commodity lists, one MallGoodsBean list per kind of promotion; it
 * only carries data.
 */
package com.veldavio.zhenguose.module.mall.bean;

import java.util.List;

public class ShopHomeActiveBean {

    public List<MallGoodsBean> falshSaleCommodities;

    public List<MallGoodsBean> discountCommodities;

    public List<MallGoodsBean> waitSaleCommodities;

    public List<MallGoodsBean> giveCoinCommodities;

    public List<MallGoodsBean> groupBuyingCommodities;

}
