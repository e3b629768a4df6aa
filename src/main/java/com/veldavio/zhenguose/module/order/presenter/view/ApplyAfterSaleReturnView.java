/*
 * Callbacks for the return-request screen, matching the exchange view except that submission
 * success is onApplyResult; empty defaults let an implementer skip results it does not use.
 */
package com.veldavio.zhenguose.module.order.presenter.view;

import com.veldavio.zhenguose.base.mvp.BaseView;
import com.veldavio.zhenguose.data.entity.AfterApplyDetailBean;
import com.veldavio.zhenguose.data.entity.OrderInfoBean;

public interface ApplyAfterSaleReturnView extends BaseView {

    default void onApplyResult(){}
    default void onOrderDetailResult(OrderInfoBean data){}
    default void onAfterApplyDetailResult(AfterApplyDetailBean data){}
    default void onAfterApplySureResult(){}
    default void onAfterApplyCancelResult(){}
}
