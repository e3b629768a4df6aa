/*
 * Requests payment parameters for an order through MallServiceImpl. The returned PayInfoBean goes
 * to PayMoneyView.onPayResultResult, which picks the payment path.
 */
package com.veldavio.zhenguose.module.cart.presenter;

import com.veldavio.zhenguose.base.mvp.BasePresenter;
import com.veldavio.zhenguose.data.entity.PayInfoBean;
import com.veldavio.zhenguose.data.protocal.PayInfoReq;
import com.veldavio.zhenguose.module.cart.presenter.view.PayMoneyView;
import com.veldavio.zhenguose.net.BaseSubscriber;
import com.veldavio.zhenguose.net.service.impl.MallServiceImpl;
import com.veldavio.zhenguose.net.service.impl.MineServiceImpl;

public class PayMoneyPresenter extends BasePresenter<PayMoneyView> {

    private MineServiceImpl mineService = new MineServiceImpl();

    private MallServiceImpl mallService = new MallServiceImpl();

    public void getPayInfo(PayInfoReq req) {
        execute(mallService.getPayInfo(req), new BaseSubscriber<PayInfoBean>(view) {
            @Override
            public void onNext(PayInfoBean response) {
                // BaseSubscriber's own onNext handling runs first, and only then is the bean
                // handed to the view.
                super.onNext(response);
                view.onPayResultResult(response);
            }
        });
    }


}
