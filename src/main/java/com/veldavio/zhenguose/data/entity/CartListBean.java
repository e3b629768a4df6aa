/*
 * Models one shop's group of cart items together with shop-level selection, coupon and computed
 * amount fields. Nested CommoditiesBean holds per-item data, and usableCoupons reuses the coupon
 * type from OrderCalculateBean, so calculated coupons can be stored on the group as they are.
 * Every nested type is Serializable, which lets the group be serialized whole.
 */
package com.veldavio.zhenguose.data.entity;

import java.io.Serializable;
import java.util.List;

public class CartListBean implements Serializable {
    /**
     * shopId : 16
     */

    public String shopName;
    public int shopId;
    public String liveId;
    public String shopType;
    public String groupId;
    public String commodityType;
    /**
     * isUseCoupon and isSelect are boxed Booleans started at false, so they are non-null unless
     * set to null; unboxing a null would throw.
     */
    public Boolean isUseCoupon = false;

    public int customPostage = 0;               //自定义运费
    public int customCommodityAmount = 0;       //自定义商品总金额
    public int customDiscountAmount = 0;        //自定义可优惠金额
    public int customGiveCoin = 0;              //自定义可赠送的金币
    public int customSubTotal = 0;              //自定义小计金额
    public int customDiscountedPrice = 0;       //自定义最低折扣价格

    /**
     * Primitive int, so it reads 0 until assigned, whereas UsableCouponsDTO.couponReceiveId is a
     * nullable Integer.
     */
    public int couponReceiveId;
    public Boolean isSelect = false;

    public List<CommoditiesBean> commodities;
    public List<OrderCalculateBean.ShopsDTO.UsableCouponsDTO> usableCoupons;

    public static class CommoditiesBean implements Serializable {
        /**
         * attributesCombination : ttttt
         * freePostage : 18
         * cartId : 11
         * giveCoin : 10
         * commodityQty : 5
         * commodityName : 风的吹动起来
         * flashSalePrice : 0
         * commodityType : NORMAL
         * commodityId : 22
         * salePrice : 70
         * stockNum : 5
         */

        public String attributesCombination;
        public int freePostage;
        public int cartId;
        public String commodityPicture;
        public int giveCoin;
        public int commodityQty;
        public String commodityName;
        public int flashSalePrice;
        public String commodityType;
        public int commodityId;
        public int salePrice;
        public int stockNum;
        public int skuId;
        public int postage;
        public int coinDeductAmount;

        public Boolean isSelect = false;
        public String startTime;
        public String endTime;
    }
}
