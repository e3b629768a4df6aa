/*
 * A coupon shown on a goods page, with display helpers. isManJian tells threshold coupons
 * (LIMIT_REDUCT) apart from plain reductions, and the type, title and text getters all branch on
 * it. Amounts pass through PriceUtil.changeF2Y before they are shown. getTime shows either an end
 * date or a day count, depending on the flag and on deadlineType.
 */
package com.veldavio.zhenguose.module.mall.bean;

import com.veldavio.zhenguose.util.PriceUtil;

public class GoodsQuanBean {

    /**
     * couponId : 1
     * couponName : 萨芬撒
     * couponType : COMMODITY_REDUCT
     * deductAmount : ewfwefwef
     * couponLimit : fsse
     * deadlineType : TIME_RANGE
     * startDate : 2019-09-24
     * endDate : 2019-09-24
     * afterDays : 1
     * instruction : ddd
     * receiveStatus : true
     * remain : 1
     */

    public String couponId;
    public String couponName;
    public String couponType;
    public String deductAmount;
    public String couponLimit;
    public String deadlineType;
    public String startDate;
    public String endDate;
    public String afterDays;
    public String instruction;
    public boolean receiveStatus;
    public String remain;

    /**
     * Only LIMIT_REDUCT returns true; COMMODITY_REDUCT, a null type (seen as "null") and unknown
     * types all count as plain reductions.
     */
    public boolean isManJian() {

        String s = couponType + "";
        switch (s) {
            case "LIMIT_REDUCT":
                return true;
            case "COMMODITY_REDUCT":
                return false;
        }
        return false;
    }

    public String getQuanType() {
        return isManJian() ? "满减券" : "立减券";
    }

    /**
     * A true isValidDate always gives the end-date text. Otherwise TIME_RANGE uses endDate and
     * every other deadline type shows afterDays; for example, afterDays "7" gives a seven-day
     * validity line.
     */
    public String getTime(boolean isValidDate) {
        if (isValidDate) {
            return "有效期至：" + endDate;
        }
        String s = deadlineType + "";
        switch (s) {
            case "TIME_RANGE":
                return "有效期至：" + endDate;
        }
        return "有效期 " + afterDays + " 天";
    }

    public String getQuanPrice() {
        return PriceUtil.changeF2Y(deductAmount);
    }

    /**
     * The prefix follows the same isManJian split that getQuanType uses.
     */
    public String getQuanTitle() {

        return isManJian() ? "满减券-" + couponName : "立减券-" + couponName;
    }

    /**
     * isLeft selects the short label for the card's side; false gives the full line. For threshold
     * coupons, both texts include couponLimit converted by changeF2Y, and the full line adds the
     * converted deduction.
     */
    public String getQuanStr(boolean isLeft) {
        if (isManJian()) {
            // 满减券，如：满50减5
            String menkan = "满" + PriceUtil.changeF2Y(couponLimit);
            if (isLeft) {
                return menkan + "立减";
            } else {
                return "满减券-" + menkan + "减" + PriceUtil.changeF2Y(deductAmount);
            }

        } else {
            // 立减券，如：立减券10元
            if (isLeft) {
                return "立减";
            } else {
                return "立减券" + PriceUtil.changeF2Y(deductAmount) + "元";
            }
        }

    }


}
