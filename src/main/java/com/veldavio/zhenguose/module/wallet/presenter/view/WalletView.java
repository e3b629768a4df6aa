/*
 * Receives the wallet summary loaded by WalletPresenter; implementers must handle it.
 */
package com.veldavio.zhenguose.module.wallet.presenter.view;

import com.veldavio.zhenguose.base.mvp.BaseView;
import com.veldavio.zhenguose.data.entity.WalletBean;

public interface WalletView extends BaseView {

    void onWalletInfoResult(WalletBean walletBean);

}
