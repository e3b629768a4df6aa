/*
 * Callbacks for the gold-bean screens. Every method has an empty default body, so
 * GoldCoinRechargeActivity and GoldCoinRecordActivity each override only the results they use.
 */
package com.veldavio.zhenguose.module.wallet.presenter.view;

import com.veldavio.zhenguose.base.mvp.BaseView;
import com.veldavio.zhenguose.data.entity.GoldBean;
import com.veldavio.zhenguose.data.entity.PayInfoBean;
import com.veldavio.zhenguose.data.entity.RechargeConfigBean;
import com.veldavio.zhenguose.data.entity.WalletBean;

import java.util.List;

public interface GoldCoinView extends BaseView {
    default void onGoldBeanResult(List<GoldBean> list) {};
    default void onRechargeConfigResult(RechargeConfigBean rechargeConfigBean) {};
    default void onWalletInfoResult(WalletBean walletBean) {};
    default void onPayInfoResult(PayInfoBean payInfoBean) {};
}
