/*
 * Contract through which PayMoneyPresenter delivers fetched payment parameters to the pay screen.
 */
package com.veldavio.zhenguose.module.cart.presenter.view;

import com.veldavio.zhenguose.base.mvp.BaseView;
import com.veldavio.zhenguose.data.entity.PayInfoBean;

public interface PayMoneyView extends BaseView {

    void onPayResultResult(PayInfoBean bean);
}
