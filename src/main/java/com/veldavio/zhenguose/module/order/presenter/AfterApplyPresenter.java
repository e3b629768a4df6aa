/*
 * Loads paged after-sale lists from a MineServiceImpl and hands each list to an AfterApplyView.
 * Each method pairs a service observable with a BaseSubscriber built around the view and passes
 * both to the inherited execute. The view is called only from onNext, after super.onNext has run.
 */
package com.veldavio.zhenguose.module.order.presenter;

import com.veldavio.zhenguose.base.mvp.BasePresenter;
import com.veldavio.zhenguose.data.entity.AfterApplyBean;
import com.veldavio.zhenguose.data.entity.AfterApplyListBean;
import com.veldavio.zhenguose.module.order.presenter.view.AfterApplyView;
import com.veldavio.zhenguose.net.BaseSubscriber;
import com.veldavio.zhenguose.net.service.impl.MineServiceImpl;

import java.util.List;

public class AfterApplyPresenter extends BasePresenter<AfterApplyView> {

    private MineServiceImpl mineService;

    public AfterApplyPresenter() {
        mineService = new MineServiceImpl();
    }

    /**
     * Requests one page by index and forwards the list unchanged to onAfterApplyResult.
     */
    public void orderAfterList(int pageIndex) {
        execute(mineService.orderAfterList(pageIndex), new BaseSubscriber<List<AfterApplyBean>>(view) {
            @Override
            public void onNext(List<AfterApplyBean> result) {
                super.onNext(result);
                view.onAfterApplyResult(result);
            }

        });
    }

    /**
     * Unlike orderAfterList, this also sends a page size, given as a String. The list goes to
     * onAfterApplyListResult.
     */
    public void orderAfterApplyList(int pageIndex, String pageSize) {
        execute(mineService.orderAfterApplyList(pageIndex, pageSize), new BaseSubscriber<List<AfterApplyListBean>>(view) {
            @Override
            public void onNext(List<AfterApplyListBean> result) {
                super.onNext(result);
                view.onAfterApplyListResult(result);
            }

        });
    }


}
