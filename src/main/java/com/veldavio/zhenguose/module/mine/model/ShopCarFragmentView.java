/*
 * Shopping cart view callbacks: the cart list, completion of deletions and quantity updates,
 * suggested items, and the order object returned once an order is created.
 */
package com.veldavio.zhenguose.module.mine.model;

import com.veldavio.zhenguose.base.mvp.BaseView;
import com.veldavio.zhenguose.data.entity.CartGuessLikeBean;
import com.veldavio.zhenguose.data.entity.CartListBean;
import com.veldavio.zhenguose.data.entity.CreateOrderBean;

import java.util.List;

public interface ShopCarFragmentView extends BaseView {
    void onCartListResult(List<CartListBean> result);
    void onCartDelResult();
    void onCartNumberUpdateResult();
    void onCartGuessLikeResult(List<CartGuessLikeBean> result);

    void onCreateOrderResult(CreateOrderBean result);
}
