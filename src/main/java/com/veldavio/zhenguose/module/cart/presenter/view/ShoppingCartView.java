/*
 * View contract for the cart screen, declaring nothing beyond BaseView.
 */
package com.veldavio.zhenguose.module.cart.presenter.view;

import com.veldavio.zhenguose.base.mvp.BaseView;

public interface ShoppingCartView extends BaseView {
}
