/*
 * Pages through agent purchase records from the user-role service and gives each page's list to
 * the MineView's onResult. The request is skipped when no view is attached, and a page is
 * delivered only if the view is still attached when it arrives.
 */
package com.veldavio.zhenguose.module.mine.presenter;

import android.util.Log;

import com.veldavio.zhenguose.base.mvp.BasePresenter;
import com.veldavio.zhenguose.module.mine.bean.AgentPurchaseListBean;
import com.veldavio.zhenguose.module.mine.model.MineView;
import com.veldavio.zhenguose.net.BaseSubscriber;
import com.veldavio.zhenguose.net.service.UserRoleService;
import com.veldavio.zhenguose.net.service.impl.UserRoleServiceImpl;

import java.util.List;

public class MerchantInAndOutBoundRecordsPresenter extends BasePresenter<MineView>
{

    private static final String TAG = "MerchantInAndOutBoundRecordsPresenter";

    private UserRoleService userRoleService = new UserRoleServiceImpl();

    public MerchantInAndOutBoundRecordsPresenter()
    {

    }


    /**
     * currentPage is forwarded unchanged. A null or empty page is passed through as is, unlike
     * FansListPresenter, which turns an empty page into a false flag. Errors reach only the base
     * handling.
     */
    public void agentPurchase(int currentPage)
    {
        if (!isViewAttached())
        {
            return;
        }

        execute(userRoleService.agentPurchase(currentPage), new BaseSubscriber<List<AgentPurchaseListBean>>(view)
        {
            @Override
            public void onNext(List<AgentPurchaseListBean> agentPurchaseListBeans)
            {
                super.onNext(agentPurchaseListBeans);

                Log.e(TAG, "agentPurchase result:" + agentPurchaseListBeans);

                if (isViewAttached())
                {

                    view.onResult(agentPurchaseListBeans);
                }
            }
        }, false);
    }

}
