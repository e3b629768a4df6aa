/*
 * Fetches the courier company list from a MineServiceImpl for an ExpressCompanyView. The single
 * call is run through the inherited execute with a view-bound BaseSubscriber.
 */
package com.veldavio.zhenguose.module.order.presenter;

import com.veldavio.zhenguose.base.mvp.BasePresenter;
import com.veldavio.zhenguose.data.entity.ExpressInfoBean;
import com.veldavio.zhenguose.module.order.presenter.view.ExpressCompanyView;
import com.veldavio.zhenguose.net.BaseSubscriber;
import com.veldavio.zhenguose.net.service.impl.MineServiceImpl;

import java.util.List;

public class ExpressCompanyPresenter extends BasePresenter<ExpressCompanyView> {

    private MineServiceImpl mineService;

    public ExpressCompanyPresenter() {
        mineService = new MineServiceImpl();
    }

    /**
     * Needs no arguments. The list of ExpressInfoBean is handed unchanged to onExpressResult.
     */
    public void expressList() {
        execute(mineService.expressList(), new BaseSubscriber<List<ExpressInfoBean>>(view) {
            @Override
            public void onNext(List<ExpressInfoBean> result) {
                super.onNext(result);
                view.onExpressResult(result);
            }

        });
    }

}
