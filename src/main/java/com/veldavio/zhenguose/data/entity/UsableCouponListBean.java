/*
 * Wraps a coupon list in one Serializable holder; its elements are Serializable as well.
 */
package com.veldavio.zhenguose.data.entity;

import java.io.Serializable;
import java.util.List;

public class UsableCouponListBean implements Serializable {
    public List<OrderCalculateBean.ShopsDTO.UsableCouponsDTO> usableCouponsBeanList;
}
