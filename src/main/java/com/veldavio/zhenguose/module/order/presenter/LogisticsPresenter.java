/*
 * Fetches the shipping trace of one order from a MineServiceImpl for a LogisticsView. It uses the
 * inherited execute with a BaseSubscriber bound to the view.
 */
package com.veldavio.zhenguose.module.order.presenter;

import com.veldavio.zhenguose.base.mvp.BasePresenter;
import com.veldavio.zhenguose.data.entity.LogisticsInfoBean;
import com.veldavio.zhenguose.module.order.presenter.view.LogisticsView;
import com.veldavio.zhenguose.net.BaseSubscriber;
import com.veldavio.zhenguose.net.service.impl.MineServiceImpl;

public class LogisticsPresenter extends BasePresenter<LogisticsView> {

    private MineServiceImpl mineService;

    public LogisticsPresenter() {
        mineService = new MineServiceImpl();
    }

    /**
     * Keyed by order id. The LogisticsInfoBean is forwarded as is once super.onNext has run.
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
