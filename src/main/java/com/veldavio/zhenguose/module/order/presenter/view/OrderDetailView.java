/*
 * Callbacks for an order detail screen: only onOrderDetailResult must be implemented, while the
 * logistics, sure, cancel, delete and pay-result callbacks default to doing nothing, so screens
 * opt in.
 */
package com.veldavio.zhenguose.module.order.presenter.view;

import com.veldavio.zhenguose.base.mvp.BaseView;
import com.veldavio.zhenguose.data.entity.LogisticsInfoBean;
import com.veldavio.zhenguose.data.entity.OrderInfoBean;
import com.veldavio.zhenguose.data.entity.PayInfoBean;

public interface OrderDetailView extends BaseView {
    void onOrderDetailResult(OrderInfoBean data);
    default void onLogisticsInfoBeanResult(LogisticsInfoBean data){}
    default void onOrderSureResult(){}
    default void onOrderCancelResult(){}
    default void onOrderDelResult(){}
    default void onPayResultResult(PayInfoBean data){}
}
