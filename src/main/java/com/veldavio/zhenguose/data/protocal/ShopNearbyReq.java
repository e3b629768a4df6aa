/*
 * Request body listing commodities per shop, in the same shop, SKU and quantity shape as the order
 * requests.
 */
package com.veldavio.zhenguose.data.protocal;

import java.util.List;

public class ShopNearbyReq {

    /**
     * shops : [{"shopId":2017,"commodities":[{"skuId":1,"commodityId":1,"commodityQty":4}]}]
     */

    public List<ShopNearbyBean> shops;

    public ShopNearbyReq(List<ShopNearbyBean> shops) {
        this.shops = shops;
    }

    public static class ShopNearbyBean {
        /**
         * shopId : 2017
         * commodities : [{"skuId":1,"commodityId":1,"commodityQty":4}]
         */

        public int shopId;
        public List<CommoditiesBean> commodities;

        /**
         * Takes the shop id and its commodity list together.
         */
        public ShopNearbyBean(int shopId, List<CommoditiesBean> commodities) {
            this.shopId = shopId;
            this.commodities = commodities;
        }

        /**
         * Unlike the classes above it, this one has no constructor, so lines are filled field by
         * field and unset ints stay 0.
         */
        public static class CommoditiesBean {
            /**
             * skuId : 1
             * commodityId : 1
             * commodityQty : 4
             */

            public int skuId;
            public int commodityId;
            public int commodityQty;
        }
    }
}
