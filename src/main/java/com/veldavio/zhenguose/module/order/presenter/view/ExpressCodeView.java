/*
 * One argument-free callback through which a presenter signals a result.
 */
package com.veldavio.zhenguose.module.order.presenter.view;

import com.veldavio.zhenguose.base.mvp.BaseView;

public interface ExpressCodeView extends BaseView {
    void onResult();

}
