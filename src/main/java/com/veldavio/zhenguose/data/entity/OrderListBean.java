/*
 * Summarizes one order in a list with its ids, amounts, type, status, expiry string and item
 * lines. Amounts are ints, unlike CreateOrderBean's String totalAmount, and neither class here is
 * Serializable.
 */
package com.veldavio.zhenguose.data.entity;

import java.util.List;

public class OrderListBean {

    /**
     * expiredTime : 2021-07-21 22:44:38
     * orderAmount : 5050
     * totalAmount : 5050
     * orderNo : YGO20210721182038620000001417
     * orderId : 3
     * shopId : 16
     * orderType : NORMAL
     * discountAmount : 0
     * orderStatus : OBLIGATION
     */

    public String expiredTime;
    /**
     * orderAmount, totalAmount and discountAmount are separate fields; nothing here computes one
     * from the others.
     */
    public int orderAmount;
    public int totalAmount;
    public String orderNo;
    public int orderId;
    public String shopName;
    public int shopId;
    public String orderType;
    public int discountAmount;
    public String orderStatus;
    public List<CommoditiesBean> commodities;

    /**
     * Item fields match OrderInfoBean.CommoditiesBean except that class's isCheck flag, and this
     * one is not Serializable.
     */
    public static class CommoditiesBean {
        /**
         * attributesCombination : 红
         * commodityQty : 1
         * commodityName : 小说《红楼梦》
         * commodityPrice : 5000
         * commodityId : 3
         * attributes : 红色
         * commodityType : NORMAL
         * orderDetailId : 1
         */

        public String attributesCombination;
        public String commodityPicture;
        public int commodityQty;
        public String commodityName;
        public int commodityPrice;
        public int commodityId;
        public String attributes;
        public String commodityType;
        public int orderDetailId;
    }


}
