/*
 * Loads the wallet summary. The five filter arguments go straight to the mine service, and the
 * resulting WalletBean is passed to WalletView.onWalletInfoResult once BaseSubscriber has handled
 * it.
 */
package com.veldavio.zhenguose.module.wallet.presenter;

import com.veldavio.zhenguose.base.mvp.BasePresenter;
import com.veldavio.zhenguose.data.entity.WalletBean;
import com.veldavio.zhenguose.module.wallet.presenter.view.WalletView;
import com.veldavio.zhenguose.net.BaseSubscriber;
import com.veldavio.zhenguose.net.service.impl.MineServiceImpl;

public class WalletPresenter extends BasePresenter<WalletView> {

    private MineServiceImpl mineService = new MineServiceImpl();

    /**
     * No argument is checked or defaulted here, so callers must supply the settlement method and
     * date/time bounds in the form the service expects.
     */
    public void walletInfo(int settlementMethod, String startDate, String endDate, String beginTime, String endTime) {
        execute(mineService.walletInfo(settlementMethod, startDate, endDate, beginTime, endTime), new BaseSubscriber<WalletBean>(view) {
            @Override
            public void onNext(WalletBean walletBean) {
                super.onNext(walletBean);
                view.onWalletInfoResult(walletBean);
            }
        });
    }
}
