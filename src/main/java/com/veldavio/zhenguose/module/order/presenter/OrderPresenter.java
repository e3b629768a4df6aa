/*
 * Backs the paged order list. It fetches orders filtered by status, requests payment data and
 * confirms an order. Lists and confirmation go through a MineServiceImpl; payment goes through a
 * MallServiceImpl. Each request is run by the inherited execute with a BaseSubscriber bound to the
 * view, and the view is called after super.onNext.
 */
package com.veldavio.zhenguose.module.order.presenter;

import com.veldavio.zhenguose.base.mvp.BasePresenter;
import com.veldavio.zhenguose.data.entity.OrderListBean;
import com.veldavio.zhenguose.data.entity.PayInfoBean;
import com.veldavio.zhenguose.data.protocal.PayInfoReq;
import com.veldavio.zhenguose.module.order.presenter.view.OrderView;
import com.veldavio.zhenguose.net.BaseData;
import com.veldavio.zhenguose.net.BaseSubscriber;
import com.veldavio.zhenguose.net.service.impl.MallServiceImpl;
import com.veldavio.zhenguose.net.service.impl.MineServiceImpl;

import java.util.List;

public class OrderPresenter extends BasePresenter<OrderView> {

    private MallServiceImpl mallService;
    private MineServiceImpl mineService;

    public OrderPresenter() {
        mallService = new MallServiceImpl();
        mineService = new MineServiceImpl();
    }

    /**
     * The status string is sent as given, together with the page index. Each page's list of
     * OrderListBean goes to onOrderListResult.
     */
    public void orderList(int pageIndex, String status) {
        execute(mineService.orderList(pageIndex, status), new BaseSubscriber<List<OrderListBean>>(view) {
            @Override
            public void onNext(List<OrderListBean> result) {
                super.onNext(result);
                view.onOrderListResult(result);
            }
        });
    }

    /**
     * Returns the PayInfoBean for the request unchanged to onPayResultResult.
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
     * The inner subscriber captures the orderId parameter and passes it to onOrderSureResult. That
     * lets the list view know which row was confirmed, since the BaseData reply is not read.
     */
    public void orderSure(String orderId) {
        execute(mineService.orderSure(orderId), new BaseSubscriber<BaseData>(view) {
            @Override
            public void onNext(BaseData result) {
                super.onNext(result);
                view.onOrderSureResult(orderId);
            }

        });
    }


}
