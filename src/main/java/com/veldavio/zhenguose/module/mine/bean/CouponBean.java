/*
 * Groups one shop's coupons: a shop id and name with a list of coupon entries.
 */
package com.veldavio.zhenguose.module.mine.bean;

import java.util.List;

public class CouponBean {
    public int shopId;
    public String shopName;
    public List<CouponsBean> coupons;

    /**
     * Each coupon has a receive id, type, deadline kind, end date, int limit and deduction
     * amounts, and a usable flag.
     */
    public static class CouponsBean {
        public int couponReceiveId;
        public String couponName; //: "无门槛券",
        public String couponType; //: "EXCHANGE_COUPON",
        public String deadlineType; //: "DAYS",
        public String endDate;
        public int couponLimit; //: 100,
        public int deductAmount; //: 10,
        public String instruction; //: "此券无门槛使用",
        public boolean useStatus; //是否可以使用优惠券id
    }
}
