/*
 * Drives the after-sale change screen through one MineServiceImpl. It loads the order, submits,
 * confirms or cancels an after-sale application, reads an application's detail and sends return
 * data. Every call goes through the inherited execute with a BaseSubscriber bound to the view.
 * Each success path runs super.onNext before any view callback.
 */
package com.veldavio.zhenguose.module.order.presenter;

import com.veldavio.zhenguose.base.mvp.BasePresenter;
import com.veldavio.zhenguose.data.entity.AfterApplyDetailBean;
import com.veldavio.zhenguose.data.entity.OrderInfoBean;
import com.veldavio.zhenguose.data.protocal.OrderAfterApplyReq;
import com.veldavio.zhenguose.data.protocal.OrderAfterApplyReturnReq;
import com.veldavio.zhenguose.module.order.presenter.view.ApplyAfterSaleChangeView;
import com.veldavio.zhenguose.net.BaseData;
import com.veldavio.zhenguose.net.BaseSubscriber;
import com.veldavio.zhenguose.net.service.impl.MineServiceImpl;

public class ApplyAfterSaleChangePresenter extends BasePresenter<ApplyAfterSaleChangeView> {

    private MineServiceImpl mineService;

    public ApplyAfterSaleChangePresenter() {
        mineService = new MineServiceImpl();
    }

    /**
     * Loads the full order so the view can show it before the user applies. The OrderInfoBean goes
     * unchanged to onOrderDetailResult.
     */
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
     * Submits the application against an order id. The BaseData body is not read; success only
     * triggers onAfterApplyResult.
     */
    public void orderAfterApply(String orderId, OrderAfterApplyReq req) {
        execute(mineService.orderAfterApply(orderId, req), new BaseSubscriber<BaseData>(view) {
            @Override
            public void onNext(BaseData result) {
                super.onNext(result);
                view.onAfterApplyResult();
            }

        });
    }

    /**
     * Takes an application id, not an order id. The result body is ignored; completion is reported
     * through onAfterApplyCancelResult.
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

    /**
     * Also keyed by application id. It returns the AfterApplyDetailBean unchanged to
     * onAfterApplyDetailResult.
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

    public void orderAfterApplyReturn(String orderId, OrderAfterApplyReturnReq req) {
        execute(mineService.orderAfterApplyReturn(orderId, req), new BaseSubscriber<BaseData>(view) {
            @Override
            public void onNext(BaseData result) {
                super.onNext(result);

            }

        });
    }

    /**
     * Keyed by order id, like orderAfterApply. Success is signalled through onAfterApplySureResult
     * without passing the response.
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

}
