/*
 * Loads the agent's "my" page info for an account id through the user role service and passes the
 * AgentMyBean to the view's onResult.
 */
package com.veldavio.zhenguose.module.mine.presenter;

import android.util.Log;

import com.veldavio.zhenguose.base.mvp.BasePresenter;
import com.veldavio.zhenguose.module.mine.bean.AgentMyBean;
import com.veldavio.zhenguose.module.mine.model.MineView;
import com.veldavio.zhenguose.net.BaseSubscriber;
import com.veldavio.zhenguose.net.service.UserRoleService;
import com.veldavio.zhenguose.net.service.impl.UserRoleServiceImpl;

public class ApplyForAgentStep2And3Presenter extends BasePresenter<MineView> {


    private static final String TAG = "RvImgsPresenter";
    private UserRoleService userRoleService = new UserRoleServiceImpl();

    /**
     * 代理商我的界面信息
     */
    public void agentMy(int accountId) {
        if (!isViewAttached()) {
            return;
        }

        // Skipped entirely when no view is attached; the result is dropped if the view detaches
        // before the response arrives.
        execute(userRoleService.agentMy(accountId), new BaseSubscriber<AgentMyBean>(view) {

            @Override
            public void onNext(AgentMyBean data) {
                super.onNext(data);
                Log.e(TAG, "agentMy result:" + data);
                if (isViewAttached()) {
                    view.onResult(data);
                }
            }

        }, false);
    }


}
