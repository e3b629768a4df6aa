/*
 * Receives one page of coin change records from ProfitPresenter.
 */
package com.veldavio.zhenguose.module.wallet.presenter.view;

import com.veldavio.zhenguose.base.mvp.BaseView;
import com.veldavio.zhenguose.data.entity.GoldCoinBean;

import java.util.List;

public interface ProfitView extends BaseView {
    void onGoldCoinResult(List<GoldCoinBean> list);
}
