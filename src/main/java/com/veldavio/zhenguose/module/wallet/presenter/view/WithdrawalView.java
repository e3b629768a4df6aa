/*
 * Callbacks for WithdrawalPresenter: a bare withdrawal success signal and the wallet summary.
 */
package com.veldavio.zhenguose.module.wallet.presenter.view;

import com.veldavio.zhenguose.base.mvp.BaseView;
import com.veldavio.zhenguose.data.entity.WalletBean;

public interface WithdrawalView extends BaseView {

    void onWithdrawalResult();

    void onWalletInfoResult(WalletBean walletBean);

}
