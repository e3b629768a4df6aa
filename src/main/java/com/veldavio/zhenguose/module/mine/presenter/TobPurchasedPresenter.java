/*
 * Loads, for a user id, the items an agent is waiting to purchase and delivers them through
 * MineView's onResult. The view's attachment is checked both before the request and when the
 * result arrives.
 */
package com.veldavio.zhenguose.module.mine.presenter;

import android.util.Log;

import com.veldavio.zhenguose.base.mvp.BasePresenter;
import com.veldavio.zhenguose.module.mine.bean.AgentWaitPurchaseBean;
import com.veldavio.zhenguose.module.mine.model.MineView;
import com.veldavio.zhenguose.net.BaseSubscriber;
import com.veldavio.zhenguose.net.service.UserRoleService;
import com.veldavio.zhenguose.net.service.impl.UserRoleServiceImpl;

import java.util.List;

public class TobPurchasedPresenter extends BasePresenter<MineView>{

    private UserRoleService userRoleService = new UserRoleServiceImpl();

    private static final String TAG = "TobPurchasedPresenter";

    public void agentWaitPurchase(int userId){
        // With no view attached, nothing is sent.
        if (!isViewAttached()) {
            return;
        }

        // false is passed as execute's last argument, and errors are left to BaseSubscriber.
        execute(userRoleService.agentWaitPurchase(userId), new BaseSubscriber<List<AgentWaitPurchaseBean>>(view) {
            @Override
            public void onNext(List<AgentWaitPurchaseBean> res) {
                super.onNext(res);
                Log.e(TAG, "agentWaitPurchase result:" + res);
                // The result is dropped if the view detached while loading.
                if (isViewAttached()) {
                    view.onResult(res);
                }
            }
        }, false);
    }
}
