/*
 * Request body for pricing a purchase: the commodities grouped by shop, the commodity type, the
 * delivery address and an optional live id. Field names mirror the JSON keys in the sample
 * comment.
 */
package com.veldavio.zhenguose.data.protocal;

import java.util.List;

public class CalculateReq {
    /**
     * shops : [{"shopId":10002,"commodities":[{"commodityId":10005,"commodityQty":1,"skuId":1}]}]
     * commodityType : BUY
     * liveId : 0000
     * addressId : 5235823
     */
    public String liveId;
    public String commodityType;
    public int addressId;
    public List<ShopsBean> shops;

    /**
     * liveId is not set here and stays null unless assigned afterwards.
     */
    public CalculateReq(String commodityType, int addressId, List<ShopsBean> shops) {
        this.commodityType = commodityType;
        this.addressId = addressId;
        this.shops = shops;
    }

    /**
     * One shop's entry, listing only that shop's commodities.
     */
    public static class ShopsBean {
        /**
         * shopId : 10002
         * commodities : [{"commodityId":10005,"commodityQty":1,"skuId":1}]
         */

        public int shopId;
        public List<CommoditiesBean> commodities;

        /**
         * One line: commodity, chosen SKU and quantity, all plain ints that stay 0 until set.
         */
        public static class CommoditiesBean {
            /**
             * commodityId : 10005
             * commodityQty : 1
             * skuId : 1
             */

            public int commodityId;
            public int commodityQty;
            public int skuId;
        }
    }
}
