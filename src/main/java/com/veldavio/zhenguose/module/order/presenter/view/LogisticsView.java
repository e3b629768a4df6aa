/*
 * Single callback through which a presenter passes logistics information to its screen.
 */
package com.veldavio.zhenguose.module.order.presenter.view;

import com.veldavio.zhenguose.base.mvp.BaseView;
import com.veldavio.zhenguose.data.entity.LogisticsInfoBean;

public interface LogisticsView extends BaseView {
    void onLogisticsInfoBeanResult(LogisticsInfoBean data);
}
