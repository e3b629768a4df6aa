/*
 * Maps an order calculation response with Gson: per-shop amounts and usable coupons, a coin
 * deduction summary and the overall total. Amounts are nullable Integers, so absent keys leave
 * null and unboxing them throws. UsableCouponsDTO adds display helpers that branch on isManJian
 * and pass amounts to PriceUtil.changeF2Y as strings. Every nested type is Serializable, so the
 * whole result can be serialized at once.
 */
package com.veldavio.zhenguose.data.entity;

import com.google.gson.annotations.SerializedName;
import com.veldavio.zhenguose.util.PriceUtil;

import java.io.Serializable;
import java.util.List;

public class OrderCalculateBean implements Serializable {
    @SerializedName("shops")
    public List<ShopsDTO> shops;
    @SerializedName("coinDetail")
    public CoinDetailDTO coinDetail;
    @SerializedName("totalAmount")
    public Integer totalAmount;

    public static class ShopsDTO implements Serializable{
        @SerializedName("postage")
        public Integer postage;
        @SerializedName("giveCoin")
        public Integer giveCoin;
        @SerializedName("discountAmount")
        public Integer discountAmount;
        @SerializedName("subTotal")
        public Integer subTotal;
        @SerializedName("shopId")
        public Integer shopId;
        @SerializedName("commodityAmount")
        public Integer commodityAmount;
        @SerializedName("usableCoupons")
        public List<UsableCouponsDTO> usableCoupons;

        public static class UsableCouponsDTO implements Serializable{
            @SerializedName("endTime")
            public String endTime;
            @SerializedName("couponReceiveId")
            public Integer couponReceiveId;
            @SerializedName("instruction")
            public String instruction;//使用说明
            @SerializedName("startTime")
            public String startTime;
            @SerializedName("couponLimit")
            public Integer couponLimit;
            @SerializedName("deductAmount")
            public Integer deductAmount;
            @SerializedName("couponName")
            public String couponName;
            @SerializedName("couponType")
            public String couponType;//MEMBER_DISCOUNT(等级折扣),LIMIT_REDUCT(满减券),STAND_REDUCT(立减券）

            /**
             * Not annotated, yet Gson still maps it by field name; it stays false when the key is
             * absent.
             */
            public boolean isSelected;

            /**
             * Prefixing "" turns a null couponType into "null", so a null type returns false
             * instead of throwing; only the exact value LIMIT_REDUCT counts.
             */
            public boolean isManJian() {
                return ("" + couponType).equals("LIMIT_REDUCT");
            }

            /**
             * Any type other than LIMIT_REDUCT, including MEMBER_DISCOUNT or null, gets the 立减券
             * label.
             */
            public String getQuanType() {
                if (isManJian()) {
                    return "满减券";
                }
                return "立减券";
            }

            /**
             * Joins the raw time strings with a hyphen; a null end gives text ending in "null".
             */
            public String getTime() {
                return startTime + "-" + endTime;
            }

            public String getQuanPrice() {
                return PriceUtil.changeF2Y("" + deductAmount);
            }

            public String getQuanTitle() {
                return isManJian() ? "满减券-" + couponName : "立减券-" + couponName;
            }

            /**
             * isCart picks a short label or a full one. With couponLimit 10000 and deductAmount
             * 2000 on a LIMIT_REDUCT coupon, true gives "满" + changeF2Y("10000") + "立减" and false
             * gives "满减券-满" + changeF2Y("10000") + "减" + changeF2Y("2000"); other types give "立减"
             * or "立减券" + changeF2Y("2000") + "元".
             */
            public String getQuanStr(boolean isCart) {
                if (isManJian()) {
                    String s = "满" + PriceUtil.changeF2Y("" + couponLimit);
                    if (isCart) {
                        s += "立减";
                    } else {
                        s = "满减券-" + s + "减" + PriceUtil.changeF2Y("" + deductAmount);
                    }
                    return s;
                } else {
                    String s = "";
                    if (isCart) {
                        s += "立减";
                    } else {
                        s += "立减券" + PriceUtil.changeF2Y("" + deductAmount) + "元";
                    }
                    return s;
                }
            }

        }
    }

    public static class CoinDetailDTO implements Serializable{
        @SerializedName("usableCoinDeductAmount")
        public Integer usableCoinDeductAmount;
        @SerializedName("coinNum")
        public Integer coinNum;
        @SerializedName("usableCoinNum")
        public Integer usableCoinNum;
        @SerializedName("coinDeductAmount")
        public Integer coinDeductAmount;
    }
}
