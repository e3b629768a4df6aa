/*
 * Drives the after-sale return screen through a MineServiceImpl. It loads the order, applies,
 * reads an application's detail, confirms and cancels. Each call pairs a service observable with a
 * BaseSubscriber bound to the view and runs it through the inherited execute. Results reach the
 * view only after super.onNext.
 */
package com.veldavio.zhenguose.module.order.presenter;

import com.veldavio.zhenguose.base.mvp.BasePresenter;
import com.veldavio.zhenguose.data.entity.AfterApplyDetailBean;
import com.veldavio.zhenguose.data.entity.OrderInfoBean;
import com.veldavio.zhenguose.data.protocal.OrderAfterApplyReq;
import com.veldavio.zhenguose.module.order.presenter.view.ApplyAfterSaleReturnView;
import com.veldavio.zhenguose.net.BaseData;
import com.veldavio.zhenguose.net.BaseSubscriber;
import com.veldavio.zhenguose.net.service.impl.MineServiceImpl;

public class ApplyAfterSaleReturnPresenter extends BasePresenter<ApplyAfterSaleReturnView> {

    private MineServiceImpl mineService;

    public ApplyAfterSaleReturnPresenter() {
        mineService = new MineServiceImpl();
    }

    public void orderDetail(String orderId) {
        execute(mineService.orderDetail(orderId), new BaseSubscriber<OrderInfoBean>(view) {
            @Override
            public void onNext(OrderInfoBean result) {
                super.onNext(result);
                view.onOrderDetailResult(result);
            }
        });
    }

    /**
     * Sends the application for the given order. The response body is not read; the view is told
     * through onApplyResult, a different callback name from the change screen's.
     */
    public void orderAfterApply(String orderId, OrderAfterApplyReq req) {
        execute(mineService.orderAfterApply(orderId, req), new BaseSubscriber<BaseData>(view) {
            @Override
            public void onNext(BaseData result) {
                super.onNext(result);
                view.onApplyResult();
            }

        });
    }

    /**
     * Expects an application id. The detail bean is forwarded as is.
     */
    public void orderAfterApplyDetail(String applyId) {
        execute(mineService.orderAfterApplyDetail(applyId), new BaseSubscriber<AfterApplyDetailBean>(view) {
            @Override
            public void onNext(AfterApplyDetailBean result) {
                super.onNext(result);
                view.onAfterApplyDetailResult(result);
            }

        });
    }

    /**
     * Confirms by order id. The returned BaseData is dropped and only onAfterApplySureResult
     * fires.
     */
    public void orderAfterApplySure(String orderId) {
        execute(mineService.orderAfterApplySure(orderId), new BaseSubscriber<BaseData>(view) {
            @Override
            public void onNext(BaseData result) {
                super.onNext(result);
                view.onAfterApplySureResult();
            }

        });
    }

    /**
     * Cancels by application id. Completion is reported without data through
     * onAfterApplyCancelResult.
     */
    public void orderAfterCancel(String applyId) {
        execute(mineService.orderAfterCancel(applyId), new BaseSubscriber<BaseData>(view) {
            @Override
            public void onNext(BaseData result) {
                super.onNext(result);
                view.onAfterApplyCancelResult();
            }

        });
    }

}
