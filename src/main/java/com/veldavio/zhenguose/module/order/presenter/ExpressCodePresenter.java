/*
 * Submits after-sale return shipping data for an order through a MineServiceImpl. It then tells an
 * ExpressCodeView, with no data, that the submission succeeded.
 */
package com.veldavio.zhenguose.module.order.presenter;

import com.veldavio.zhenguose.base.mvp.BasePresenter;
import com.veldavio.zhenguose.data.protocal.OrderAfterApplyReturnReq;
import com.veldavio.zhenguose.module.order.presenter.view.ExpressCodeView;
import com.veldavio.zhenguose.net.BaseData;
import com.veldavio.zhenguose.net.BaseSubscriber;
import com.veldavio.zhenguose.net.service.impl.MineServiceImpl;

public class ExpressCodePresenter extends BasePresenter<ExpressCodeView> {

    private MineServiceImpl mineService;

    public ExpressCodePresenter() {
        mineService = new MineServiceImpl();
    }

    /**
     * Ignores the BaseData body. onResult fires only after super.onNext has run.
     */
    public void orderAfterApplyReturn(String orderId, OrderAfterApplyReturnReq req) {
        execute(mineService.orderAfterApplyReturn(orderId, req), new BaseSubscriber<BaseData>(view) {
            @Override
            public void onNext(BaseData result) {
                super.onNext(result);
                view.onResult();
            }

        });
    }

}
