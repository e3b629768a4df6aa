/*
 * Single argument-free callback through which a presenter reports a judge result.
 */
package com.veldavio.zhenguose.module.order.presenter.view;

import com.veldavio.zhenguose.base.mvp.BaseView;

public interface OrderJudgeView extends BaseView {
    void onOrderJudgeResult();
}
