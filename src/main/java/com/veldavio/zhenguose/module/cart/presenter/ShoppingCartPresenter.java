/*
 * Presenter for ShoppingCartActivity. It holds a MallServiceImpl but declares no requests, so it
 * adds nothing beyond BasePresenter.
 */
package com.veldavio.zhenguose.module.cart.presenter;

import com.veldavio.zhenguose.base.mvp.BasePresenter;
import com.veldavio.zhenguose.module.cart.presenter.view.ShoppingCartView;
import com.veldavio.zhenguose.net.service.impl.MallServiceImpl;

public class ShoppingCartPresenter extends BasePresenter<ShoppingCartView> {

    private MallServiceImpl mallService = new MallServiceImpl();

}
