/*
 * Submits an order review through a MineServiceImpl and tells an OrderJudgeView when it succeeds.
 */
package com.veldavio.zhenguose.module.order.presenter;

import com.veldavio.zhenguose.base.mvp.BasePresenter;
import com.veldavio.zhenguose.data.protocal.OrderJudgeReq;
import com.veldavio.zhenguose.module.order.presenter.view.OrderJudgeView;
import com.veldavio.zhenguose.net.BaseData;
import com.veldavio.zhenguose.net.BaseSubscriber;
import com.veldavio.zhenguose.net.service.impl.MineServiceImpl;

public class OrderJudgePresenter extends BasePresenter<OrderJudgeView> {

    private MineServiceImpl mineService;

    public OrderJudgePresenter() {
        mineService = new MineServiceImpl();
    }

    /**
     * This is the only call in these presenters that passes an extra false argument to execute.
     * The response body is ignored, and onOrderJudgeResult carries no data.
     */
    public void orderJudge(OrderJudgeReq req) {
        execute(mineService.orderJudge(req), new BaseSubscriber<BaseData>(view) {
            @Override
            public void onNext(BaseData result) {
                super.onNext(result);
                view.onOrderJudgeResult();
            }

        },false);
    }

}
