/*
 * Callbacks for an order list screen: the list result is required, while the sure and pay-result
 * callbacks default to doing nothing.
 */
package com.veldavio.zhenguose.module.order.presenter.view;

import com.veldavio.zhenguose.base.mvp.BaseView;
import com.veldavio.zhenguose.data.entity.OrderListBean;
import com.veldavio.zhenguose.data.entity.PayInfoBean;

import java.util.List;

public interface OrderView extends BaseView {

    void onOrderListResult(List<OrderListBean> data);
    default void onOrderSureResult(String data){}
    default void onPayResultResult(PayInfoBean data){}
}
