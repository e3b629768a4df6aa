/*
 * Callback contract for an order-editing screen. A presenter reports address, nearby-shop, coupon,
 * price-calculation and order-creation results through these hooks, and each defaults to a no-op
 * so an implementer overrides only the ones it needs. finishOrderPage has no default, so every
 * implementer must provide it.
 */
package com.veldavio.zhenguose.module.mall.presenter.view;

import com.veldavio.zhenguose.base.mvp.BaseView;
import com.veldavio.zhenguose.data.entity.CreateOrderBean;
import com.veldavio.zhenguose.data.entity.NearbyShopBean;
import com.veldavio.zhenguose.data.entity.OrderCalculateBean;
import com.veldavio.zhenguose.module.mine.bean.AddressBean;

import java.util.List;

public interface EditOrderView extends BaseView {

    default void onAddressListResult(List<AddressBean> result) {
    }

    default void onNearbyShopResult(List<NearbyShopBean> result) {
    }

    default void onCouponListResult(List<AddressBean> result) {
    }

    default void onOrderCalculateResult(OrderCalculateBean resultBody) {
    }

    default void onCreateOrderResult(CreateOrderBean resultBody) {
    }

    void finishOrderPage();
}
