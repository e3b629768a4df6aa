/*
 * Callbacks a presenter uses to hand after-sale data to a screen: one for applicable commodities,
 * one for after-sale application list entries.
 */
package com.veldavio.zhenguose.module.order.presenter.view;

import com.veldavio.zhenguose.base.mvp.BaseView;
import com.veldavio.zhenguose.data.entity.AfterApplyBean;
import com.veldavio.zhenguose.data.entity.AfterApplyListBean;

import java.util.List;

public interface AfterApplyView extends BaseView {

    void onAfterApplyResult(List<AfterApplyBean> listCommodities);
    void onAfterApplyListResult(List<AfterApplyListBean> list);
}
