/*
 * Backs the withdrawal screen with two independent requests, each run through the inherited
 * execute with a BaseSubscriber bound to the view. One reloads the wallet summary with the same
 * five filters WalletPresenter uses. The other submits a WithdrawReq and only reports that it
 * succeeded.
 */
package com.veldavio.zhenguose.module.wallet.presenter;

import com.veldavio.zhenguose.base.mvp.BasePresenter;
import com.veldavio.zhenguose.data.entity.WalletBean;
import com.veldavio.zhenguose.data.protocal.WithdrawReq;
import com.veldavio.zhenguose.module.wallet.presenter.view.WithdrawalView;
import com.veldavio.zhenguose.net.BaseData;
import com.veldavio.zhenguose.net.BaseSubscriber;
import com.veldavio.zhenguose.net.service.impl.MineServiceImpl;

public class WithdrawalPresenter extends BasePresenter<WithdrawalView> {

    private MineServiceImpl mineService = new MineServiceImpl();

    public void walletInfo(int settlementMethod, String startDate, String endDate, String beginTime, String endTime) {
        execute(mineService.walletInfo(settlementMethod, startDate, endDate, beginTime, endTime), new BaseSubscriber<WalletBean>(view) {
            @Override
            public void onNext(WalletBean walletBean) {
                super.onNext(walletBean);
                view.onWalletInfoResult(walletBean);
            }
        });
    }

    /**
     * The BaseData body is not read; reaching onNext is the whole success signal, which is why
     * onWithdrawalResult takes no arguments.
     */
    public void withdraw(WithdrawReq req) {
        execute(mineService.withdraw(req), new BaseSubscriber<BaseData>(view) {
            @Override
            public void onNext(BaseData data) {
                super.onNext(data);
                view.onWithdrawalResult();
            }
        });
    }
}
