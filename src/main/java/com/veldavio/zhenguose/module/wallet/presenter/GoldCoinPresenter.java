/*
 * Connects the gold-bean screens to the mine service. Each public method builds a request through
 * the shared MineServiceImpl and runs it with the inherited execute. It uses a BaseSubscriber tied
 * to the current view and passes the decoded result to the matching GoldCoinView callback. There
 * are three flows: one page of bean records, the recharge configuration, and creating a recharge
 * order. For the order, the PayInfoBean goes back to the view so it can start the payment.
 */
package com.veldavio.zhenguose.module.wallet.presenter;

import com.veldavio.zhenguose.base.mvp.BasePresenter;
import com.veldavio.zhenguose.data.entity.GoldBean;
import com.veldavio.zhenguose.data.entity.PayInfoBean;
import com.veldavio.zhenguose.data.entity.RechargeConfigBean;
import com.veldavio.zhenguose.data.protocal.RechargeReq;
import com.veldavio.zhenguose.module.wallet.presenter.view.GoldCoinView;
import com.veldavio.zhenguose.net.BaseSubscriber;
import com.veldavio.zhenguose.net.service.impl.MineServiceImpl;

import java.util.List;

public class GoldCoinPresenter extends BasePresenter<GoldCoinView> {

    /**
     * One service instance per presenter, used by all three requests.
     */
    private MineServiceImpl mineService = new MineServiceImpl();

    public GoldCoinPresenter() {

    }

    public void goldBeanRecord(int pageNo) {
        execute(mineService.goldBeanRecord(pageNo), new BaseSubscriber<List<GoldBean>>(view) {
            @Override
            public void onNext(List<GoldBean> goldCoinBeans) {
                // The BaseSubscriber step runs before the view gets the list, so any shared
                // handling it does comes first.
                super.onNext(goldCoinBeans);
                view.onGoldBeanResult(goldCoinBeans);
            }
        });
    }

    public void rechargeConfig() {
        execute(mineService.rechargeConfig(), new BaseSubscriber<RechargeConfigBean>(view) {
            @Override
            public void onNext(RechargeConfigBean rechargeConfigBean) {
                super.onNext(rechargeConfigBean);
                // The view uses this bean for both the tier grid and the current bean balance.
                view.onRechargeConfigResult(rechargeConfigBean);
            }
        });
    }

    public void recharge(RechargeReq req) {
        execute(mineService.recharge(req), new BaseSubscriber<PayInfoBean>(view) {
            @Override
            public void onNext(PayInfoBean payInfoBean) {
                super.onNext(payInfoBean);
                // The view still needs the pay method it asked for to decide which payment SDK to
                // hand this to.
                view.onPayInfoResult(payInfoBean);
            }
        });
    }

}
