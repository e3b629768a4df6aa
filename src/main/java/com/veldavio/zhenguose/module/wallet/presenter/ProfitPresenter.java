/*
 * Loads one page of coin change records. goldCoinRecord passes the page number to the mine service
 * and runs the request through the inherited execute. The returned list goes to
 * ProfitView.onGoldCoinResult.
 */
package com.veldavio.zhenguose.module.wallet.presenter;

import com.veldavio.zhenguose.base.mvp.BasePresenter;
import com.veldavio.zhenguose.data.entity.GoldCoinBean;
import com.veldavio.zhenguose.module.wallet.presenter.view.ProfitView;
import com.veldavio.zhenguose.net.BaseSubscriber;
import com.veldavio.zhenguose.net.service.impl.MineServiceImpl;

import java.util.List;

public class ProfitPresenter extends BasePresenter<ProfitView> {

    private MineServiceImpl mineService = new MineServiceImpl();

    public ProfitPresenter() {

    }

    /**
     * pageNo is passed unchanged; ProfitRecordActivity starts it at 1 and adds one per load-more.
     */
    public void goldCoinRecord(int pageNo) {
        execute(mineService.goldCoinRecord(pageNo), new BaseSubscriber<List<GoldCoinBean>>(view) {
            @Override
            public void onNext(List<GoldCoinBean> goldCoinBeans) {
                super.onNext(goldCoinBeans);
                view.onGoldCoinResult(goldCoinBeans);
            }
        });
    }

}
