/*
 * Loads paged after-sale review lists from a MineServiceImpl for an AfterJudgeView. The single
 * method subscribes through the inherited execute with a BaseSubscriber bound to the view.
 */
package com.veldavio.zhenguose.module.order.presenter;

import com.veldavio.zhenguose.base.mvp.BasePresenter;
import com.veldavio.zhenguose.data.entity.AfterJudgeBean;
import com.veldavio.zhenguose.module.order.presenter.view.AfterJudgeView;
import com.veldavio.zhenguose.net.BaseSubscriber;
import com.veldavio.zhenguose.net.service.impl.MineServiceImpl;

import java.util.List;

public class AfterJudgePresenter extends BasePresenter<AfterJudgeView> {

    private MineServiceImpl mineService;

    public AfterJudgePresenter() {
        mineService = new MineServiceImpl();
    }

    /**
     * Forwards the page's list unchanged to onAfterJudgeResult once super.onNext has run.
     */
    public void afterJudgeList(int pageIndex) {
        execute(mineService.afterJudgeList(pageIndex), new BaseSubscriber<List<AfterJudgeBean>>(view) {
            @Override
            public void onNext(List<AfterJudgeBean> result) {
                super.onNext(result);
                view.onAfterJudgeResult(result);
            }

        });
    }

}
