/*
 * Single callback through which a presenter delivers a list of AfterJudgeBean results to its
 * screen.
 */
package com.veldavio.zhenguose.module.order.presenter.view;

import com.veldavio.zhenguose.base.mvp.BaseView;
import com.veldavio.zhenguose.data.entity.AfterJudgeBean;

import java.util.List;

public interface AfterJudgeView extends BaseView {


    void onAfterJudgeResult(List<AfterJudgeBean> data);
}
