/*
 * Row type for a sectioned coupon list: each row holds a header flag, a business name and one
 * CouponBean coupon.
 */
package com.veldavio.zhenguose.module.mine.bean;

import com.chad.library.adapter.base.entity.JSectionEntity;

public class MyCouponListBean extends JSectionEntity {

    private boolean isHeader;
    private String businessName;
    private CouponBean.CouponsBean couponBean;
    /**
     * The constructor does not set this, so it stays 0 until assigned directly.
     */
    public int shopId;

    public MyCouponListBean(boolean isHeader, String businessName, CouponBean.CouponsBean couponBean) {
        this.isHeader = isHeader;
        this.businessName = businessName;
        this.couponBean = couponBean;
    }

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
     * Returns the coupon passed to the constructor or to setContent; a row built with a null
     * coupon returns null.
     */
    public CouponBean.CouponsBean getContent() {
        return couponBean;
    }

    public void setContent(CouponBean.CouponsBean couponBean) {
        this.couponBean = couponBean;
    }

}
