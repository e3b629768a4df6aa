/*
 * Request body for placing an order. It uses the same shop and commodity nesting as the pricing
 * request and adds source, live, video, group, coin and coupon details. It has no constructor, so
 * callers fill the public fields directly.
 */
package com.veldavio.zhenguose.data.protocal;

import java.util.List;

public class CreateOrderReq {
    /**
     * shops : [{"shopId":10004,"commodities":[{"commodityId":1,"commodityQty":2,"skuId":1}],"couponReceiveId":""}]
     * orderSource : APP
     * liveId : 133
     * videoId : 52132
     * addressId : 60000006
     * usedCoin : 100
     * groupId : 325
     * couponReceiveId : 1543621007393
     * deliveryPointShopId :
     */

    public String orderSource;
    public String liveId;
    public int videoId;
    public int addressId;
    /**
     * Coins spent on the order, 100 in the sample.
     */
    public int usedCoin;
    public String groupId;
    public String couponReceiveId;
    /**
     * Empty in the sample.
     */
    public String deliveryPointShopId;
    public List<ShopsBean> shops;

    public static class ShopsBean {
        /**
         * shopId : 10004
         * commodities : [{"commodityId":1,"commodityQty":2,"skuId":1}]
         * couponReceiveId :
         */

        public int shopId;
        /**
         * Coupon for this shop alone, separate from the order-level couponReceiveId.
         */
        public String couponReceiveId;
        public List<CommoditiesBean> commodities;

        public static class CommoditiesBean {
            /**
             * commodityId : 1
             * commodityQty : 2
             * skuId : 1
             */

            public int commodityId;
            public int commodityQty;
            public int skuId;
        }
    }
}
