/*
 * Callbacks for the exchange-request screen; every method has an empty default, so an implementer
 * overrides only the results it handles, such as submission success or order detail.
 */
package com.veldavio.zhenguose.module.order.presenter.view;

import com.veldavio.zhenguose.base.mvp.BaseView;
import com.veldavio.zhenguose.data.entity.AfterApplyDetailBean;
import com.veldavio.zhenguose.data.entity.OrderInfoBean;

public interface ApplyAfterSaleChangeView extends BaseView {

    default void onAfterApplyResult(){}
    default void onOrderDetailResult(OrderInfoBean data){}
    default void onAfterApplyDetailResult(AfterApplyDetailBean data){}
    default void onAfterApplySureResult(){}
    default void onAfterApplyCancelResult(){}
}
