/*
 * Same shop-grouped shape as CouponBean, but each coupon carries a coupon id instead of a receive
 * id, adds afterDays and remain counts, and has no usable flag.
 */
package com.veldavio.zhenguose.module.mine.bean;

import java.util.List;

public class ExpiredCouponBean {
    public int shopId;
    public String shopName;
    public List<CouponsBean> coupons;

    public static class CouponsBean {
        public int couponId;
        public String couponName; //: "无门槛券",
        public String couponType; //: "EXCHANGE_COUPON",
        public String deadlineType; //: "DAYS",
        public int afterDays;
        public String endDate;
        public int couponLimit; //: 100,
        public int deductAmount; //: 10,
        public String instruction; //: "此券无门槛使用",
        public int remain;
    }
}
