/*
 * Delivers a list of express information entries to the screen; the default does nothing.
 */
package com.veldavio.zhenguose.module.order.presenter.view;

import com.veldavio.zhenguose.base.mvp.BaseView;
import com.veldavio.zhenguose.data.entity.ExpressInfoBean;

import java.util.List;

public interface ExpressCompanyView extends BaseView {

    default void onExpressResult(List<ExpressInfoBean> data){}
}
