/*
 * Row type for a sectioned list of expired coupons, shaped like MyCouponListBean but holding
 * ExpiredCouponBean coupons and no shop id.
 */
package com.veldavio.zhenguose.module.mine.bean;

import com.chad.library.adapter.base.entity.JSectionEntity;

public class MyExpiredCouponListBean extends JSectionEntity {

    private boolean isHeader;
    private String businessName;
    private ExpiredCouponBean.CouponsBean couponBean;

    public MyExpiredCouponListBean(boolean isHeader, String businessName, ExpiredCouponBean.CouponsBean couponBean) {
        this.isHeader = isHeader;
        this.businessName = businessName;
        this.couponBean = couponBean;
    }

    /**
     * Returns the flag given to the constructor or to setHeader; the section adapter behind
     * JSectionEntity uses it to choose the header or item layout.
     */
    @Override
    public boolean isHeader() {
        return isHeader;
    }

    public void setHeader(boolean header) {
        isHeader = header;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    /**
     * Returns the stored coupon reference as is.
     */
    public ExpiredCouponBean.CouponsBean getContent() {
        return couponBean;
    }

    public void setContent(ExpiredCouponBean.CouponsBean couponBean) {
        this.couponBean = couponBean;
    }

}
