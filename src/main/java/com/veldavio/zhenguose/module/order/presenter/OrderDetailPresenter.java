/*
 * Backs the order detail screen. It loads the order and its logistics, confirms, cancels or
 * deletes it, and requests payment data. Payment goes through a MallServiceImpl; everything else
 * goes through a MineServiceImpl. Each call runs via the inherited execute with a view-bound
 * BaseSubscriber. The view hears of success only after super.onNext.
 */
package com.veldavio.zhenguose.module.order.presenter;

import com.veldavio.zhenguose.base.mvp.BasePresenter;
import com.veldavio.zhenguose.data.entity.LogisticsInfoBean;
import com.veldavio.zhenguose.data.entity.OrderInfoBean;
import com.veldavio.zhenguose.data.entity.PayInfoBean;
import com.veldavio.zhenguose.data.protocal.PayInfoReq;
import com.veldavio.zhenguose.module.order.presenter.view.OrderDetailView;
import com.veldavio.zhenguose.net.BaseData;
import com.veldavio.zhenguose.net.BaseSubscriber;
import com.veldavio.zhenguose.net.service.impl.MallServiceImpl;
import com.veldavio.zhenguose.net.service.impl.MineServiceImpl;

public class OrderDetailPresenter extends BasePresenter<OrderDetailView> {

    private MineServiceImpl mineService;
    private MallServiceImpl mallService;

    public OrderDetailPresenter() {
        mineService = new MineServiceImpl();
        mallService = new MallServiceImpl();
    }

    /**
     * Forwards the full OrderInfoBean to onOrderDetailResult.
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
     * Confirms the order. The response body is not read; onOrderSureResult takes no id, unlike the
     * list screen's version.
     */
    public void orderSure(String orderId) {
        execute(mineService.orderSure(orderId), new BaseSubscriber<BaseData>(view) {
            @Override
            public void onNext(BaseData result) {
                super.onNext(result);
                view.onOrderSureResult();
            }

        });
    }

    /**
     * Cancels the order. Success is reported without data.
     */
    public void orderCancel(String orderId) {
        execute(mineService.orderCancel(orderId), new BaseSubscriber<BaseData>(view) {
            @Override
            public void onNext(BaseData result) {
                super.onNext(result);
                view.onOrderCancelResult();
            }

        });
    }

    /**
     * Deletes the order. Success is reported through onOrderDelResult.
     */
    public void orderDelete(String orderId) {
        execute(mineService.orderDelete(orderId), new BaseSubscriber<BaseData>(view) {
            @Override
            public void onNext(BaseData result) {
                super.onNext(result);
                view.onOrderDelResult();
            }

        });
    }

    /**
     * Asks the mall service for payment data built from the PayInfoReq. The PayInfoBean goes to
     * onPayResultResult, where the view can start payment.
     */
    public void getPayInfo(PayInfoReq req) {
        execute(mallService.getPayInfo(req), new BaseSubscriber<PayInfoBean>(view) {
            @Override
            public void onNext(PayInfoBean result) {
                super.onNext(result);
                view.onPayResultResult(result);
            }

        });
    }

    /**
     * Loads the trace for the same order id, so the detail screen can show logistics without a
     * separate presenter.
     */
    public void logisticsInfo(String orderId) {
        execute(mineService.logisticsInfo(orderId), new BaseSubscriber<LogisticsInfoBean>(view) {
            @Override
            public void onNext(LogisticsInfoBean result) {
                super.onNext(result);
                view.onLogisticsInfoBeanResult(result);
            }
        });
    }

}
